/*
 * Binds the review-modify item: a LinearLayout root with a divider view and a text. Both inflate
 * overloads end in bind, which finds the divider, then the text, and builds the holder only when
 * both exist. A missing one ends in a NullPointerException whose message carries that view's
 * resource name.
 */
package com.zenvarel.databinding;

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
 * View binding of layout/item_review_modify.xml (generated code in a normal build, written here by hand).
 */
public final class ItemReviewModifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final TextView tvReviewModify;

    private ItemReviewModifyBinding(@NonNull LinearLayout rootView, @NonNull View divider1, @NonNull TextView tvReviewModify) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.tvReviewModify = tvReviewModify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReviewModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is no attach, and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReviewModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_review_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReviewModifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, on a break, it names the view that was not
            // found.
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.tvReviewModify;
            TextView tvReviewModify = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewModify == null) {
                break missingId;
            }

            // Casts the root; a root of another view type throws ClassCastException instead of the
            // missing-view error.
            return new ItemReviewModifyBinding((LinearLayout) rootView, divider1, tvReviewModify);
        }
        // Reached only by a break out of the block above.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
