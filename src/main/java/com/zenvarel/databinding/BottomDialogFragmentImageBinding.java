/*
 * Inflates or binds the image bottom dialog layout: a LinearLayout root with a close button, a
 * Fresco SimpleDraweeView for the image and a title text. Both inflate overloads go through bind.
 * bind looks up the three children in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws, naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_image.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibtnClose;

    @NonNull
    public final SimpleDraweeView ivImage;

    @NonNull
    public final TextView tvTitle;

    private BottomDialogFragmentImageBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibtnClose, @NonNull SimpleDraweeView ivImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ibtnClose = ibtnClose;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout params from it;
        // attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentImageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to the single throw below, with id
        // still holding the ID that failed. Example: if ibtn_close is found but iv_image is not,
        // the break happens with id set to R.id.iv_image, and tv_title is never searched.
        missingId: {
            id = R.id.ibtn_close;
            ImageButton ibtnClose = ViewBindings.findChildViewById(rootView, id);
            if (ibtnClose == null) {
                break missingId;
            }

            id = R.id.iv_image;
            SimpleDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BottomDialogFragmentImageBinding((LinearLayout) rootView, ibtnClose, ivImage, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
