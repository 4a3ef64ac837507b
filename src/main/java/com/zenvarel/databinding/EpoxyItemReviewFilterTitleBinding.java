/*
 * Wraps the title item layout so callers get its root LinearLayout and the required title TextView
 * without repeated lookups. Both inflate overloads end in bind, which finds the child by its
 * resource id and throws if it is missing, so construction never happens with a partial view tree.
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
 * View binding of layout/epoxy_item_review_filter_title.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemReviewFilterTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private EpoxyItemReviewFilterTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemReviewFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not turned into
        // layout parameters, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemReviewFilterTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_review_filter_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemReviewFilterTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The unchecked cast requires the layout's root element to be a LinearLayout; any
            // other root type throws ClassCastException here, after the child lookup has already
            // succeeded.
            return new EpoxyItemReviewFilterTitleBinding((LinearLayout) rootView, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
