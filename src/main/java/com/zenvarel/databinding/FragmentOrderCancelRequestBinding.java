/*
 * Wraps an inflated fragment_order_cancel_request layout: a confirm Button, a RecyclerView and a
 * plain View, under a LinearLayout root. inflate creates the tree detached, optionally adds it to
 * the parent, and then calls bind. bind looks up the three IDs in order and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_order_cancel_request.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentOrderCancelRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so no narrower cast is made. Code using it must cast to the actual
     * class.
     */
    @NonNull
    public final View viewmodel;

    private FragmentOrderCancelRequestBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull RecyclerView recyclerView, @NonNull View viewmodel) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.recyclerView = recyclerView;
        this.viewmodel = viewmodel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderCancelRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderCancelRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root itself, which bind needs. Attaching is done
        // separately.
        View root = inflater.inflate(R.layout.fragment_order_cancel_request, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderCancelRequestBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw, leaving id on the ID that was missing.
        missingId: {
            // The field btnConfirm comes from the snake_case ID btn_confirm.
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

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

            // All three views were found. The root must be a LinearLayout or the cast throws.
            return new FragmentOrderCancelRequestBinding((LinearLayout) rootView, btnConfirm, recyclerView, viewmodel);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
