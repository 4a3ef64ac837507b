package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvarel.R;

/**
 * View binding of layout/activity_review_list.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityReviewListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton ibtnTopScroll;

    @NonNull
    public final IncludeRecyclerViewBinding includeRecyclerView;

    @NonNull
    public final View toolbar;

    @NonNull
    public final View view_appbar;

    private ActivityReviewListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageButton ibtnTopScroll, @NonNull IncludeRecyclerViewBinding includeRecyclerView, @NonNull View toolbar, @NonNull View view_appbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ibtnTopScroll = ibtnTopScroll;
        this.includeRecyclerView = includeRecyclerView;
        this.toolbar = toolbar;
        this.view_appbar = view_appbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_review_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReviewListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.ibtnTopScroll;
            ImageButton ibtnTopScroll = ViewBindings.findChildViewById(rootView, id);
            if (ibtnTopScroll == null) {
                break missingId;
            }

            id = R.id.includeRecyclerView;
            View includeRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
            if (includeRecyclerViewView == null) {
                break missingId;
            }
            IncludeRecyclerViewBinding includeRecyclerView = IncludeRecyclerViewBinding.bind(includeRecyclerViewView);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_appbar;
            View view_appbar = ViewBindings.findChildViewById(rootView, id);
            if (view_appbar == null) {
                break missingId;
            }

            return new ActivityReviewListBinding((LinearLayout) rootView, appBar, ibtnTopScroll, includeRecyclerView, toolbar, view_appbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
