/*
 * Inflates or binds the push consent bottom dialog: a LinearLayout root holding agree and cancel
 * buttons and five TextViews whose IDs start with tvAgree. inflate creates the tree and passes it
 * to bind. bind looks up all seven children one after another and builds the binding in a single
 * constructor call. The first child it cannot find stops the search and is named in the thrown
 * exception.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_push_agree.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentPushAgreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnCancel;

    /**
     * The five TextViews that follow are all required by bind, so removing any one from the layout
     * makes binding throw.
     */
    @NonNull
    public final TextView tvAgreeMarketing;

    @NonNull
    public final TextView tvAgreeMarketingApp;

    @NonNull
    public final TextView tvAgreeMarketingEmail;

    @NonNull
    public final TextView tvAgreeMarketingSms;

    @NonNull
    public final TextView tvAgreeNightPush;

    private BottomDialogFragmentPushAgreeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree, @NonNull Button btnCancel, @NonNull TextView tvAgreeMarketing, @NonNull TextView tvAgreeMarketingApp, @NonNull TextView tvAgreeMarketingEmail, @NonNull TextView tvAgreeMarketingSms, @NonNull TextView tvAgreeNightPush) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.tvAgreeMarketing = tvAgreeMarketing;
        this.tvAgreeMarketingApp = tvAgreeMarketingApp;
        this.tvAgreeMarketingEmail = tvAgreeMarketingEmail;
        this.tvAgreeMarketingSms = tvAgreeMarketingSms;
        this.tvAgreeNightPush = tvAgreeNightPush;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentPushAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentPushAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching gives the root layout params from that parent;
        // attaching then happens separately below.
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_push_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentPushAgreeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so at any break it holds the ID that returned null.
        // Example: with both buttons and tvAgreeMarketing present but tvAgreeMarketingApp absent,
        // the third break is skipped and the fourth fires. The message then names
        // tvAgreeMarketingApp, and the last three TextViews are not searched.
        missingId: {
            id = R.id.btnAgree;
            Button btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tvAgreeMarketing;
            TextView tvAgreeMarketing = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeMarketing == null) {
                break missingId;
            }

            id = R.id.tvAgreeMarketingApp;
            TextView tvAgreeMarketingApp = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeMarketingApp == null) {
                break missingId;
            }

            id = R.id.tvAgreeMarketingEmail;
            TextView tvAgreeMarketingEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeMarketingEmail == null) {
                break missingId;
            }

            id = R.id.tvAgreeMarketingSms;
            TextView tvAgreeMarketingSms = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeMarketingSms == null) {
                break missingId;
            }

            id = R.id.tvAgreeNightPush;
            TextView tvAgreeNightPush = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeNightPush == null) {
                break missingId;
            }

            // The constructor arguments follow the field order. The cast needs a LinearLayout
            // root, or ClassCastException results.
            return new BottomDialogFragmentPushAgreeBinding((LinearLayout) rootView, btnAgree, btnCancel, tvAgreeMarketing, tvAgreeMarketingApp, tvAgreeMarketingEmail, tvAgreeMarketingSms, tvAgreeNightPush);
        }
        // Only reached through a break; getResourceName gives the readable name of the ID that was
        // not found.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
