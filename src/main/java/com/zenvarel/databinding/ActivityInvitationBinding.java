/*
 * Inflates activity_invitation and resolves five required views: two Buttons, a Fresco
 * SimpleDraweeView, a TextView and a plain View. inflate delegates to bind, which looks each up in
 * order and builds the binding only if all exist; the first absent one ends the search with a
 * NullPointerException carrying its resource name.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_invitation.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityInvitationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnInvitation;

    /**
     * Found under the resource ID iv_image, not ivImage, so renaming the layout ID means changing
     * the lookup in bind as well.
     */
    @NonNull
    public final SimpleDraweeView ivImage;

    @NonNull
    public final TextView tvCouponCode;

    /**
     * Typed as plain View, so any widget-specific use needs a cast.
     */
    @NonNull
    public final View view;

    private ActivityInvitationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy, @NonNull Button btnInvitation, @NonNull SimpleDraweeView ivImage, @NonNull TextView tvCouponCode, @NonNull View view) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnInvitation = btnInvitation;
        this.ivImage = ivImage;
        this.tvCouponCode = tvCouponCode;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root itself; it is added to parent
        // afterwards only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInvitationBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so after a break it identifies the missing view and
        // the remaining lookups are skipped.
        missingId: {
            id = R.id.btnCopy;
            Button btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btnInvitation;
            Button btnInvitation = ViewBindings.findChildViewById(rootView, id);
            if (btnInvitation == null) {
                break missingId;
            }

            id = R.id.iv_image;
            SimpleDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvCouponCode;
            TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCode == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityInvitationBinding((LinearLayout) rootView, btnCopy, btnInvitation, ivImage, tvCouponCode, view);
        }
        // Example: a layout without iv_image leaves id at R.id.iv_image, so the message ends with
        // a name of the form package:id/iv_image.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
