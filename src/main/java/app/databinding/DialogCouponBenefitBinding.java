package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/dialog_coupon_benefit.xml (generated code in a normal build, written here by hand).
 */
public final class DialogCouponBenefitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final TextView tvOneDetail;

    @NonNull
    public final TextView tvTwoDetail;

    @NonNull
    public final View btn_confirm;

    private DialogCouponBenefitBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull ConstraintLayout clTitle, @NonNull TextView tvOneDetail, @NonNull TextView tvTwoDetail, @NonNull View btn_confirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clTitle = clTitle;
        this.tvOneDetail = tvOneDetail;
        this.tvTwoDetail = tvTwoDetail;
        this.btn_confirm = btn_confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCouponBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_coupon_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCouponBenefitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.tv_one_detail;
            TextView tvOneDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvOneDetail == null) {
                break missingId;
            }

            id = R.id.tv_two_detail;
            TextView tvTwoDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoDetail == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            View btn_confirm = ViewBindings.findChildViewById(rootView, id);
            if (btn_confirm == null) {
                break missingId;
            }

            return new DialogCouponBenefitBinding((LinearLayout) rootView, btnConfirm, clTitle, tvOneDetail, tvTwoDetail, btn_confirm);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
