/*
 * Holds typed references to the views of the epoxy_item_comment layout: a LinearLayout root, an
 * ImageButton and three TextViews. Inflation ends in bind, which searches the children by id in
 * order. It builds the holder only when every child is found, and otherwise throws a
 * NullPointerException naming the first missing resource.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_comment.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemCommentBinding implements ViewBinding {
    /**
     * getRoot returns this. bind gets it by casting the supplied view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibtnDel;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView title;

    private EpoxyItemCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibtnDel, @NonNull TextView tvDate, @NonNull TextView detail, @NonNull TextView title) {
        this.rootView = rootView;
        this.ibtnDel = ibtnDel;
        this.tvDate = tvDate;
        this.detail = detail;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. When attachToParent is true the view is added
        // explicitly, and parent must then be non-null.
        View root = inflater.inflate(R.layout.epoxy_item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemCommentBinding bind(@NonNull View rootView) {
        int id;
        // The order is ibtnDel, tvDate, detail, title, and id is updated before each search. For
        // example, a layout missing only title passes three lookups and then reports title.
        missingId: {
            id = R.id.ibtnDel;
            ImageButton ibtnDel = ViewBindings.findChildViewById(rootView, id);
            if (ibtnDel == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. A root of any other class than
            // LinearLayout fails here with a ClassCastException.
            return new EpoxyItemCommentBinding((LinearLayout) rootView, ibtnDel, tvDate, detail, title);
        }
        // Converts the integer id held at the break into its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
