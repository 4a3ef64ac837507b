package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/include_event_coupon.xml (generated code in a normal build, written here by hand).
 */
public final class IncludeEventCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clDownload;

    @NonNull
    public final ConstraintLayout clApplyTarget;

    private IncludeEventCouponBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clApplyTarget) {
        this.rootView = rootView;
        this.clDownload = clDownload;
        this.clApplyTarget = clApplyTarget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEventCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeEventCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_event_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeEventCouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clDownload;
            ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
            if (clDownload == null) {
                break missingId;
            }

            id = R.id.clApplyTarget;
            ConstraintLayout clApplyTarget = ViewBindings.findChildViewById(rootView, id);
            if (clApplyTarget == null) {
                break missingId;
            }

            return new IncludeEventCouponBinding((LinearLayout) rootView, clDownload, clApplyTarget);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
