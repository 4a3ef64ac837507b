package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvarel.app.view.round.RoundLayout;

/**
 * Pairs a RoundLayout root with one RecyclerView; a() returns the RoundLayout, never the
 * RecyclerView.
 */
public final class RoundRecyclerBinding implements g5.a_2 {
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
    public View a() {
        return rootView;
    }
}
