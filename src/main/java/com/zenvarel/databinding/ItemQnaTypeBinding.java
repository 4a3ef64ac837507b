/*
 * Binds a Q&A type list row: a LinearLayout root holding a check image, a title text and a line
 * view. inflate creates the row and passes its root to bind, which finds the three children in
 * order and fails on the first one missing. The image and title IDs are snake_case (iv_check,
 * tv_title) while the fields are camelCase, so a rename on either side has to match the IDs bind
 * uses.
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
 * View binding of layout/item_qna_type.xml (generated code in a normal build, written here by hand).
 */
public final class ItemQnaTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemQnaTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQnaTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQnaTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the view by hand keeps root as the row itself.
        // With attachToParent true, the parent must not be null.
        View root = inflater.inflate(R.layout.item_qna_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQnaTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in field order, so if iv_check and viewLine were both missing, the
            // exception would name iv_check.
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ItemQnaTypeBinding((LinearLayout) rootView, ivCheck, tvTitle, viewLine);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
