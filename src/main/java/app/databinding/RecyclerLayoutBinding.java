package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the root and a recycler. a() returns the RelativeLayout root.
 */
public final class RecyclerLayoutBinding implements g5.a_2 {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerLayoutBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
