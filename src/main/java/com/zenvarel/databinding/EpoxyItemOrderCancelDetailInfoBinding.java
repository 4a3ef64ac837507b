/*
 * Binds the epoxy_item_order_cancel_detail_info layout's LinearLayout root to typed public fields.
 * These are product, point, coupon and total rows, a coupon RecyclerView and one notice block. It
 * carries the same product-through-coupon ids as EpoxyItemOrderCancelCompleteDetailInfoBinding,
 * without the bank, account, button or view3 lookups. Both inflate overloads build the tree and
 * hand its root to bind, and bind can also be called on a tree inflated elsewhere. bind performs
 * 17 lookups in a fixed order, records each id before trying it, and on the first miss throws a
 * NullPointerException naming that id, so an instance only exists with every field non-null.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_order_cancel_detail_info.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemOrderCancelDetailInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the root view it is given to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final TextView tvPointTitle;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvCouponTitle;

    /**
     * Found under R.id.tv_coupon, the same id the View-typed tv_coupon field is later looked up
     * with.
     */
    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvTotalTitle;

    @NonNull
    public final TextView tvTotal;

    /**
     * clCoupon and clInfo are typed ConstraintLayout, so views under those ids must be of that
     * class. Otherwise bind fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final ConstraintLayout clCoupon;

    @NonNull
    public final TextView tvPointDetailTitle;

    @NonNull
    public final TextView tvPointDetail;

    @NonNull
    public final TextView tvCouponDetailTitle;

    @NonNull
    public final TextView tvCouponDetail;

    /**
     * Only located here; this class attaches no adapter or layout manager, so callers must set
     * both before the list shows items.
     */
    @NonNull
    public final RecyclerView rvCoupon;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ImageView ivNotice1;

    @NonNull
    public final TextView tvNoticeDetail1;

    /**
     * Bound from R.id.tv_coupon like tvCoupon, but typed as plain View.
     */
    @NonNull
    public final View tv_coupon;

    /**
     * Private and called only by bind after all 17 lookups succeeded. Arguments are positional, so
     * a new field must be added at the same place in this signature, the assignments and bind's
     * call.
     */
    private EpoxyItemOrderCancelDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProduct, @NonNull TextView tvPointTitle, @NonNull TextView tvPoint, @NonNull TextView tvCouponTitle, @NonNull TextView tvCoupon, @NonNull TextView tvTotalTitle, @NonNull TextView tvTotal, @NonNull ConstraintLayout clCoupon, @NonNull TextView tvPointDetailTitle, @NonNull TextView tvPointDetail, @NonNull TextView tvCouponDetailTitle, @NonNull TextView tvCouponDetail, @NonNull RecyclerView rvCoupon, @NonNull ConstraintLayout clInfo, @NonNull ImageView ivNotice1, @NonNull TextView tvNoticeDetail1, @NonNull View tv_coupon) {
        this.rootView = rootView;
        this.tvProduct = tvProduct;
        this.tvPointTitle = tvPointTitle;
        this.tvPoint = tvPoint;
        this.tvCouponTitle = tvCouponTitle;
        this.tvCoupon = tvCoupon;
        this.tvTotalTitle = tvTotalTitle;
        this.tvTotal = tvTotal;
        this.clCoupon = clCoupon;
        this.tvPointDetailTitle = tvPointDetailTitle;
        this.tvPointDetail = tvPointDetail;
        this.tvCouponDetailTitle = tvCouponDetailTitle;
        this.tvCouponDetail = tvCouponDetail;
        this.rvCoupon = rvCoupon;
        this.clInfo = clInfo;
        this.ivNotice1 = ivNotice1;
        this.tvNoticeDetail1 = tvNoticeDetail1;
        this.tv_coupon = tv_coupon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemOrderCancelDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemOrderCancelDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the item root is returned while parent still supplies
        // layout params. When attachToParent is true, addView is called on parent, so parent must
        // be non-null.
        View root = inflater.inflate(R.layout.epoxy_item_order_cancel_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemOrderCancelDetailInfoBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out to the throw below with id still naming the failed lookup. Only
        // a run with no break reaches the constructor call.
        missingId: {
            id = R.id.tvProduct;
            TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvProduct == null) {
                break missingId;
            }

            id = R.id.tvPointTitle;
            TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPointTitle == null) {
                break missingId;
            }

            id = R.id.tvPoint;
            TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.tvCouponTitle;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            // First of two lookups for R.id.tv_coupon. A missing view under that id is reported
            // here, so the later lookup runs only after this one has found it.
            id = R.id.tv_coupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_total_title;
            TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTitle == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.clCoupon;
            ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
            if (clCoupon == null) {
                break missingId;
            }

            id = R.id.tvPointDetailTitle;
            TextView tvPointDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPointDetailTitle == null) {
                break missingId;
            }

            id = R.id.tvPointDetail;
            TextView tvPointDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPointDetail == null) {
                break missingId;
            }

            id = R.id.tvCouponDetailTitle;
            TextView tvCouponDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDetailTitle == null) {
                break missingId;
            }

            id = R.id.tvCouponDetail;
            TextView tvCouponDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDetail == null) {
                break missingId;
            }

            id = R.id.rv_coupon;
            RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (rvCoupon == null) {
                break missingId;
            }

            id = R.id.clInfo;
            ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.ivNotice1;
            ImageView ivNotice1 = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice1 == null) {
                break missingId;
            }

            id = R.id.tvNoticeDetail1;
            TextView tvNoticeDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeDetail1 == null) {
                break missingId;
            }

            // Searches the same tree for the same id the tvCoupon step already found.
            id = R.id.tv_coupon;
            View tv_coupon = ViewBindings.findChildViewById(rootView, id);
            if (tv_coupon == null) {
                break missingId;
            }

            return new EpoxyItemOrderCancelDetailInfoBinding((LinearLayout) rootView, tvProduct, tvPointTitle, tvPoint, tvCouponTitle, tvCoupon, tvTotalTitle, tvTotal, clCoupon, tvPointDetailTitle, tvPointDetail, tvCouponDetailTitle, tvCouponDetail, rvCoupon, clInfo, ivNotice1, tvNoticeDetail1, tv_coupon);
        }
        // Example: with tvProduct through rvCoupon present but clInfo absent, id is R.id.clInfo
        // when control lands here, and the message ends with its package:id/clInfo resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
