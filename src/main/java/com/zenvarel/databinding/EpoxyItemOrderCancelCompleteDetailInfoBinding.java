/*
 * Binds the epoxy_item_order_cancel_complete_detail_info layout to typed public fields. These are
 * a LinearLayout root holding bank and account texts, point, coupon and total rows, a coupon
 * RecyclerView, notice texts and two buttons. Callers either inflate, which builds the tree and
 * then delegates, or call bind on an existing root. bind performs 28 lookups in a fixed order
 * under the same rootView and stops at the first one that returns null, throwing a
 * NullPointerException that names its resource. Every field is final and set once in the private
 * constructor, so a built instance has a non-null reference in each field.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding of layout/epoxy_item_order_cancel_complete_detail_info.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemOrderCancelCompleteDetailInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the view it is given to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * tvBank through tvAccountNumberTitle are six TextViews that
     * EpoxyItemOrderCancelDetailInfoBinding lacks. From tvProduct on, most fields use the same ids
     * as that class.
     */
    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvAccountHolder;

    @NonNull
    public final TextView tvAccountNumber;

    @NonNull
    public final TextView tvBankTitle;

    @NonNull
    public final TextView tvAccountHolderTitle;

    @NonNull
    public final TextView tvAccountNumberTitle;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final TextView tvPointTitle;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvCouponTitle;

    /**
     * Filled from R.id.tv_coupon, the same id that is looked up again later for the tv_coupon
     * field.
     */
    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvTotalTitle;

    @NonNull
    public final TextView tvTotal;

    /**
     * Typed ConstraintLayout, so the view under R.id.clCoupon must be of that class. Otherwise the
     * generic lookup in bind throws ClassCastException on assignment instead of reaching the
     * missing-view message.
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
    public final TextView tvInfoNaverPayTitle;

    @NonNull
    public final ImageView ivNotice3;

    @NonNull
    public final TextView tvNoticeDetail3;

    @NonNull
    public final TextView tvNoticeDetail1;

    @NonNull
    public final TextView tvNoticeDetail2;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnHome;

    /**
     * Typed as plain View, so any view class under R.id.view3 satisfies the lookup, but its
     * absence still aborts bind like any other field.
     */
    @NonNull
    public final View view3;

    /**
     * Typed as View yet bound from R.id.tv_coupon, the same id as tvCoupon. Both fields therefore
     * come from one id, searched twice under the same root.
     */
    @NonNull
    public final View tv_coupon;

    /**
     * Private and called only from bind after every lookup succeeded, so no field can be null. The
     * 28 view arguments are positional and must match bind's call order exactly.
     */
    private EpoxyItemOrderCancelCompleteDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBank, @NonNull TextView tvAccountHolder, @NonNull TextView tvAccountNumber, @NonNull TextView tvBankTitle, @NonNull TextView tvAccountHolderTitle, @NonNull TextView tvAccountNumberTitle, @NonNull TextView tvProduct, @NonNull TextView tvPointTitle, @NonNull TextView tvPoint, @NonNull TextView tvCouponTitle, @NonNull TextView tvCoupon, @NonNull TextView tvTotalTitle, @NonNull TextView tvTotal, @NonNull ConstraintLayout clCoupon, @NonNull TextView tvPointDetailTitle, @NonNull TextView tvPointDetail, @NonNull TextView tvCouponDetailTitle, @NonNull TextView tvCouponDetail, @NonNull RecyclerView rvCoupon, @NonNull TextView tvInfoNaverPayTitle, @NonNull ImageView ivNotice3, @NonNull TextView tvNoticeDetail3, @NonNull TextView tvNoticeDetail1, @NonNull TextView tvNoticeDetail2, @NonNull Button btnBack, @NonNull Button btnHome, @NonNull View view3, @NonNull View tv_coupon) {
        this.rootView = rootView;
        this.tvBank = tvBank;
        this.tvAccountHolder = tvAccountHolder;
        this.tvAccountNumber = tvAccountNumber;
        this.tvBankTitle = tvBankTitle;
        this.tvAccountHolderTitle = tvAccountHolderTitle;
        this.tvAccountNumberTitle = tvAccountNumberTitle;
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
        this.tvInfoNaverPayTitle = tvInfoNaverPayTitle;
        this.ivNotice3 = ivNotice3;
        this.tvNoticeDetail3 = tvNoticeDetail3;
        this.tvNoticeDetail1 = tvNoticeDetail1;
        this.tvNoticeDetail2 = tvNoticeDetail2;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.view3 = view3;
        this.tv_coupon = tv_coupon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout params and is returned unattached for
     * the caller to add.
     */
    @NonNull
    public static EpoxyItemOrderCancelCompleteDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemOrderCancelCompleteDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater derive layout params from parent
        // while still returning the item root itself. addView attaches only on request, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.epoxy_item_order_cancel_complete_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemOrderCancelCompleteDetailInfoBinding bind(@NonNull View rootView) {
        // Written before each lookup, so on a break it holds the id of the first view that was not
        // found.
        int id;
        // Each break leaves this labeled block and skips the constructor, so control reaches the
        // throw only when some lookup returned null.
        missingId: {
            id = R.id.tvBank;
            TextView tvBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tvAccountHolder;
            TextView tvAccountHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountHolder == null) {
                break missingId;
            }

            id = R.id.tvAccountNumber;
            TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            id = R.id.tvBankTitle;
            TextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBankTitle == null) {
                break missingId;
            }

            id = R.id.tvAccountHolderTitle;
            TextView tvAccountHolderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountHolderTitle == null) {
                break missingId;
            }

            id = R.id.tvAccountNumberTitle;
            TextView tvAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumberTitle == null) {
                break missingId;
            }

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

            // First of two lookups for R.id.tv_coupon. If that id is absent, the failure is
            // reported here, so the later lookup runs only after this one found the view.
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

            id = R.id.tvInfoNaverPayTitle;
            TextView tvInfoNaverPayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoNaverPayTitle == null) {
                break missingId;
            }

            id = R.id.ivNotice3;
            ImageView ivNotice3 = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice3 == null) {
                break missingId;
            }

            id = R.id.tvNoticeDetail3;
            TextView tvNoticeDetail3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeDetail3 == null) {
                break missingId;
            }

            id = R.id.tvNoticeDetail1;
            TextView tvNoticeDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeDetail1 == null) {
                break missingId;
            }

            id = R.id.tvNoticeDetail2;
            TextView tvNoticeDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeDetail2 == null) {
                break missingId;
            }

            // The two Button lookups only confirm the buttons exist; no click listeners are set in
            // this class, so callers must attach them.
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnHome;
            Button btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Searches the same tree again for the id the tvCoupon step already found under this
            // root.
            id = R.id.tv_coupon;
            View tv_coupon = ViewBindings.findChildViewById(rootView, id);
            if (tv_coupon == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout only after all lookups passed, so a root of another
            // class throws ClassCastException here.
            return new EpoxyItemOrderCancelCompleteDetailInfoBinding((LinearLayout) rootView, tvBank, tvAccountHolder, tvAccountNumber, tvBankTitle, tvAccountHolderTitle, tvAccountNumberTitle, tvProduct, tvPointTitle, tvPoint, tvCouponTitle, tvCoupon, tvTotalTitle, tvTotal, clCoupon, tvPointDetailTitle, tvPointDetail, tvCouponDetailTitle, tvCouponDetail, rvCoupon, tvInfoNaverPayTitle, ivNotice3, tvNoticeDetail3, tvNoticeDetail1, tvNoticeDetail2, btnBack, btnHome, view3, tv_coupon);
        }
        // Example: if every view up to tvCoupon is found but tv_total_title is missing, id is
        // R.id.tv_total_title. Its package:id/tv_total_title resource name is appended to the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
