/*
 * Inflates or wraps the epoxy_item_delivery_request_final layout and exposes its LinearLayout root
 * and a single TextView as typed fields. Both inflate overloads end in bind. bind looks up the
 * TextView once and, if it is absent, throws a NullPointerException naming the missing id instead
 * of returning a partial binding.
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
 * View binding of layout/epoxy_item_delivery_request_final.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemDeliveryRequestFinalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvComplete;

    /**
     * Private, so each instance comes from bind after tvComplete has been found.
     */
    private EpoxyItemDeliveryRequestFinalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComplete) {
        this.rootView = rootView;
        this.tvComplete = tvComplete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemDeliveryRequestFinalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemDeliveryRequestFinalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the item root, not parent, is returned. Parent still
        // supplies layout params, and addView attaches only on request, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.epoxy_item_delivery_request_final, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemDeliveryRequestFinalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvComplete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other class
            // throws ClassCastException here.
            return new EpoxyItemDeliveryRequestFinalBinding((LinearLayout) rootView, tvComplete);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
