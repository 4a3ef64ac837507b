package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_cart_list.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityCartListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBottomSheetBackground;

    @NonNull
    public final ImageView ivProductCountInfo;

    @NonNull
    public final View viewDim;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvDeleteSelected;

    @NonNull
    public final TextView tvDeleteSoldOut;

    @NonNull
    public final TextView tvOrder;

    private ActivityCartListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBottomSheetBackground, @NonNull ImageView ivProductCountInfo, @NonNull View viewDim, @NonNull TextView tvSelectAll, @NonNull TextView tvDeleteSelected, @NonNull TextView tvDeleteSoldOut, @NonNull TextView tvOrder) {
        this.rootView = rootView;
        this.flBottomSheetBackground = flBottomSheetBackground;
        this.ivProductCountInfo = ivProductCountInfo;
        this.viewDim = viewDim;
        this.tvSelectAll = tvSelectAll;
        this.tvDeleteSelected = tvDeleteSelected;
        this.tvDeleteSoldOut = tvDeleteSoldOut;
        this.tvOrder = tvOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCartListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cart_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCartListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_bottom_sheet_background;
            FrameLayout flBottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
            if (flBottomSheetBackground == null) {
                break missingId;
            }

            id = R.id.iv_product_count_info;
            ImageView ivProductCountInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivProductCountInfo == null) {
                break missingId;
            }

            id = R.id.view_dim;
            View viewDim = ViewBindings.findChildViewById(rootView, id);
            if (viewDim == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvDeleteSelected;
            TextView tvDeleteSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteSelected == null) {
                break missingId;
            }

            id = R.id.tvDeleteSoldOut;
            TextView tvDeleteSoldOut = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteSoldOut == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            return new ActivityCartListBinding((LinearLayout) rootView, flBottomSheetBackground, ivProductCountInfo, viewDim, tvSelectAll, tvDeleteSelected, tvDeleteSoldOut, tvOrder);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
