package epoxy;

import app.epoxy.item.CartDiscountCouponModel;

/**
 * The holder of {@link CartDiscountCouponEpoxyItem}: the price summary's {@link CartDiscountCouponModel}.
 */
public class CartDiscountCouponHolder extends CartDiscountCouponModel {
}
