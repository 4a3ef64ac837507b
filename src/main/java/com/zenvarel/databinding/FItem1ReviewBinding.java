/*
 * Binds a single review item layout: a LinearLayout root with thirteen required child views,
 * including a RatingBar, a ViewPager2, a nested LinearLayout, a Button and a CircleIndicator. Both
 * inflate overloads end in bind, which searches for each id in the order of the constructor's
 * parameters, stops at the first absent one and throws with its name. A successful bind fills
 * every public final field, and getRoot returns the same LinearLayout that was passed in.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import com.zenvarel.app.view.CircleIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zenvarel.R;

/**
 * View binding of layout/f_item_1_review.xml (generated code in a normal build, written here by hand).
 */
public final class FItem1ReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a plain View, so any widget under this id satisfies the lookup.
     */
    @NonNull
    public final View viewUnderline;

    @NonNull
    public final RatingBar rbStar;

    @NonNull
    public final TextView tvSatisfying;

    @NonNull
    public final ViewPager2 vpPhoto;

    @NonNull
    public final LinearLayout llOption;

    @NonNull
    public final Button btnLikeUser;

    @NonNull
    public final TextView tvSpec;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvReview;

    /**
     * The lookup only requires that the view under this id is an instance of the project's
     * CircleIndicator class.
     */
    @NonNull
    public final CircleIndicator circleIndicator;

    private FItem1ReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull View viewUnderline, @NonNull RatingBar rbStar, @NonNull TextView tvSatisfying, @NonNull ViewPager2 vpPhoto, @NonNull LinearLayout llOption, @NonNull Button btnLikeUser, @NonNull TextView tvSpec, @NonNull TextView tvDot, @NonNull TextView tvReport, @NonNull TextView tvReview, @NonNull CircleIndicator circleIndicator) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.viewUnderline = viewUnderline;
        this.rbStar = rbStar;
        this.tvSatisfying = tvSatisfying;
        this.vpPhoto = vpPhoto;
        this.llOption = llOption;
        this.btnLikeUser = btnLikeUser;
        this.tvSpec = tvSpec;
        this.tvDot = tvDot;
        this.tvReport = tvReport;
        this.tvReview = tvReview;
        this.circleIndicator = circleIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FItem1ReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FItem1ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root, which
        // bind needs to cast to LinearLayout; attaching here instead would return parent.
        View root = inflater.inflate(R.layout.f_item_1_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FItem1ReviewBinding bind(@NonNull View rootView) {
        // id is updated before every lookup and read only after the labeled block is left, so the
        // exception always names the id of the lookup that returned null.
        int id;
        missingId: {
            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // tv_title is also used by the title layouts bound elsewhere; the search covers only
            // this rootView's children and their descendants, so a view with that id outside this
            // item is not picked up.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewUnderline;
            View viewUnderline = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderline == null) {
                break missingId;
            }

            id = R.id.rbStar;
            RatingBar rbStar = ViewBindings.findChildViewById(rootView, id);
            if (rbStar == null) {
                break missingId;
            }

            id = R.id.tvSatisfying;
            TextView tvSatisfying = ViewBindings.findChildViewById(rootView, id);
            if (tvSatisfying == null) {
                break missingId;
            }

            id = R.id.vpPhoto;
            // The found view is cast to ViewPager2 through the generic return type, so a different
            // widget under vpPhoto throws ClassCastException at this assignment instead of
            // breaking out.
            ViewPager2 vpPhoto = ViewBindings.findChildViewById(rootView, id);
            if (vpPhoto == null) {
                break missingId;
            }

            id = R.id.llOption;
            LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
            if (llOption == null) {
                break missingId;
            }

            id = R.id.btnLikeUser;
            Button btnLikeUser = ViewBindings.findChildViewById(rootView, id);
            if (btnLikeUser == null) {
                break missingId;
            }

            id = R.id.tvSpec;
            TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
            if (tvSpec == null) {
                break missingId;
            }

            id = R.id.tvDot;
            TextView tvDot = ViewBindings.findChildViewById(rootView, id);
            if (tvDot == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tvReview;
            TextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            // This is the last lookup. If only this view is missing, all twelve earlier views have
            // been found and discarded, and the message names circleIndicator's id.
            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            // Runs only when none of the thirteen lookups broke out; the root must be a
            // LinearLayout or the cast throws.
            return new FItem1ReviewBinding((LinearLayout) rootView, tvDate, tvTitle, viewUnderline, rbStar, tvSatisfying, vpPhoto, llOption, btnLikeUser, tvSpec, tvDot, tvReport, tvReview, circleIndicator);
        }
        // getResourceName converts the int id into its package:type/entry name for a readable
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
