/*
 * Holds typed references to the views of the epoxy_item_delivery_product layout: a LinearLayout
 * root, a Fresco SimpleDraweeView, five TextViews and an inner RelativeLayout. The inflate
 * overloads produce the tree and pass it to bind. bind resolves the seven children by id, one
 * after another. The first missing child stops the sequence and raises a NullPointerException with
 * its resource name, so a constructed holder always has every field set.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_delivery_product.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemDeliveryProductBinding implements ViewBinding {
    /**
     * The outer view returned by getRoot. It is filled by casting the view given to bind, so it
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView sdvDelivery;

    @NonNull
    public final TextView tvDeliveryState;

    @NonNull
    public final TextView tvArrive;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOption;

    @NonNull
    public final TextView tvPrice;

    /**
     * A RelativeLayout found among the root's descendants by the rlRoot id. It is a different view
     * from rootView, which is the LinearLayout at the top.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    private EpoxyItemDeliveryProductBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView sdvDelivery, @NonNull TextView tvDeliveryState, @NonNull TextView tvArrive, @NonNull TextView tvContent, @NonNull TextView tvOption, @NonNull TextView tvPrice, @NonNull RelativeLayout rlRoot) {
        this.rootView = rootView;
        this.sdvDelivery = sdvDelivery;
        this.tvDeliveryState = tvDeliveryState;
        this.tvArrive = tvArrive;
        this.tvContent = tvContent;
        this.tvOption = tvOption;
        this.tvPrice = tvPrice;
        this.rlRoot = rlRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemDeliveryProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemDeliveryProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters here. Attaching happens on the next line when
        // requested, and then requires a non-null parent.
        View root = inflater.inflate(R.layout.epoxy_item_delivery_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemDeliveryProductBinding bind(@NonNull View rootView) {
        int id;
        // Children are searched as sdvDelivery, tvDeliveryState, tvArrive, tv_content, tvOption,
        // tvPrice, rlRoot, with id set before each search. For example, a layout lacking tvPrice
        // passes five lookups, breaks with id at R.id.tvPrice, and never searches rlRoot.
        missingId: {
            id = R.id.sdvDelivery;
            SimpleDraweeView sdvDelivery = ViewBindings.findChildViewById(rootView, id);
            if (sdvDelivery == null) {
                break missingId;
            }

            id = R.id.tvDeliveryState;
            TextView tvDeliveryState = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryState == null) {
                break missingId;
            }

            id = R.id.tvArrive;
            TextView tvArrive = ViewBindings.findChildViewById(rootView, id);
            if (tvArrive == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvOption;
            TextView tvOption = ViewBindings.findChildViewById(rootView, id);
            if (tvOption == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.rlRoot;
            RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast of the root to LinearLayout
            // throws a ClassCastException if the layout's top view has another type.
            return new EpoxyItemDeliveryProductBinding((LinearLayout) rootView, sdvDelivery, tvDeliveryState, tvArrive, tvContent, tvOption, tvPrice, rlRoot);
        }
        // The numeric id left at the break is turned into its resource name for the exception
        // text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
