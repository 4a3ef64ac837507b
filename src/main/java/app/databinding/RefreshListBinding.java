/*
 * Binds a CustomSwipeRefreshLayout root around a ScrollRecyclerView, either directly or through
 * bind(), which finds the list under an inflated root. bind() passes the root as both rootView and
 * refreshLayout, so those two fields name one object when the binding is built that way.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenvarel.R;
import com.zenvarel.app.view.CustomSwipeRefreshLayout;
import com.zenvarel.app.view.ScrollRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final ScrollRecyclerView recyclerView;

    /**
     * bind() sets this to the same object as rootView; a direct constructor call may pass a
     * different view.
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    public RefreshListBinding(@NonNull CustomSwipeRefreshLayout rootView,
            @NonNull ScrollRecyclerView recyclerView,
            @NonNull CustomSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById returns null if no descendant has the recyclerView ID. id is
            // assigned inside the call so the exception below can name the missing ID.
            ScrollRecyclerView recyclerView = (ScrollRecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself serves as the refresh layout. This cast and the one below throw
            // ClassCastException if the root is of another type.
            CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) rootView;

            return new RefreshListBinding((CustomSwipeRefreshLayout) rootView, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
