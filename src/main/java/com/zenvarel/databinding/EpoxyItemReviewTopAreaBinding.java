package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

    private EpoxyItemReviewTopAreaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvReview, @NonNull ConstraintLayout clMore) {
        this.rootView = rootView;
        this.rvReview = rvReview;
        this.clMore = clMore;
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
        View root = inflater.inflate(R.layout.epoxy_item_review_top_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemReviewTopAreaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_review;
            RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
            if (rvReview == null) {
                break missingId;
            }

            id = R.id.cl_more;
            ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
            if (clMore == null) {
                break missingId;
            }

            return new EpoxyItemReviewTopAreaBinding((LinearLayout) rootView, rvReview, clMore);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
