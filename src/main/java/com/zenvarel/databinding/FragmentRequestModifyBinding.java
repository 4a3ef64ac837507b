/*
 * Wraps an inflated fragment_request_modify layout whose LinearLayout root contains one included
 * sub-layout, exposed as its own IncludeRecyclerViewBinding. inflate creates the tree detached,
 * optionally adds it to the parent, and calls bind. bind finds the include's root view by ID and
 * then binds it with the nested binding's bind.
 */
package com.zenvarel.databinding;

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
 * View binding of layout/fragment_request_modify.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentRequestModifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a View: its fields give access to the included layout's
     * children.
     */
    @NonNull
    public final IncludeRecyclerViewBinding includeRecyclerView;

    private FragmentRequestModifyBinding(@NonNull LinearLayout rootView, @NonNull IncludeRecyclerViewBinding includeRecyclerView) {
        this.rootView = rootView;
        this.includeRecyclerView = includeRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequestModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller must attach getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRequestModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root, which bind searches.
        View root = inflater.inflate(R.layout.fragment_request_modify, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequestModifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.includeRecyclerView;
            // Finds the root view of the included layout by the include's ID.
            View includeRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
            if (includeRecyclerViewView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates unchanged, because the labeled block
            // only catches the null lookup above, by breaking.
            IncludeRecyclerViewBinding includeRecyclerView = IncludeRecyclerViewBinding.bind(includeRecyclerViewView);

            // The root must be a LinearLayout, or the cast throws.
            return new FragmentRequestModifyBinding((LinearLayout) rootView, includeRecyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
