/*
 * Binds the product-review view: a ConstraintLayout root with a photo image (a Fresco
 * SimpleDraweeView) and the clMore container. Unlike most bindings here it offers only the
 * three-argument inflate, so callers always pass a parent and an attach flag. bind looks up the
 * photo, then the container, and throws naming the first one missing.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvarel.R;

/**
 * View binding of layout/view_product_review.xml (generated code in a normal build, written here by hand).
 */
public final class ViewProductReviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView ivPhotoReview;

    @NonNull
    public final ConstraintLayout clMore;

    private ViewProductReviewBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView ivPhotoReview, @NonNull ConstraintLayout clMore) {
        this.rootView = rootView;
        this.ivPhotoReview = ivPhotoReview;
        this.clMore = clMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProductReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated unattached. With attachToParent true, the parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.view_product_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProductReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If ivPhotoReview is missing, the break leaves id at its ID, so clMore is never
            // looked up.
            id = R.id.ivPhotoReview;
            SimpleDraweeView ivPhotoReview = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoReview == null) {
                break missingId;
            }
            id = R.id.clMore;
            ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
            if (clMore == null) {
                break missingId;
            }
            return new ViewProductReviewBinding((ConstraintLayout) rootView, ivPhotoReview, clMore);
        }
        // The local missingId has the same name as the block label. Java keeps labels and
        // variables in separate namespaces, so both are legal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
