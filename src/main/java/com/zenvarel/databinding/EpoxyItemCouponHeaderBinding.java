/*
 * Holds typed references to the views of the epoxy_item_coupon_header layout: a LinearLayout root
 * and four TextViews. The inflate overloads inflate the layout and call bind. bind looks up each
 * TextView by id in a fixed order and returns a holder only when all four are found. Otherwise it
 * throws with the resource name of the first absent child.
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
 * View binding of layout/epoxy_item_coupon_header.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemCouponHeaderBinding implements ViewBinding {
    /**
     * getRoot returns this. It is obtained in bind by casting the supplied view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSale;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvOption;

    @NonNull
    public final TextView tvTotal;

    private EpoxyItemCouponHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSale, @NonNull TextView tvTitle, @NonNull TextView tvOption, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.tvSale = tvSale;
        this.tvTitle = tvTitle;
        this.tvOption = tvOption;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The explicit addView below runs only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.epoxy_item_coupon_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemCouponHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tvSale, tv_title, tvOption, tv_total, each setting id first. If tvSale
        // exists but tv_title does not, the block exits with id at R.id.tv_title, and tvOption and
        // tv_total are never searched.
        missingId: {
            id = R.id.tvSale;
            TextView tvSale = ViewBindings.findChildViewById(rootView, id);
            if (tvSale == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvOption;
            TextView tvOption = ViewBindings.findChildViewById(rootView, id);
            if (tvOption == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // All four children were found. A root that is not a LinearLayout still fails the cast
            // with a ClassCastException.
            return new EpoxyItemCouponHeaderBinding((LinearLayout) rootView, tvSale, tvTitle, tvOption, tvTotal);
        }
        // The message carries the resource name rather than the integer, so the failing id is
        // readable.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
