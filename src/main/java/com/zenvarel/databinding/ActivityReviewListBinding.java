/*
 * Holds the root and four child views of the review list screen. A caller has already found these
 * views and passes them to the public constructor, so this class looks nothing up and checks
 * nothing. getRoot returns the root layout that the caller supplied.
 */
package com.zenvarel.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.databinding.RefreshListBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of layout/activity_review_list.xml (generated code in a normal build, written here by hand);
 * product_epoxy_frag.review_list.BindingFactory binds it.
 */
public final class ActivityReviewListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton ibtnTopScroll;

    /**
     * Kept as the included layout's own binding object rather than a bare view, so that layout's
     * children are reached through it.
     */
    @NonNull
    public final app.databinding.RefreshListBinding includeRecyclerView;

    @NonNull
    public final View viewAppbar;

    public ActivityReviewListBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageButton ibtnTopScroll, @NonNull app.databinding.RefreshListBinding includeRecyclerView, @NonNull View viewAppbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ibtnTopScroll = ibtnTopScroll;
        this.includeRecyclerView = includeRecyclerView;
        this.viewAppbar = viewAppbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
