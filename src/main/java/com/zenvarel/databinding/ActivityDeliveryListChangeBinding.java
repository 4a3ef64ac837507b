/*
 * Inflates activity_delivery_list_change and resolves five required views from it, one of them the
 * root of an included layout that is wrapped in its own IncludeRecyclerViewBinding. Either inflate
 * overload ends in bind, which looks the views up in a fixed order and builds the binding only
 * when every one is found. The first missing view stops the lookup and raises a
 * NullPointerException naming that view's resource, so a layout edit that drops or renames an ID
 * fails at inflation rather than on later use.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_delivery_list_change.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityDeliveryListChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDeliveryCount;

    @NonNull
    public final LinearLayout llDeliveryAdd;

    /**
     * Binding of the included layout, created in bind from the view found under the include's ID.
     */
    @NonNull
    public final IncludeRecyclerViewBinding includeRecyclerView;

    /**
     * Typed as plain View, as is table below, so widget-specific calls on either need a cast.
     */
    @NonNull
    public final View progressDialogStateFlow;

    @NonNull
    public final View table;

    private ActivityDeliveryListChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeliveryCount, @NonNull LinearLayout llDeliveryAdd, @NonNull IncludeRecyclerViewBinding includeRecyclerView, @NonNull View progressDialogStateFlow, @NonNull View table) {
        this.rootView = rootView;
        this.tvDeliveryCount = tvDeliveryCount;
        this.llDeliveryAdd = llDeliveryAdd;
        this.includeRecyclerView = includeRecyclerView;
        this.progressDialogStateFlow = progressDialogStateFlow;
        this.table = table;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeliveryListChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeliveryListChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // bind needs; parent still supplies layout params, and when attachToParent is true it must
        // be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_delivery_list_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeliveryListChangeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path; id always
        // holds the ID of the last lookup tried, which is the missing one when the block is left
        // by break.
        missingId: {
            id = R.id.tvDeliveryCount;
            TextView tvDeliveryCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryCount == null) {
                break missingId;
            }

            id = R.id.llDeliveryAdd;
            LinearLayout llDeliveryAdd = ViewBindings.findChildViewById(rootView, id);
            if (llDeliveryAdd == null) {
                break missingId;
            }

            id = R.id.includeRecyclerView;
            View includeRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
            if (includeRecyclerViewView == null) {
                break missingId;
            }
            // Runs only after the include's root is found, so IncludeRecyclerViewBinding.bind
            // never receives null from here.
            IncludeRecyclerViewBinding includeRecyclerView = IncludeRecyclerViewBinding.bind(includeRecyclerViewView);

            id = R.id.progressDialogStateFlow;
            View progressDialogStateFlow = ViewBindings.findChildViewById(rootView, id);
            if (progressDialogStateFlow == null) {
                break missingId;
            }

            id = R.id.table;
            View table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ActivityDeliveryListChangeBinding((LinearLayout) rootView, tvDeliveryCount, llDeliveryAdd, includeRecyclerView, progressDialogStateFlow, table);
        }
        // Example: if llDeliveryAdd is absent, id still equals R.id.llDeliveryAdd, getResourceName
        // returns a name of the form package:id/llDeliveryAdd, and the exception message ends with
        // it.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
