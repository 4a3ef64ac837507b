/*
 * Gives callers an ImageButton and a RecyclerView from one ConstraintLayout layout as final
 * fields, so an adapter or a click handler can be set without searching the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a button and a recycler. getRoot() returns the ConstraintLayout root.
 */
public final class RecyclerButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Takes root, button, recycler in field order.
     */
    public RecyclerButtonBinding(@NonNull ConstraintLayout root,
            @NonNull ImageButton button,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.button = button;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
