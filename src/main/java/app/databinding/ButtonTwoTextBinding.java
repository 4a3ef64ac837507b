/*
 * Keeps typed references to a ConstraintLayout section holding an action button, two text views
 * and a divider. The constructor fills every final field once, and getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 두 줄 텍스트와 버튼으로 구성된 섹션 ViewBinding.
 */
public final class ButtonTwoTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View divider;

    public ButtonTwoTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
                                @NonNull TextView firstText, @NonNull TextView secondText,
                                @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
