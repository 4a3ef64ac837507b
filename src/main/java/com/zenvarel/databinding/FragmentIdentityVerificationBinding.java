/*
 * Wraps an inflated fragment_identity_verification layout whose LinearLayout root holds a
 * CertifyPhoneView, a close ImageView and a TextView. inflate creates the tree without attaching
 * it, optionally adds it to the parent, and then calls bind. bind looks the three IDs up in order
 * and returns a binding only if all are present. Otherwise it throws a NullPointerException naming
 * the first missing ID.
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
import com.zenvarel.app.view.CertifyPhoneView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_identity_verification.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentIdentityVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An app-defined view class. Its lookup result is assigned to this type, so a view of another
     * class under that ID fails with ClassCastException inside bind.
     */
    @NonNull
    public final CertifyPhoneView cvCertifyPhone;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvIdentityComplete;

    private FragmentIdentityVerificationBinding(@NonNull LinearLayout rootView, @NonNull CertifyPhoneView cvCertifyPhone, @NonNull ImageView ivClose, @NonNull TextView tvIdentityComplete) {
        this.rootView = rootView;
        this.cvCertifyPhone = cvCertifyPhone;
        this.ivClose = ivClose;
        this.tvIdentityComplete = tvIdentityComplete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the caller must attach getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root that bind expects. Passing true
        // would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_identity_verification, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIdentityVerificationBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw below, with id set to the ID that was not found.
        missingId: {
            id = R.id.cvCertifyPhone;
            CertifyPhoneView cvCertifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (cvCertifyPhone == null) {
                break missingId;
            }

            // The field name ivClose maps to the snake_case ID iv_close, so renaming the ID in XML
            // changes this line, not the field.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvIdentityComplete;
            TextView tvIdentityComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentityComplete == null) {
                break missingId;
            }

            // All three views were found. The root must be a LinearLayout, or the cast throws.
            return new FragmentIdentityVerificationBinding((LinearLayout) rootView, cvCertifyPhone, ivClose, tvIdentityComplete);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
