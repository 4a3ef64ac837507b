/*
 * Holds typed references to the views of the dialog_fragment_push_agree layout: a LinearLayout
 * root, a close ImageView and two TextViews, tvConfirm and tvDecline. Inflation always goes
 * through bind. bind looks up the three children by id in order and returns a populated holder, or
 * throws an exception naming the first id it did not find.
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
 * View binding of layout/dialog_fragment_push_agree.xml (generated code in a normal build, written here by hand).
 */
public final class DialogFragmentPushAgreeBinding implements ViewBinding {
    /**
     * getRoot returns this. bind fills it by casting the received view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDecline;

    private DialogFragmentPushAgreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvDecline) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvDecline = tvDecline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPushAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPushAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The explicit addView below runs only when
        // attachToParent is true and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.dialog_fragment_push_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPushAgreeBinding bind(@NonNull View rootView) {
        int id;
        // The order is iv_close, tv_confirm, tvDecline. If, say, only tvDecline is missing, the
        // first two lookups succeed, id ends at R.id.tvDecline and the message names it.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDecline;
            TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
            if (tvDecline == null) {
                break missingId;
            }

            // The cast happens after all three children are found, so a non-LinearLayout root
            // raises a ClassCastException rather than the missing-view error.
            return new DialogFragmentPushAgreeBinding((LinearLayout) rootView, ivClose, tvConfirm, tvDecline);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
