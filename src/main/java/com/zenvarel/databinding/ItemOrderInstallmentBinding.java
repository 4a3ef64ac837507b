/*
 * Holds the views of an order-installment row: a divider, a check image and the installment text,
 * under a ConstraintLayout root. Unlike the other bindings here it has no inflate or bind. The
 * caller finds the views itself and passes them to the public constructor, which takes the root
 * last, after the three children.
 */
package com.zenvarel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/item_order_installment.xml (generated code in a normal build, written here by hand);
 * app.dialog.InstallmentAdapter binds it.
 */
public final class ItemOrderInstallmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvInstallment;

    public ItemOrderInstallmentBinding(@NonNull View divider1, @NonNull ImageView ivCheck, @NonNull TextView tvInstallment, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.ivCheck = ivCheck;
        this.tvInstallment = tvInstallment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
