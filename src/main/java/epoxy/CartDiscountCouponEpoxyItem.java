package epoxy;

import android.view.ViewParent;
import app.epoxy.item.CartDiscountCouponModel;
import app.epoxy.item.PriceSummaryModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import core.base.ViewBindingHolder;

/**
 * The cart sheet's price summary ({@link PriceSummaryModel}) under the names its generated model
 * {@link CartDiscountCouponEpoxyItem_} sets and overrides: its fields are the summary's values in
 * the summary's order (list total, total/product/coupon discount, amount to pay, the three flags)
 * and are handed to the summary on bind; Epoxy's members appear under their shrunk names.
 */
public abstract class CartDiscountCouponEpoxyItem extends PriceSummaryModel {
    public boolean isBottomSheet;
    public double totalOriginalPrice;
    public double totalDiscountPrice;
    public double sellerDiscountPrice;
    public double couponDiscountPrice;
    public Double totalPrice;
    public boolean isAppliedCoupon;
    public boolean isChangedProduct;
    public boolean isHaveCoupon;

    /**
     * Sets the amount to pay (this class's totalPrice field; the summary's own totalPrice property,
     * which Kotlin callers would reach under the same name, is the list total).
     */
    public void payableAmount(Double price) {
        this.totalPrice = price;
    }

    @Override
    public CartDiscountCouponModel inflateHolder(ViewParent parent) {
        return new CartDiscountCouponHolder();
    }

    @Override
    public void bindViewHolder(ViewBindingHolder<?> holder) {
        setExpanded(isBottomSheet);
        setTotalPrice(totalOriginalPrice);
        setTotalDiscount(totalDiscountPrice);
        setDefaultDiscount(sellerDiscountPrice);
        setCouponDiscount(couponDiscountPrice);
        setEstimatedPrice(totalPrice);
        setShouldAnimate(isAppliedCoupon);
        setPriceHidden(isChangedProduct);
        setCompact(isHaveCoupon);
        super.bindViewHolder(holder);
    }

    /** getDefaultLayout. */
    public abstract int n();

    @Override
    protected int getDefaultLayout() {
        return n();
    }

    /** GeneratedModel's handlePreBind / handlePostBind. */
    public abstract void a(CartDiscountCouponHolder holder, int position);

    public abstract void b(int position, CartDiscountCouponHolder holder);

    public void handlePreBind(EpoxyViewHolder viewHolder, CartDiscountCouponHolder holder, int position) {
        a(holder, position);
    }

    public void handlePostBind(CartDiscountCouponHolder holder, int position) {
        b(position, holder);
    }

    /** addTo with the debug check (the controller adds the model through addTo). */
    public void d(EpoxyController controller) {
    }

    public final void e(EpoxyController controller) {
        addWithDebugValidation(controller);
    }

    /** id(long). */
    public void q(long id) {
        id(id);
    }

    /** onMutation. */
    public final void t() {
        onMutation();
    }

    /** validateStateHasNotChangedSinceAdded. */
    public final void z(int position, String message) {
        validateStateHasNotChangedSinceAdded(message, position);
    }

    public void E(CartDiscountCouponHolder holder) {
    }

    /** onVisibilityStateChanged. */
    public void x(int visibilityState, CartDiscountCouponHolder holder) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CartDiscountCouponModel holder) {
        x(visibilityState, (CartDiscountCouponHolder) holder);
    }

    /** onVisibilityChanged. */
    public void w(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
                  CartDiscountCouponHolder holder) {
    }

    @Override
    public void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
                                    CartDiscountCouponModel holder) {
        w(heightFraction, widthFraction, visibleHeight, visibleWidth, (CartDiscountCouponHolder) holder);
    }

    /** unbind. */
    public void y(CartDiscountCouponHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void unbind(CartDiscountCouponModel holder) {
        y((CartDiscountCouponHolder) holder);
    }
}
