/*
 * Binds the included recycler-view block: the app's CustomSwipeRefreshLayout as root, with one
 * RecyclerView inside it. bind finds the list beneath the root and reuses the root itself as
 * refreshLayout, so getRoot() and refreshLayout return the same object. Other bindings, such as
 * the coupon-available-product one, call bind on this block's root after their own lookup of it.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;
import com.zenvarel.app.view.CustomSwipeRefreshLayout;

/**
 * View binding of layout/include_recycler_view.xml (generated code in a normal build, written here by hand).
 */
public final class IncludeRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    private IncludeRecyclerViewBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach happens after inflation, so root is this layout's own top view and not the
        // parent that may receive it.
        View root = inflater.inflate(R.layout.include_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeRecyclerViewBinding bind(@NonNull View rootView) {
        int id;
        // If the RecyclerView is absent, the break leaves id set to its ID for the error message.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast rather than looked up because the child search runs beneath the
            // root. A root of another type throws ClassCastException here.
            CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) rootView;
            return new IncludeRecyclerViewBinding(refreshLayout, recyclerView, refreshLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
