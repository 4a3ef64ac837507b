/*
 * Pairs a LinearLayout root with a ScrollRecyclerView, both supplied to the constructor. Unlike
 * the list page binding, this class has no bind method, so nothing is looked up or checked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.view.ScrollRecyclerView;

public final class ListContentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollRecyclerView recyclerView;

    public ListContentBinding(@NonNull LinearLayout rootLayout, @NonNull ScrollRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
