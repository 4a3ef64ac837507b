/*
 * Gives typed, direct references to the views of the cart list layout. The constructor takes the
 * root and each child in a fixed order and stores each one in its own final field, so callers
 * reach views without lookups by id. The class checks nothing and builds nothing itself; whoever
 * constructs it must pass views that match the layout.
 */
package com.zenvarel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvarel.app.view.ScrollRecyclerView;

/**
 * View binding of layout/activity_cart_list.xml (generated code in a normal build, written here by hand);
 * cart_frag.CartListFragment binds it.
 */
public final class ActivityCartListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout bottomSheetPurchase;

    @NonNull
    public final ConstraintLayout clSelect;

    @NonNull
    public final FrameLayout flBottomSheetBackground;

    @NonNull
    public final FrameLayout fragment;

    /**
     * This is a nested binding for an included layout rather than a view, so its own children are
     * reached through it and not through this class.
     */
    @NonNull
    public final IncludeRecyclerViewBinding includeRecyclerView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivProductCountInfo;

    /**
     * Typed as the app's own ScrollRecyclerView from com.zenvarel.app.view, so callers can use
     * that class's members without a cast.
     */
    @NonNull
    public final ScrollRecyclerView recyclerView;

    @NonNull
    public final TextView tvDeleteSelected;

    @NonNull
    public final TextView tvDeleteSoldOut;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final View viewAppbar;

    @NonNull
    public final View viewDim;

    @NonNull
    public final View viewDividerSelectGroup;

    /**
     * The parameters follow the field order one for one, and every one is annotated NonNull.
     * Swapping two arguments of the same type, such as two TextViews, compiles but binds the wrong
     * view.
     */
    public ActivityCartListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull ConstraintLayout bottomSheetPurchase, @NonNull ConstraintLayout clSelect, @NonNull FrameLayout flBottomSheetBackground, @NonNull FrameLayout fragment, @NonNull IncludeRecyclerViewBinding includeRecyclerView, @NonNull ImageView ivBack, @NonNull ImageView ivProductCountInfo, @NonNull ScrollRecyclerView recyclerView, @NonNull TextView tvDeleteSelected, @NonNull TextView tvDeleteSoldOut, @NonNull TextView tvOrder, @NonNull TextView tvSelectAll, @NonNull View viewAppbar, @NonNull View viewDim, @NonNull View viewDividerSelectGroup) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomSheetPurchase = bottomSheetPurchase;
        this.clSelect = clSelect;
        this.flBottomSheetBackground = flBottomSheetBackground;
        this.fragment = fragment;
        this.includeRecyclerView = includeRecyclerView;
        this.ivBack = ivBack;
        this.ivProductCountInfo = ivProductCountInfo;
        this.recyclerView = recyclerView;
        this.tvDeleteSelected = tvDeleteSelected;
        this.tvDeleteSoldOut = tvDeleteSoldOut;
        this.tvOrder = tvOrder;
        this.tvSelectAll = tvSelectAll;
        this.viewAppbar = viewAppbar;
        this.viewDim = viewDim;
        this.viewDividerSelectGroup = viewDividerSelectGroup;
    }

    /**
     * Implements ViewBinding and returns the same root instance on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
