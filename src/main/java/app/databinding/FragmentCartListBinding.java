/*
 * Binds the cart list layout. inflate creates R.layout.fragment_cart_list and passes its root to
 * bind, which finds the app-bar view and the group divider by ID. Both are kept typed only as
 * View, alongside the LinearLayout root. If either view is absent, bind throws a
 * NullPointerException carrying that view's resource name, so a built binding always holds both
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_cart_list.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentCartListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View viewAppbar;

    @NonNull
    public final View viewDividerSelectGroup;

    private FragmentCartListBinding(@NonNull LinearLayout rootView, @NonNull View viewAppbar, @NonNull View viewDividerSelectGroup) {
        this.rootView = rootView;
        this.viewAppbar = viewAppbar;
        this.viewDividerSelectGroup = viewDividerSelectGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root parent-fitting
        // LayoutParams while still returning the root itself. Attaching it afterwards keeps the
        // value bind receives the same in both cases.
        View root = inflater.inflate(R.layout.fragment_cart_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCartListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_appbar;
            View viewAppbar = ViewBindings.findChildViewById(rootView, id);
            if (viewAppbar == null) {
                break missingId;
            }

            id = R.id.view_divider_select_group;
            View viewDividerSelectGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerSelectGroup == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentCartListBinding((LinearLayout) rootView, viewAppbar, viewDividerSelectGroup);
        }
        // This is reached only through a break, with id holding the view that was not found.
        // getResourceName turns that ID into a readable name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
