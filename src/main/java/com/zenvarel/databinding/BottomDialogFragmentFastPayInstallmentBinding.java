/*
 * Holds a ConstraintLayout root and its installment RecyclerView, both handed in by the caller
 * through the public constructor. There is no inflate or bind here, so this class does no lookup
 * and no null check.
 */
package com.zenvarel.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bottom_dialog_fragment_fast_pay_installment.xml (generated code in a normal build, written here by hand);
 * app.dialog.InstallmentDialogFragment binds it.
 */
public final class BottomDialogFragmentFastPayInstallmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvInstallment;

    /**
     * Stores the references as given; any check belongs to the caller.
     */
    public BottomDialogFragmentFastPayInstallmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvInstallment) {
        this.rootView = rootView;
        this.rvInstallment = rvInstallment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
