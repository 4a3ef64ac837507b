package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A frame with button layout
 */
public final class ButtonFrameBinding implements g5.a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final Button actionButton;

    /**
     * Arguments follow field order: root, frameContainer, actionButton. a() returns the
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
    public View a() {
        return rootView;
    }
}
