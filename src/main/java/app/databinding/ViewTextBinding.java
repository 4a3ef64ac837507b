/*
 * Pairs one TextView and a plain View with their ConstraintLayout root, so callers set the text
 * and reach the divider through fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, a divider and one text view. getRoot() returns the root.
 */
public final class ViewTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView text;

    /**
     * Arguments follow field order: root, divider, text.
     */
    public ViewTextBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull TextView text) {
        this.root = root;
        this.divider = divider;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
