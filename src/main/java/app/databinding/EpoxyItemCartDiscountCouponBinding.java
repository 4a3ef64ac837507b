/*
 * Binds the cart discount summary item: a LinearLayout root whose content and top layouts hold the
 * total price, a divider view, three discount sections (total, default, coupon) each with its own
 * amount TextView, and the estimated price. Both inflate overloads end in bind, which looks up all
 * eleven children by id in declaration order. The first absent child stops the lookups and throws
 * an exception naming it, so a constructed binding always carries every view. Since the
 * constructor is private, code holding an instance can show, hide or fill any section without null
 * checks.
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
 * View binding of layout/epoxy_item_cart_discount_coupon.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemCartDiscountCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final View viewDeliverySaleSideDivider;

    @NonNull
    public final LinearLayout grpTotalDiscountSection;

    @NonNull
    public final TextView tvTotalDiscount;

    @NonNull
    public final LinearLayout grpDefaultDiscountSection;

    @NonNull
    public final TextView tvDefaultDiscount;

    @NonNull
    public final LinearLayout grpCouponDiscountSection;

    @NonNull
    public final TextView tvCouponDiscount;

    @NonNull
    public final TextView tvEstimatePrice;

    /**
     * Private; reached only from bind once all eleven lookups have returned a view.
     */
    private EpoxyItemCartDiscountCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout topLayout, @NonNull TextView tvTotalPrice, @NonNull View viewDeliverySaleSideDivider, @NonNull LinearLayout grpTotalDiscountSection, @NonNull TextView tvTotalDiscount, @NonNull LinearLayout grpDefaultDiscountSection, @NonNull TextView tvDefaultDiscount, @NonNull LinearLayout grpCouponDiscountSection, @NonNull TextView tvCouponDiscount, @NonNull TextView tvEstimatePrice) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.tvTotalPrice = tvTotalPrice;
        this.viewDeliverySaleSideDivider = viewDeliverySaleSideDivider;
        this.grpTotalDiscountSection = grpTotalDiscountSection;
        this.tvTotalDiscount = tvTotalDiscount;
        this.grpDefaultDiscountSection = grpDefaultDiscountSection;
        this.tvDefaultDiscount = tvDefaultDiscount;
        this.grpCouponDiscountSection = grpCouponDiscountSection;
        this.tvCouponDiscount = tvCouponDiscount;
        this.tvEstimatePrice = tvEstimatePrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemCartDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent; the result is not attached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemCartDiscountCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item's root rather than the parent,
        // which is what bind must receive; the parent only shapes layout params.
        View root = inflater.inflate(R.layout.epoxy_item_cart_discount_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemCartDiscountCouponBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after any break it names the lookup that failed.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first failure, so only one missing
            // view is reported per attempt.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvTotalPrice;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.viewDeliverySaleSideDivider;
            View viewDeliverySaleSideDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDeliverySaleSideDivider == null) {
                break missingId;
            }

            // Each discount section is found before its amount text, so a layout missing both
            // grpTotalDiscountSection and tvTotalDiscount reports the section.
            id = R.id.grpTotalDiscountSection;
            LinearLayout grpTotalDiscountSection = ViewBindings.findChildViewById(rootView, id);
            if (grpTotalDiscountSection == null) {
                break missingId;
            }

            id = R.id.tvTotalDiscount;
            TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDiscount == null) {
                break missingId;
            }

            id = R.id.grpDefaultDiscountSection;
            LinearLayout grpDefaultDiscountSection = ViewBindings.findChildViewById(rootView, id);
            if (grpDefaultDiscountSection == null) {
                break missingId;
            }

            id = R.id.tvDefaultDiscount;
            TextView tvDefaultDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultDiscount == null) {
                break missingId;
            }

            id = R.id.grpCouponDiscountSection;
            LinearLayout grpCouponDiscountSection = ViewBindings.findChildViewById(rootView, id);
            if (grpCouponDiscountSection == null) {
                break missingId;
            }

            id = R.id.tvCouponDiscount;
            TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDiscount == null) {
                break missingId;
            }

            id = R.id.tvEstimatePrice;
            TextView tvEstimatePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatePrice == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout; another root type throws
            // ClassCastException after all lookups have passed.
            return new EpoxyItemCartDiscountCouponBinding((LinearLayout) rootView, contentLayout, topLayout, tvTotalPrice, viewDeliverySaleSideDivider, grpTotalDiscountSection, tvTotalDiscount, grpDefaultDiscountSection, tvDefaultDiscount, grpCouponDiscountSection, tvCouponDiscount, tvEstimatePrice);
        }
        // Converts the failing id to its full resource name, e.g. a layout without the estimate
        // price gives a message ending in id/tvEstimatePrice.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
