/*
 * Pairs a ConstraintLayout root with one TextView, so the caller writes the displayed text through
 * a field; getRoot() gives the container to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and one text view. getRoot() returns the ConstraintLayout root.
 */
public final class PriceTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    /**
     * Arguments follow field order: root, then text.
     */
    public PriceTextBinding(@NonNull ConstraintLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
