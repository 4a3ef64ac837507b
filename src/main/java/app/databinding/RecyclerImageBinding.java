package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the root, image and recycler views. a() returns the RelativeLayout root.
 */
public final class RecyclerImageBinding implements g5.a_2 {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerImageBinding(@NonNull RelativeLayout root,
            @NonNull ImageView image,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.image = image;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
