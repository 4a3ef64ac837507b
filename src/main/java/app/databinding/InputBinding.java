/*
 * Gives callers an EditText and the ImageButton beside it, both under one ConstraintLayout, as
 * final fields set once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps an input field and its button. getRoot() returns the ConstraintLayout root.
 */
public final class InputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final EditText input;

    /**
     * The input comes before the button here, though the fields list the button first; arguments
     * are matched by position.
     */
    public InputBinding(@NonNull ConstraintLayout root, @NonNull EditText input,
            @NonNull ImageButton button) {
        this.root = root;
        this.button = button;
        this.input = input;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
