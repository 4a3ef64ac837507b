package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_fast_pay_installment.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentFastPayInstallmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvInstallment;

    @NonNull
    public final View tv_title;

    private BottomDialogFragmentFastPayInstallmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvInstallment, @NonNull View tv_title) {
        this.rootView = rootView;
        this.rvInstallment = rvInstallment;
        this.tv_title = tv_title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentFastPayInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentFastPayInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_fast_pay_installment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentFastPayInstallmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_installment;
            RecyclerView rvInstallment = ViewBindings.findChildViewById(rootView, id);
            if (rvInstallment == null) {
                break missingId;
            }

            id = R.id.tv_title;
            View tv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }

            return new BottomDialogFragmentFastPayInstallmentBinding((LinearLayout) rootView, rvInstallment, tv_title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
