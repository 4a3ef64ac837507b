/*
 * Inflates activity_delivery_modify and resolves ten required views: five EditTexts, three
 * Buttons, a LinearLayout and a TextView. Both inflate overloads finish in bind, which finds each
 * view under the root in a fixed order and constructs the binding only after all ten are present.
 * A missing view aborts at the first gap with a NullPointerException naming its resource, so
 * callers never receive a binding with a null field.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_delivery_modify.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityDeliveryModifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhone00;

    @NonNull
    public final Button btnDefaultDelivery;

    @NonNull
    public final LinearLayout llDefaultDelivery;

    @NonNull
    public final Button btnComplete;

    @NonNull
    public final EditText etRecipientName;

    @NonNull
    public final EditText etRecipientAddress1;

    @NonNull
    public final EditText etRecipientAddress2;

    @NonNull
    public final EditText etRecipientAddress3;

    @NonNull
    public final Button btnSearchAddress;

    @NonNull
    public final TextView tvDefaultDelivery;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ActivityDeliveryModifyBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone00, @NonNull Button btnDefaultDelivery, @NonNull LinearLayout llDefaultDelivery, @NonNull Button btnComplete, @NonNull EditText etRecipientName, @NonNull EditText etRecipientAddress1, @NonNull EditText etRecipientAddress2, @NonNull EditText etRecipientAddress3, @NonNull Button btnSearchAddress, @NonNull TextView tvDefaultDelivery) {
        this.rootView = rootView;
        this.etPhone00 = etPhone00;
        this.btnDefaultDelivery = btnDefaultDelivery;
        this.llDefaultDelivery = llDefaultDelivery;
        this.btnComplete = btnComplete;
        this.etRecipientName = etRecipientName;
        this.etRecipientAddress1 = etRecipientAddress1;
        this.etRecipientAddress2 = etRecipientAddress2;
        this.etRecipientAddress3 = etRecipientAddress3;
        this.btnSearchAddress = btnSearchAddress;
        this.tvDefaultDelivery = tvDefaultDelivery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeliveryModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeliveryModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // bind needs; attaching is done by addView only when requested, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_delivery_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeliveryModifyBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a break leaves this block it names exactly the
        // view that was not found; later lookups are skipped.
        missingId: {
            // The lookup order decides which view is reported when several are absent, since only
            // the first failure is reached.
            id = R.id.etPhone00;
            EditText etPhone00 = ViewBindings.findChildViewById(rootView, id);
            if (etPhone00 == null) {
                break missingId;
            }

            id = R.id.btnDefaultDelivery;
            Button btnDefaultDelivery = ViewBindings.findChildViewById(rootView, id);
            if (btnDefaultDelivery == null) {
                break missingId;
            }

            id = R.id.llDefaultDelivery;
            LinearLayout llDefaultDelivery = ViewBindings.findChildViewById(rootView, id);
            if (llDefaultDelivery == null) {
                break missingId;
            }

            id = R.id.btnComplete;
            Button btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.etRecipientName;
            EditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
            if (etRecipientName == null) {
                break missingId;
            }

            id = R.id.etRecipientAddress1;
            EditText etRecipientAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (etRecipientAddress1 == null) {
                break missingId;
            }

            id = R.id.etRecipientAddress2;
            EditText etRecipientAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (etRecipientAddress2 == null) {
                break missingId;
            }

            id = R.id.etRecipientAddress3;
            EditText etRecipientAddress3 = ViewBindings.findChildViewById(rootView, id);
            if (etRecipientAddress3 == null) {
                break missingId;
            }

            id = R.id.btnSearchAddress;
            Button btnSearchAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchAddress == null) {
                break missingId;
            }

            id = R.id.tvDefaultDelivery;
            TextView tvDefaultDelivery = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultDelivery == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters; several share a type (five
            // EditText, three Button), so a swap would still compile and put the wrong widget in a
            // field.
            return new ActivityDeliveryModifyBinding((LinearLayout) rootView, etPhone00, btnDefaultDelivery, llDefaultDelivery, btnComplete, etRecipientName, etRecipientAddress1, etRecipientAddress2, etRecipientAddress3, btnSearchAddress, tvDefaultDelivery);
        }
        // Example: if etRecipientAddress2 and btnSearchAddress are both missing, the lookup stops
        // at etRecipientAddress2, so only that name appears, in the form
        // package:id/etRecipientAddress2.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
