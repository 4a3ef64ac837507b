/*
 * Wraps an inflated fragment_photo_select_activity layout: three ImageViews and one plain View
 * under a LinearLayout root. inflate creates the tree detached, optionally adds it to the parent,
 * and calls bind. bind resolves the four IDs in declaration order, returns the binding only when
 * all exist, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_photo_select_activity.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentPhotoSelectActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView touchIv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCount;

    /**
     * The field keeps the ID's exact spelling, img_loding_placeholder. Because it is typed View,
     * no narrowing cast is applied.
     */
    @NonNull
    public final View img_loding_placeholder;

    private FragmentPhotoSelectActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView touchIv, @NonNull ImageView ivClose, @NonNull ImageView ivCount, @NonNull View img_loding_placeholder) {
        this.rootView = rootView;
        this.touchIv = touchIv;
        this.ivClose = ivClose;
        this.ivCount = ivCount;
        this.img_loding_placeholder = img_loding_placeholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so attaching getRoot() is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root. Attaching is handled by addView below.
        View root = inflater.inflate(R.layout.fragment_photo_select_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoSelectActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw, and id holds the ID that failed.
        missingId: {
            id = R.id.touchIv;
            ImageView touchIv = ViewBindings.findChildViewById(rootView, id);
            if (touchIv == null) {
                break missingId;
            }

            // ivClose is looked up by the snake_case ID iv_close.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCount;
            ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
            if (ivCount == null) {
                break missingId;
            }

            id = R.id.img_loding_placeholder;
            View img_loding_placeholder = ViewBindings.findChildViewById(rootView, id);
            if (img_loding_placeholder == null) {
                break missingId;
            }

            // All four views were found. The cast requires a LinearLayout root.
            return new FragmentPhotoSelectActivityBinding((LinearLayout) rootView, touchIv, ivClose, ivCount, img_loding_placeholder);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
