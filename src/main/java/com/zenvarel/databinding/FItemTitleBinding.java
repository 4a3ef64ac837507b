/*
 * Binds the section title layout: a LinearLayout root with a title TextView, an ImageView and a
 * content view. inflate creates the tree and passes it to bind, which requires all three ids to be
 * present, in that order, before constructing the object.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/f_item_title.xml (generated code in a normal build, written here by hand).
 */
public final class FItemTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivMore;

    /**
     * Typed as plain View, so the layout may place any widget or container under this id.
     */
    @NonNull
    public final View contentLayout;

    private FItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivMore, @NonNull View contentLayout) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivMore = ivMore;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the title layout's own root for bind;
        // attaching is done afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.f_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FItemTitleBinding bind(@NonNull View rootView) {
        // If, say, tv_title is found but ivMore is not, the break leaves id at R.id.ivMore and the
        // contentLayout lookup never runs.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout top element and throws ClassCastException
            // otherwise.
            return new FItemTitleBinding((LinearLayout) rootView, tvTitle, ivMore, contentLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
