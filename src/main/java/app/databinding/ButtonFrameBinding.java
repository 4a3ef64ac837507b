package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A frame with button layout
 */
public final class ButtonFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final Button actionButton;

    /**
     * Arguments follow field order: root, frameContainer, actionButton. getRoot() returns the
     * ConstraintLayout root, never the frame.
     */
    public ButtonFrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
