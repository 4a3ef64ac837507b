/*
 * Binds the epoxy_item_product_bookmark_count layout's LinearLayout root and 16 child views to
 * typed public fields. The children are nine TextViews, two ConstraintLayouts, a nested
 * LinearLayout, an ImageView, an ImageButton, a SimpleDraweeView and a LottieAnimationView. Both
 * inflate overloads build the tree and pass its root to bind. bind performs the 16 lookups in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Every field is
 * final and non-null once construction succeeds, and nothing here sets text, images or listeners.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_product_bookmark_count.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemProductBookmarkCountBinding implements ViewBinding {
    /**
     * Root of the layout; llOriginalPrice is a separate LinearLayout found inside it, not this
     * view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAd;

    /**
     * Found under R.id.tv_product_name. Several fields map to snake_case ids (cl_content,
     * tv_sold_out, tv_sale_percent, tv_seller_name, ibtn_heart, lottie_heart), so searching the
     * layout XML for the field name misses them.
     */
    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView tvSoldOut;

    /**
     * Typed LinearLayout, so the view under R.id.llOriginalPrice must be a LinearLayout or the
     * lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llOriginalPrice;

    @NonNull
    public final TextView tvProductSalePrice;

    @NonNull
    public final TextView tvProductPrice;

    @NonNull
    public final TextView tvSalePercent;

    @NonNull
    public final TextView tvSellerName;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final ConstraintLayout clProduct;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvWon;

    @NonNull
    public final ImageButton ibtnHeart;

    /**
     * Typed SimpleDraweeView rather than ImageView, so the view under R.id.ivProduct must be of
     * that class for bind to succeed.
     */
    @NonNull
    public final SimpleDraweeView ivProduct;

    @NonNull
    public final LottieAnimationView lottieHeart;

    /**
     * Private and called only from bind once all 16 lookups succeeded. Its view parameters are
     * positional, so a new field must be added at the same position here, in the assignments and
     * in bind's call.
     */
    private EpoxyItemProductBookmarkCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAd, @NonNull TextView tvProductName, @NonNull ConstraintLayout clContent, @NonNull TextView tvSoldOut, @NonNull LinearLayout llOriginalPrice, @NonNull TextView tvProductSalePrice, @NonNull TextView tvProductPrice, @NonNull TextView tvSalePercent, @NonNull TextView tvSellerName, @NonNull TextView tvCount, @NonNull ConstraintLayout clProduct, @NonNull TextView tvIndex, @NonNull TextView tvWon, @NonNull ImageButton ibtnHeart, @NonNull SimpleDraweeView ivProduct, @NonNull LottieAnimationView lottieHeart) {
        this.rootView = rootView;
        this.ivAd = ivAd;
        this.tvProductName = tvProductName;
        this.clContent = clContent;
        this.tvSoldOut = tvSoldOut;
        this.llOriginalPrice = llOriginalPrice;
        this.tvProductSalePrice = tvProductSalePrice;
        this.tvProductPrice = tvProductPrice;
        this.tvSalePercent = tvSalePercent;
        this.tvSellerName = tvSellerName;
        this.tvCount = tvCount;
        this.clProduct = clProduct;
        this.tvIndex = tvIndex;
        this.tvWon = tvWon;
        this.ibtnHeart = ibtnHeart;
        this.ivProduct = ivProduct;
        this.lottieHeart = lottieHeart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemProductBookmarkCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemProductBookmarkCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the item root is returned. Parent, if given, only supplies layout
        // params, and addView attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.epoxy_item_product_bookmark_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemProductBookmarkCountBinding bind(@NonNull View rootView) {
        // Holds the id being tried. Each step writes it before the lookup, so a break leaves the
        // missing id in place.
        int id;
        missingId: {
            id = R.id.ivAd;
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.tv_sold_out;
            TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
            if (tvSoldOut == null) {
                break missingId;
            }

            id = R.id.llOriginalPrice;
            LinearLayout llOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (llOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvProductSalePrice;
            TextView tvProductSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductSalePrice == null) {
                break missingId;
            }

            id = R.id.tvProductPrice;
            TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_sale_percent;
            TextView tvSalePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvSalePercent == null) {
                break missingId;
            }

            id = R.id.tv_seller_name;
            TextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSellerName == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.clProduct;
            ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
            if (clProduct == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tvWon;
            TextView tvWon = ViewBindings.findChildViewById(rootView, id);
            if (tvWon == null) {
                break missingId;
            }

            id = R.id.ibtn_heart;
            ImageButton ibtnHeart = ViewBindings.findChildViewById(rootView, id);
            if (ibtnHeart == null) {
                break missingId;
            }

            id = R.id.ivProduct;
            // The generic lookup casts to SimpleDraweeView on assignment. Another view class under
            // this id throws ClassCastException instead of reaching the missing-view message.
            SimpleDraweeView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.lottie_heart;
            LottieAnimationView lottieHeart = ViewBindings.findChildViewById(rootView, id);
            if (lottieHeart == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; the 16 views follow in
            // constructor parameter order.
            return new EpoxyItemProductBookmarkCountBinding((LinearLayout) rootView, ivAd, tvProductName, clContent, tvSoldOut, llOriginalPrice, tvProductSalePrice, tvProductPrice, tvSalePercent, tvSellerName, tvCount, clProduct, tvIndex, tvWon, ibtnHeart, ivProduct, lottieHeart);
        }
        // Example: if every lookup through tvWon succeeds but R.id.ibtn_heart is absent, id still
        // holds it here, and the message ends with a package:id/ibtn_heart resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
