/*
 * Binds the review filter row's layout to typed fields. inflate builds the view tree from
 * R.layout.f_item_1_product_review_filter and hands its root to bind. bind looks up the
 * photo-review filter and order TextViews by ID and wraps them together with the LinearLayout
 * root. A caller that already holds an inflated view can call bind directly. If either view is
 * absent, bind throws a NullPointerException naming the ID, so a binding that exists always holds
 * both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/f_item_1_product_review_filter.xml (generated code in a normal build, written here by hand).
 */
public final class FItem1ProductReviewFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPhotoReviewFilter;

    @NonNull
    public final TextView tvOrder;

    private FItem1ProductReviewFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhotoReviewFilter, @NonNull TextView tvOrder) {
        this.rootView = rootView;
        this.tvPhotoReviewFilter = tvPhotoReviewFilter;
        this.tvOrder = tvOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FItem1ProductReviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no parent LayoutParams, and the
        // caller attaches the root wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FItem1ProductReviewFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams. false makes
        // the inflater return the layout's own root rather than the parent, which is what bind
        // needs, and the optional attach happens below instead.
        View root = inflater.inflate(R.layout.f_item_1_product_review_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FItem1ProductReviewFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID to id before the lookup, so a break leaves id on the first view
        // not found. For example, if only tv_order is absent, the filter view is found and the
        // message names tv_order.
        missingId: {
            id = R.id.tvPhotoReviewFilter;
            TextView tvPhotoReviewFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoReviewFilter == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            return new FItem1ProductReviewFilterBinding((LinearLayout) rootView, tvPhotoReviewFilter, tvOrder);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
