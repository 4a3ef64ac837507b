/*
 * Binds the review summary header layout: a LinearLayout root holding ten required views, among
 * them a RecyclerView, three ConstraintLayouts, a RatingBar and three TextViews. inflate creates
 * the tree and defers to bind, which walks the ids in a fixed order, stops at the first one not
 * found, and reports that id in the exception. Only when all ten lookups succeed does the private
 * constructor copy the references into public final fields, so holders of this object can read any
 * field without null checks.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_review_top_area.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemReviewTopAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvReview;

    @NonNull
    public final ConstraintLayout clMore;

    @NonNull
    public final ConstraintLayout clPhotoReview;

    @NonNull
    public final ConstraintLayout clReviewInfo;

    @NonNull
    public final ImageView ivPhotoReview;

    @NonNull
    public final RatingBar rbStars;

    @NonNull
    public final TextView tvPhotoReviewTitle;

    @NonNull
    public final TextView tvReviewCount;

    @NonNull
    public final TextView tvReviewRating;

    /**
     * Typed only as View, so any widget under this id satisfies the lookup; only its presence is
     * checked.
     */
    @NonNull
    public final View view_product_review;

    private EpoxyItemReviewTopAreaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvReview, @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clPhotoReview, @NonNull ConstraintLayout clReviewInfo, @NonNull ImageView ivPhotoReview, @NonNull RatingBar rbStars, @NonNull TextView tvPhotoReviewTitle, @NonNull TextView tvReviewCount, @NonNull TextView tvReviewRating, @NonNull View view_product_review) {
        this.rootView = rootView;
        this.rvReview = rvReview;
        this.clMore = clMore;
        this.clPhotoReview = clPhotoReview;
        this.clReviewInfo = clReviewInfo;
        this.ivPhotoReview = ivPhotoReview;
        this.rbStars = rbStars;
        this.tvPhotoReviewTitle = tvPhotoReviewTitle;
        this.tvReviewCount = tvReviewCount;
        this.tvReviewRating = tvReviewRating;
        this.view_product_review = view_product_review;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemReviewTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemReviewTopAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the inflated layout root itself;
        // with true the inflater would return parent instead.
        View root = inflater.inflate(R.layout.epoxy_item_review_top_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemReviewTopAreaBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so its last value survives the break and names
        // the view that was not found.
        int id;
        missingId: {
            // Lookups run in declaration order and the block is left on the first null. For
            // example, if rvReview and clMore are found but clPhotoReview is not, id still holds
            // R.id.clPhotoReview at the break and the later seven lookups are skipped.
            id = R.id.rvReview;
            // The element type comes from the local variable, so a view found under this id that
            // is not a RecyclerView raises ClassCastException rather than a missing-view error.
            RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
            if (rvReview == null) {
                break missingId;
            }

            id = R.id.clMore;
            ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
            if (clMore == null) {
                break missingId;
            }

            id = R.id.clPhotoReview;
            ConstraintLayout clPhotoReview = ViewBindings.findChildViewById(rootView, id);
            if (clPhotoReview == null) {
                break missingId;
            }

            id = R.id.clReviewInfo;
            ConstraintLayout clReviewInfo = ViewBindings.findChildViewById(rootView, id);
            if (clReviewInfo == null) {
                break missingId;
            }

            id = R.id.ivPhotoReview;
            ImageView ivPhotoReview = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoReview == null) {
                break missingId;
            }

            id = R.id.rbStars;
            RatingBar rbStars = ViewBindings.findChildViewById(rootView, id);
            if (rbStars == null) {
                break missingId;
            }

            id = R.id.tvPhotoReviewTitle;
            TextView tvPhotoReviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoReviewTitle == null) {
                break missingId;
            }

            id = R.id.tvReviewCount;
            TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewCount == null) {
                break missingId;
            }

            id = R.id.tvReviewRating;
            TextView tvReviewRating = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewRating == null) {
                break missingId;
            }

            id = R.id.view_product_review;
            View view_product_review = ViewBindings.findChildViewById(rootView, id);
            if (view_product_review == null) {
                break missingId;
            }

            // Reached only when all ten views were found; the root cast assumes the layout's top
            // element is a LinearLayout.
            return new EpoxyItemReviewTopAreaBinding((LinearLayout) rootView, rvReview, clMore, clPhotoReview, clReviewInfo, ivPhotoReview, rbStars, tvPhotoReviewTitle, tvReviewCount, tvReviewRating, view_product_review);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message
        // identifies the view rather than a raw number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
