/*
 * Binds a list page made of a LinearLayout root that holds a ScrollRecyclerView. The static bind
 * method looks the list up under a given root view and builds the binding, while the constructor
 * takes both views ready-made and checks nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvarel.R;

import com.zenvarel.app.view.ScrollRecyclerView;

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

    /** Binds a list page whose root LinearLayout holds the list (R.id.recyclerView). */
    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants, so the list must sit below rootView
        // rather than be rootView itself.
        ScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            // A missing list stops binding here with an exception whose message carries the full
            // resource name of the id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // The cast assumes the root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new ListBinding((LinearLayout) rootView, recyclerView);
    }
}
