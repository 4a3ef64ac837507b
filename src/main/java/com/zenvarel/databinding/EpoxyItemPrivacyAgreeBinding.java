/*
 * Inflates or wraps the epoxy_item_privacy_agree layout and exposes its LinearLayout root, one
 * TextView and one ImageView. bind looks up tvPrivacyAgree first and ivPrivacyAgree second. The
 * first lookup that returns null sends control out of the labeled block to a NullPointerException
 * naming that id.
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
 * View binding of layout/epoxy_item_privacy_agree.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemPrivacyAgreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPrivacyAgree;

    @NonNull
    public final ImageView ivPrivacyAgree;

    /**
     * Private; only bind calls it, after both lookups succeeded, so neither view field is ever
     * null.
     */
    private EpoxyItemPrivacyAgreeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacyAgree, @NonNull ImageView ivPrivacyAgree) {
        this.rootView = rootView;
        this.tvPrivacyAgree = tvPrivacyAgree;
        this.ivPrivacyAgree = ivPrivacyAgree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout params here. Attaching happens through addView when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.epoxy_item_privacy_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemPrivacyAgreeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvPrivacyAgree;
            TextView tvPrivacyAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyAgree == null) {
                break missingId;
            }

            id = R.id.ivPrivacyAgree;
            ImageView ivPrivacyAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivacyAgree == null) {
                break missingId;
            }

            return new EpoxyItemPrivacyAgreeBinding((LinearLayout) rootView, tvPrivacyAgree, ivPrivacyAgree);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
