/*
 * Wraps the coupon maximum-discount row, exposing the root twice, as rootView and as rootLayout,
 * along with two TextViews. The inflate overloads inflate the layout and hand it to bind. bind
 * looks up only tvApply and tvTitle, then builds the binding or throws a NullPointerException that
 * names the first id it did not find.
 */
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

    /** The root layout (its id is rootLayout). */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only two children come in as arguments; the root view fills both root fields.
     */
    private EpoxyItemOrderCouponMaxDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvApply, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        // rootLayout is the same object as rootView, so no lookup is made for it, and getRoot and
        // rootLayout always return the same view.
        this.rootLayout = rootView;
        this.tvApply = tvApply;
        this.tvTitle = tvTitle;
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
            // Checked before tvTitle, so if both are absent the error names tvApply.
            id = R.id.tvApply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; any other root type throws
            // ClassCastException.
            return new EpoxyItemOrderCouponMaxDiscountBinding((LinearLayout) rootView, tvApply, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
