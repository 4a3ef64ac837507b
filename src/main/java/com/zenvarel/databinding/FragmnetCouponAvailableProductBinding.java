/*
 * Binds the coupon-available-product layout: it inflates or takes a LinearLayout root, finds an
 * included recycler-view block and a top-scroll image button beneath it, and keeps them as fields.
 * Both inflate overloads end in bind. bind looks up the two children in order and passes the
 * included block's root to IncludeRecyclerViewBinding.bind, so that class's own required views are
 * checked as well. A missing child ends in a NullPointerException that names its resource, and a
 * root that is not a LinearLayout fails at the cast.
 */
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
import com.zenvarel.R;

/**
 * View binding of layout/fragmnet_coupon_available_product.xml (generated code in a normal build, written here by hand).
 */
public final class FragmnetCouponAvailableProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludeRecyclerViewBinding includeRecyclerView;

    @NonNull
    public final ImageButton ibtnTopScroll;

    private FragmnetCouponAvailableProductBinding(@NonNull LinearLayout rootView, @NonNull IncludeRecyclerViewBinding includeRecyclerView, @NonNull ImageButton ibtnTopScroll) {
        this.rootView = rootView;
        this.includeRecyclerView = includeRecyclerView;
        this.ibtnTopScroll = ibtnTopScroll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmnetCouponAvailableProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmnetCouponAvailableProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false and the attach is done by hand below, so bind always
        // receives the layout's own root rather than the parent. An attachToParent of true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragmnet_coupon_available_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmnetCouponAvailableProductBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just searched,
        // so the exception below names the first missing view in lookup order.
        missingId: {
            id = R.id.includeRecyclerView;
            View includeRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
            if (includeRecyclerViewView == null) {
                break missingId;
            }
            IncludeRecyclerViewBinding includeRecyclerView = IncludeRecyclerViewBinding.bind(includeRecyclerViewView);

            id = R.id.ibtnTopScroll;
            ImageButton ibtnTopScroll = ViewBindings.findChildViewById(rootView, id);
            if (ibtnTopScroll == null) {
                break missingId;
            }

            return new FragmnetCouponAvailableProductBinding((LinearLayout) rootView, includeRecyclerView, ibtnTopScroll);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
