/*
 * Holds typed references to the views of the epoxy_item_banner layout: a LinearLayout root, a
 * ViewPager2, a ConstraintLayout, a TextView and two views kept only as plain View. The inflate
 * overloads produce the tree and bind resolves every child by id. A missing child aborts the
 * lookups and raises a NullPointerException with that child's resource name, so a holder exists
 * only with all five children present.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_banner.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemBannerBinding implements ViewBinding {
    /**
     * This is the object getRoot returns. bind sets it by casting the received view, so that view
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 bannerViewPager;

    @NonNull
    public final ConstraintLayout clIndicator;

    @NonNull
    public final TextView tvCount;

    /**
     * Typed only as View, so any widget with this id satisfies the lookup and callers must cast if
     * they need more.
     */
    @NonNull
    public final View viewPager;

    /**
     * Also a plain View. bind accepts any view type that carries the bannerType id.
     */
    @NonNull
    public final View bannerType;

    private EpoxyItemBannerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 bannerViewPager, @NonNull ConstraintLayout clIndicator, @NonNull TextView tvCount, @NonNull View viewPager, @NonNull View bannerType) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
        this.clIndicator = clIndicator;
        this.tvCount = tvCount;
        this.viewPager = viewPager;
        this.bannerType = bannerType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. Attachment happens just below and only on request, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.epoxy_item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemBannerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the order bannerViewPager, clIndicator, tvCount, viewPager, bannerType,
        // and each sets id before searching. If clIndicator is absent, for instance, the loop
        // stops there, id holds R.id.clIndicator, and tvCount onward are never looked up.
        missingId: {
            id = R.id.bannerViewPager;
            ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.clIndicator;
            ConstraintLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
            if (clIndicator == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.viewPager;
            View viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bannerType;
            View bannerType = ViewBindings.findChildViewById(rootView, id);
            if (bannerType == null) {
                break missingId;
            }

            // All five lookups succeeded. The root cast to LinearLayout can still fail with a
            // ClassCastException if the layout's root type differs.
            return new EpoxyItemBannerBinding((LinearLayout) rootView, bannerViewPager, clIndicator, tvCount, viewPager, bannerType);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
