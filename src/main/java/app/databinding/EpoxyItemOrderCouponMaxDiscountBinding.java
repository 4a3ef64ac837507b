package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_order_coupon_max_discount.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemOrderCouponMaxDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvApply;

    private EpoxyItemOrderCouponMaxDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvApply) {
        this.rootView = rootView;
        this.tvApply = tvApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemOrderCouponMaxDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemOrderCouponMaxDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_order_coupon_max_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemOrderCouponMaxDiscountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvApply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            return new EpoxyItemOrderCouponMaxDiscountBinding((LinearLayout) rootView, tvApply);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
