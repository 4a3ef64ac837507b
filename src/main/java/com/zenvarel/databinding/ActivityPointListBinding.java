/*
 * Inflates activity_point_list and resolves six required views: an included layout wrapped in
 * IncludeRecyclerViewBinding, an EditText, a Button, two TextViews and a plain View. Both inflate
 * overloads end in bind, which looks them up in order and constructs the binding only when every
 * one is present. The first missing view stops the search and raises a NullPointerException with
 * its resource name, so no field of a returned binding is null.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_point_list.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityPointListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the included layout's root, found under R.id.includeRecyclerView during bind.
     */
    @NonNull
    public final IncludeRecyclerViewBinding includeRecyclerView;

    @NonNull
    public final EditText etCoupon;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final TextView tvPointCount;

    @NonNull
    public final TextView tvExtinguishedPoints;

    /**
     * Typed as plain View, so widget-specific calls need a cast.
     */
    @NonNull
    public final View titleLiveData;

    private ActivityPointListBinding(@NonNull LinearLayout rootView, @NonNull IncludeRecyclerViewBinding includeRecyclerView, @NonNull EditText etCoupon, @NonNull Button btnSend, @NonNull TextView tvPointCount, @NonNull TextView tvExtinguishedPoints, @NonNull View titleLiveData) {
        this.rootView = rootView;
        this.includeRecyclerView = includeRecyclerView;
        this.etCoupon = etCoupon;
        this.btnSend = btnSend;
        this.tvPointCount = tvPointCount;
        this.tvExtinguishedPoints = tvExtinguishedPoints;
        this.titleLiveData = titleLiveData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPointListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, not parent; parent
        // still shapes the layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_point_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPointListBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the remaining lookups and reaches the throw with id
        // still set to the view just searched for.
        missingId: {
            id = R.id.includeRecyclerView;
            View includeRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
            if (includeRecyclerViewView == null) {
                break missingId;
            }
            // Called only once the include's root is known to exist, so the nested binding is
            // never built from a null view here.
            IncludeRecyclerViewBinding includeRecyclerView = IncludeRecyclerViewBinding.bind(includeRecyclerViewView);

            id = R.id.etCoupon;
            EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
            if (etCoupon == null) {
                break missingId;
            }

            id = R.id.btnSend;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.tvPointCount;
            TextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPointCount == null) {
                break missingId;
            }

            id = R.id.tvExtinguishedPoints;
            TextView tvExtinguishedPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvExtinguishedPoints == null) {
                break missingId;
            }

            id = R.id.titleLiveData;
            View titleLiveData = ViewBindings.findChildViewById(rootView, id);
            if (titleLiveData == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; throws ClassCastException if the layout's
            // root is not a LinearLayout.
            return new ActivityPointListBinding((LinearLayout) rootView, includeRecyclerView, etCoupon, btnSend, tvPointCount, tvExtinguishedPoints, titleLiveData);
        }
        // Example: if the layout lacks btnSend, the lookups for includeRecyclerView and etCoupon
        // succeed, id is left at R.id.btnSend, and the message ends with a name of the form
        // package:id/btnSend.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
