/*
 * Gives typed access to the chip layout's LinearLayout root and its one required TextView. inflate
 * builds the tree from the layout resource and hands it to bind. bind can also be called on a tree
 * inflated elsewhere; it looks up the child and checks the root type before the private
 * constructor runs, so a returned instance has both fields set.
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
 * View binding of layout/epoxy_item_review_filter_chip.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemReviewFilterChipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChip;

    private EpoxyItemReviewFilterChipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChip) {
        this.rootView = rootView;
        this.tvChip = tvChip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemReviewFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemReviewFilterChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater take layout parameters from it while attachToRoot stays
        // false. The view is added by hand below, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.epoxy_item_review_filter_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemReviewFilterChipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvChip;
            TextView tvChip = ViewBindings.findChildViewById(rootView, id);
            if (tvChip == null) {
                break missingId;
            }

            return new EpoxyItemReviewFilterChipBinding((LinearLayout) rootView, tvChip);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
