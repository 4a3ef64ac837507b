/*
 * Binds a list screen with a confirm button and checks the layout before building the binding.
 * bind looks up five views under the root in a fixed order, throws on the first one that is
 * missing, and passes only the button and the list to the constructor. Calling the constructor
 * directly skips every check.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvarel.R;
import com.zenvarel.app.view.ScrollRecyclerView;

public final class ListConfirmBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ScrollRecyclerView recyclerView;

    public ListConfirmBinding(@NonNull LinearLayout rootLayout, @NonNull Button confirmButton,
                              @NonNull ScrollRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListConfirmBinding bind(@NonNull View rootView) {
        // appBar, toolbar, tvMainTitle은 존재 여부만 확인하고 보관하지 않는다.
        int id;
        id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in the order appBar, btnConfirm, recyclerView, toolbar, tvMainTitle. If both
        // the toolbar and the title are missing, the message names only the toolbar.
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        id = R.id.btnConfirm;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        ScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The toolbar and the title are checked after the list. A layout that lacks either one
        // fails here, even though neither is part of the returned binding.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvMainTitle;
        TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
        if (mainTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout. The cast throws ClassCastException otherwise, and only
        // after all five lookups have passed.
        return new ListConfirmBinding((LinearLayout) rootView, confirmButton, recyclerView);
    }
}
