/*
 * Holds a ConstraintLayout root with a Button and a plain View, each assigned once in the
 * constructor. Every field is final, so the binding keeps pointing at the views it was built with.
 * Callers reach the children through the public fields and the root through getRoot().
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final View dividerView;

    /**
     * Root, then button, then divider. dividerView is typed only as View. getRoot() returns the
     * ConstraintLayout root.
     */
    public ButtonViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
