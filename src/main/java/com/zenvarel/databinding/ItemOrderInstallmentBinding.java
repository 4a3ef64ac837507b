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
 * View binding of layout/item_order_installment.xml (generated code in a normal build, written here by hand).
 */
public final class ItemOrderInstallmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvInstallment;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final View iv_check;

    @NonNull
    public final View tv_installment;

    private ItemOrderInstallmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInstallment, @NonNull ImageView ivCheck, @NonNull View iv_check, @NonNull View tv_installment) {
        this.rootView = rootView;
        this.tvInstallment = tvInstallment;
        this.ivCheck = ivCheck;
        this.iv_check = iv_check;
        this.tv_installment = tv_installment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_installment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderInstallmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_installment;
            TextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallment == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_check;
            View iv_check = ViewBindings.findChildViewById(rootView, id);
            if (iv_check == null) {
                break missingId;
            }

            id = R.id.tv_installment;
            View tv_installment = ViewBindings.findChildViewById(rootView, id);
            if (tv_installment == null) {
                break missingId;
            }

            return new ItemOrderInstallmentBinding((LinearLayout) rootView, tvInstallment, ivCheck, iv_check, tv_installment);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
