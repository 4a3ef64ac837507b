/*
 * Holds the cart discount coupon item's view binding plus applied and changed flags for whoever
 * binds it.
 */
package app.epoxy.item

import app.databinding.EpoxyItemCartDiscountCouponBinding
import core.base.ViewBindingHolder

open class CartDiscountCouponModel :
    ViewBindingHolder<EpoxyItemCartDiscountCouponBinding>(
        EpoxyItemCartDiscountCouponBinding::bind
    ) {
    var applied = false
    var changed = false

}
