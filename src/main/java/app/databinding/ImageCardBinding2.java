/*
 * Binds a card with a LinearLayout root, an ImageButton for the action, a SimpleDraweeView for the
 * photo and a caption text. The constructor stores each view once, and getRoot returns the
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 이미지, 설명 텍스트, 액션 버튼으로 구성된 카드를 ViewBinding으로 감싼다.
 */
public final class ImageCardBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final TextView caption;

    /**
     * Views are stored as passed; no lookup or null check happens here, so the caller must supply
     * views already found in the inflated layout.
     */
    public ImageCardBinding2(@NonNull LinearLayout rootLayout, @NonNull ImageButton actionButton,
                             @NonNull SimpleDraweeView photo, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.photo = photo;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
