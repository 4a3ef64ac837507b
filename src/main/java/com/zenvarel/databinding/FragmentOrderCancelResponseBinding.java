/*
 * Wraps an inflated fragment_order_cancel_response layout: a RecyclerView and a plain View under a
 * LinearLayout root. inflate produces a detached tree, adds it to the parent only on request, and
 * delegates to bind. bind needs both IDs present and reports the first missing one through a
 * NullPointerException.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_order_cancel_response.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentOrderCancelResponseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Plain View type, so bind performs no narrowing cast on it.
     */
    @NonNull
    public final View viewmodel;

    private FragmentOrderCancelResponseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View viewmodel) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewmodel = viewmodel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderCancelResponseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderCancelResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false ensures the returned view is the layout root, not the parent, before bind searches
        // it.
        View root = inflater.inflate(R.layout.fragment_order_cancel_response, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderCancelResponseBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If the RecyclerView is found but R.id.viewmodel is
        // not, the exception names viewmodel.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.viewmodel;
            View viewmodel = ViewBindings.findChildViewById(rootView, id);
            if (viewmodel == null) {
                break missingId;
            }

            // Both views exist here. The root must be a LinearLayout.
            return new FragmentOrderCancelResponseBinding((LinearLayout) rootView, recyclerView, viewmodel);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
