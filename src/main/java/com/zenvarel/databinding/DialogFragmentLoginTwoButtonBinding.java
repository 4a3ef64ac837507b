/*
 * Holds typed references to the views of the dialog_fragment_login_two_button layout: a
 * LinearLayout root with a close ImageView and five TextViews. The inflate overloads produce the
 * view tree and bind resolves each child by id. Lookups run one after another, and the first child
 * not found stops them and raises a NullPointerException naming that id. When every lookup
 * succeeds, the constructor stores all seven views in final fields that never change afterwards.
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
 * View binding of layout/dialog_fragment_login_two_button.xml (generated code in a normal build, written here by hand).
 */
public final class DialogFragmentLoginTwoButtonBinding implements ViewBinding {
    /**
     * The root of the inflated tree, exposed through getRoot. bind casts the supplied view to
     * LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentSub;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCancel;

    private DialogFragmentLoginTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvContentSub, @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvContentSub = tvContentSub;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLoginTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLoginTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so the view is never added twice. It is
        // added only on the next line and only when the caller asks, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_login_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLoginTwoButtonBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in order: iv_close, tv_title, tv_content, tv_content_sub, tv_confirm,
        // tv_cancel. Each sets id first, so a break leaves id at the failing child. For example,
        // if iv_close and tv_title exist but tv_content does not, the exception names tv_content
        // and the later three are never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_sub;
            TextView tvContentSub = ViewBindings.findChildViewById(rootView, id);
            if (tvContentSub == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. A root that is not a
            // LinearLayout fails here with a ClassCastException.
            return new DialogFragmentLoginTwoButtonBinding((LinearLayout) rootView, ivClose, tvTitle, tvContent, tvContentSub, tvConfirm, tvCancel);
        }
        // The resource name, not the raw integer, goes into the message, so the missing view can
        // be identified directly.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
