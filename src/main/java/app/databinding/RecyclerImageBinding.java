/*
 * Ties a RelativeLayout root to its ImageView and RecyclerView children; callers reach both
 * through final fields and attach the root through getRoot().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, image and recycler views. getRoot() returns the RelativeLayout root.
 */
public final class RecyclerImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Arguments come in field order: root, image, recycler; none may be null.
     */
    public RecyclerImageBinding(@NonNull RelativeLayout root,
            @NonNull ImageView image,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.image = image;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
