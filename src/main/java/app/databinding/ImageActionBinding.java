/*
 * Gives typed access to a ConstraintLayout card whose button, image and caption are each held in a
 * final field set once by the constructor. getRoot returns the card root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 이미지, 설명 텍스트, 액션 버튼으로 구성된 카드를 ViewBinding으로 감싼다.
 */
public final class ImageActionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView caption;

    /**
     * Parameter order is button, then image, then caption; the order must match because each
     * argument is assigned to the field at its position.
     */
    public ImageActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
                              @NonNull ImageView image, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.image = image;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
