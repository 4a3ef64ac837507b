package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.view.ScrollRecyclerView;

/**
 * Binding whose root is a LinearLayout holding one ScrollRecyclerView. Both references are final
 * and set only here.
 */
public final class ListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollRecyclerView recyclerView;

    public ListBinding(@NonNull LinearLayout rootLayout, @NonNull ScrollRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
