/*
 * Epoxy model for a cart discount and coupon row, bound to CartDiscountCouponHolder and inflated
 * from R.layout.epoxy_item_cart_discount_coupon. The price and flag fields it reads are inherited
 * from CartDiscountCouponEpoxyItem. Here those fields only feed equals, hashCode and toString,
 * which Epoxy's diffing uses to decide whether the row must be bound again. bottomSheet() is the
 * single setter, and it returns the model so calls can be chained while a controller builds its
 * list.
 */
package epoxy;

import app.epoxy.item.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class CartDiscountCouponEpoxyItem_ extends CartDiscountCouponEpoxyItem
        implements GeneratedModel<CartDiscountCouponHolder> {
    @Override
    public final void E(CartDiscountCouponHolder holder) {
    }

    @Override
    public final void x(int visibilityState, CartDiscountCouponHolder holder) {
    }

    @Override
    public final void y(CartDiscountCouponHolder holder) {
        super.y(holder);
    }

    /**
     * Only turns the flag on; nothing in this class sets isBottomSheet back to false. t() is
     * called before the field is written.
     */
    public final CartDiscountCouponEpoxyItem_ bottomSheet() {
        t();
        isBottomSheet = true;
        return this;
    }

    @Override
    public final void a(CartDiscountCouponHolder holder, int position) {
        z(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, CartDiscountCouponHolder holder) {
        z(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        super.addTo(controller);
        e(controller);
    }

    /**
     * Identity, then exact subclass type, then superclass state are checked before any field, so a
     * plain CartDiscountCouponEpoxyItem never equals this subclass.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CartDiscountCouponEpoxyItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CartDiscountCouponEpoxyItem_ that = (CartDiscountCouponEpoxyItem_) o;
        if (isBottomSheet != that.isBottomSheet) {
            return false;
        }
        // Double.compare is used rather than ==, so 0.0 and -0.0 count as different while two NaN
        // values count as equal. This matches the bit-based hash below.
        if (Double.compare(that.totalOriginalPrice, totalOriginalPrice) != 0) {
            return false;
        }
        if (Double.compare(that.totalDiscountPrice, totalDiscountPrice) != 0) {
            return false;
        }
        if (Double.compare(that.sellerDiscountPrice, sellerDiscountPrice) != 0) {
            return false;
        }
        if (Double.compare(that.couponDiscountPrice, couponDiscountPrice) != 0) {
            return false;
        }
        // totalPrice is a boxed Double and may be null; null equals only null, and a non-null
        // value is compared with Double.equals.
        Double totalPrice = this.totalPrice;
        if (totalPrice != null ? !totalPrice.equals(that.totalPrice) : that.totalPrice != null) {
            return false;
        }
        if (isAppliedCoupon != that.isAppliedCoupon) {
            return false;
        }
        if (isChangedProduct != that.isChangedProduct) {
            return false;
        }
        return isHaveCoupon == that.isHaveCoupon;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them, each step multiplying by 31 and
        // adding the field's share; each boolean adds 1 or 0.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (isBottomSheet ? 1 : 0);
        // Each price's 64 bits are folded into an int by XOR of the high and low halves. For 1.0
        // the bits are 0x3FF0000000000000, so its share is 0x3FF00000.
        long originalBits = Double.doubleToLongBits(totalOriginalPrice);
        long discountBits = Double.doubleToLongBits(totalDiscountPrice);
        long sellerDiscountBits = Double.doubleToLongBits(sellerDiscountPrice);
        long couponDiscountBits = Double.doubleToLongBits(couponDiscountPrice);
        Double totalPrice = this.totalPrice;
        return (((((((result * 31 + (int) (originalBits ^ originalBits >>> 32)) * 31
                + (int) (discountBits ^ discountBits >>> 32)) * 31
                + (int) (sellerDiscountBits ^ sellerDiscountBits >>> 32)) * 31
                + (int) (couponDiscountBits ^ couponDiscountBits >>> 32)) * 31
                + (totalPrice != null ? totalPrice.hashCode() : 0)) * 31
                + (isAppliedCoupon ? 1 : 0)) * 31 + (isChangedProduct ? 1 : 0)) * 31 + (isHaveCoupon ? 1 : 0);
    }

    @Override
    public final int n() {
        return R.layout.epoxy_item_cart_discount_coupon;
    }

    @Override
    public final void q(long id) {
        super.q(id);
    }

    @Override
    public final String toString() {
        return "CartDiscountCouponEpoxyItem_{isBottomSheet=" + isBottomSheet + ", totalOriginalPrice=" + totalOriginalPrice
                + ", totalDiscountPrice=" + totalDiscountPrice + ", sellerDiscountPrice=" + sellerDiscountPrice
                + ", couponDiscountPrice=" + couponDiscountPrice + ", totalPrice=" + totalPrice
                + ", isAppliedCoupon=" + isAppliedCoupon + ", isChangedProduct=" + isChangedProduct
                + ", isHaveCoupon=" + isHaveCoupon + "}" + super.toString();
    }

    @Override
    public final void w(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
                        CartDiscountCouponHolder holder) {
    }
}
