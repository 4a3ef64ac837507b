/*
 * Keeps references to a row's ConstraintLayout root, its EditText and a TextView, so callers can
 * read or set the input and its companion text without looking the views up again. The fields are
 * final, so the binding always points at the views it was built with.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * inputField and hintText are separate views, passed in that order. getRoot() returns the
 * ConstraintLayout root.
 */
public final class ItemInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView hintText;

    public ItemInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputField,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
