/*
 * Pairs a RelativeLayout root with one RecyclerView, so callers set its adapter and layout manager
 * through a field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and a recycler. getRoot() returns the RelativeLayout root.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Takes root then recycler, the same order as the fields.
     */
    public RecyclerLayoutBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
