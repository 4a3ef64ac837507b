/*
 * Binds the alarm list item layout, whose LinearLayout root holds eight required views: two
 * SimpleDraweeView images, four TextViews, an ImageView and a Button. inflate produces the tree
 * and passes it to bind. bind resolves each id in order, aborts with the first missing one, and
 * only then constructs the object, so every public field is non-null for as long as the binding is
 * held.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/f_item_1_my_page_alarm.xml (generated code in a normal build, written here by hand).
 */
public final class FItem1MyPageAlarmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as SimpleDraweeView, so the view under this id must be that widget or a subclass; a
     * plain ImageView would fail the cast in bind.
     */
    @NonNull
    public final SimpleDraweeView ivSeller;

    @NonNull
    public final TextView tvSellerName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final SimpleDraweeView ivProduct;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final Button btnReview;

    @NonNull
    public final TextView tvReviewComplete;

    private FItem1MyPageAlarmBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivSeller, @NonNull TextView tvSellerName, @NonNull TextView tvDate, @NonNull TextView tvInfo, @NonNull SimpleDraweeView ivProduct, @NonNull ImageView ivNext, @NonNull Button btnReview, @NonNull TextView tvReviewComplete) {
        this.rootView = rootView;
        this.ivSeller = ivSeller;
        this.tvSellerName = tvSellerName;
        this.tvDate = tvDate;
        this.tvInfo = tvInfo;
        this.ivProduct = ivProduct;
        this.ivNext = ivNext;
        this.btnReview = btnReview;
        this.tvReviewComplete = tvReviewComplete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FItem1MyPageAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FItem1MyPageAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, which keeps root pointing at the
        // item itself for bind; parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.f_item_1_my_page_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FItem1MyPageAlarmBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after the break it names the first view that
        // could not be found. For example, if only btnReview is absent, the message names
        // btnReview's id and tvReviewComplete is never looked up.
        int id;
        missingId: {
            id = R.id.ivSeller;
            SimpleDraweeView ivSeller = ViewBindings.findChildViewById(rootView, id);
            if (ivSeller == null) {
                break missingId;
            }

            // Resource ids here mix snake_case and camelCase; each lookup must use the exact id
            // from the layout, independent of the field name.
            id = R.id.tv_seller_name;
            TextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSellerName == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.ivProduct;
            SimpleDraweeView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.btnReview;
            Button btnReview = ViewBindings.findChildViewById(rootView, id);
            if (btnReview == null) {
                break missingId;
            }

            id = R.id.tvReviewComplete;
            TextView tvReviewComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewComplete == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root cast throws
            // ClassCastException if the layout's top element is not a LinearLayout.
            return new FItem1MyPageAlarmBinding((LinearLayout) rootView, ivSeller, tvSellerName, tvDate, tvInfo, ivProduct, ivNext, btnReview, tvReviewComplete);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
