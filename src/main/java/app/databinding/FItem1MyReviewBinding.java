/*
 * Wraps the review list item layout so that callers reach its sixteen child views through typed
 * final fields. Both inflate overloads inflate the layout and pass the root to bind, which can
 * also be called directly on a tree that already exists. bind resolves every id in a fixed order
 * and calls the private constructor only when none is absent, so every field holds a non-null
 * view. No field changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zenvarel.app.view.CircleIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvarel.R;

/**
 * View binding of layout/f_item_1_my_review.xml (generated code in a normal build, written here by hand).
 */
public final class FItem1MyReviewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to LinearLayout, so a different root type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLikeUser;

    @NonNull
    public final LinearLayout llOption;

    @NonNull
    public final RatingBar rbStar;

    @NonNull
    public final SimpleDraweeView sdvProduct;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPointStatus;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvReview;

    @NonNull
    public final TextView tvSatisfying;

    @NonNull
    public final TextView tvSpec;

    @NonNull
    public final View view;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final ViewPager2 vpPhoto;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ConstraintLayout clProduct;

    @NonNull
    public final CircleIndicator circleIndicator;

    /**
     * Private, so instances come only from bind; the constructor stores the seventeen references
     * as given and checks none of them.
     */
    private FItem1MyReviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnLikeUser, @NonNull LinearLayout llOption, @NonNull RatingBar rbStar, @NonNull SimpleDraweeView sdvProduct, @NonNull TextView tvDate, @NonNull TextView tvPointStatus, @NonNull TextView tvProductName, @NonNull TextView tvReview, @NonNull TextView tvSatisfying, @NonNull TextView tvSpec, @NonNull View view, @NonNull View viewBottom, @NonNull ViewPager2 vpPhoto, @NonNull ImageView ivMore, @NonNull ConstraintLayout clProduct, @NonNull CircleIndicator circleIndicator) {
        this.rootView = rootView;
        this.btnLikeUser = btnLikeUser;
        this.llOption = llOption;
        this.rbStar = rbStar;
        this.sdvProduct = sdvProduct;
        this.tvDate = tvDate;
        this.tvPointStatus = tvPointStatus;
        this.tvProductName = tvProductName;
        this.tvReview = tvReview;
        this.tvSatisfying = tvSatisfying;
        this.tvSpec = tvSpec;
        this.view = view;
        this.viewBottom = viewBottom;
        this.vpPhoto = vpPhoto;
        this.ivMore = ivMore;
        this.clProduct = clProduct;
        this.circleIndicator = circleIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root has no container layout params
     * until it is added somewhere.
     */
    @NonNull
    public static FItem1MyReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent so that layout params come from it, yet always inflates with attach false;
     * addView attaches afterwards when asked, and that throws if parent is null.
     */
    @NonNull
    public static FItem1MyReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.f_item_1_my_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores its id before searching, so a break leaves id naming the first absent view
     * in this order. For example, if every view through tvSpec exists but the one with id view
     * does not, id holds R.id.view at the break, and viewBottom through circleIndicator are never
     * searched.
     */
    @NonNull
    public static FItem1MyReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnLikeUser;
            Button btnLikeUser = ViewBindings.findChildViewById(rootView, id);
            if (btnLikeUser == null) {
                break missingId;
            }

            id = R.id.llOption;
            LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
            if (llOption == null) {
                break missingId;
            }

            id = R.id.rbStar;
            RatingBar rbStar = ViewBindings.findChildViewById(rootView, id);
            if (rbStar == null) {
                break missingId;
            }

            id = R.id.sdvProduct;
            SimpleDraweeView sdvProduct = ViewBindings.findChildViewById(rootView, id);
            if (sdvProduct == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvPointStatus;
            TextView tvPointStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPointStatus == null) {
                break missingId;
            }

            // The resource id is tv_product_name while the field is tvProductName; a change in the
            // layout must be matched here.
            id = R.id.tv_product_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvReview;
            TextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            id = R.id.tvSatisfying;
            TextView tvSatisfying = ViewBindings.findChildViewById(rootView, id);
            if (tvSatisfying == null) {
                break missingId;
            }

            id = R.id.tvSpec;
            TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
            if (tvSpec == null) {
                break missingId;
            }

            // The resource id here is simply view; it is typed as a plain View, so no cast can
            // fail for it.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The resource id is view_bottom, which maps to the field viewBottom.
            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.vpPhoto;
            ViewPager2 vpPhoto = ViewBindings.findChildViewById(rootView, id);
            if (vpPhoto == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.clProduct;
            ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
            if (clProduct == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups return non-null, which is what backs the
            // @NonNull on each field.
            return new FItem1MyReviewBinding((LinearLayout) rootView, btnLikeUser, llOption, rbStar, sdvProduct, tvDate, tvPointStatus, tvProductName, tvReview, tvSatisfying, tvSpec, view, viewBottom, vpPhoto, ivMore, clProduct, circleIndicator);
        }
        // Only the break path gets here; the message carries the full resource name of the first
        // view that was not found.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
