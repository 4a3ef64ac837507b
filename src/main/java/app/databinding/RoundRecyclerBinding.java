/*
 * Keeps a RoundLayout and a RecyclerView in two final fields set by the constructor. Callers can
 * reach the list directly through recyclerView and the container through getRoot().
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvarel.app.view.round.RoundLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a RoundLayout root with one RecyclerView; getRoot() returns the RoundLayout, never the
 * RecyclerView.
 */
public final class RoundRecyclerBinding implements ViewBinding {
    @NonNull
    public final RoundLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RoundRecyclerBinding(@NonNull RoundLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
