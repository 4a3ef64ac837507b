/*
 * Replaces any incoming list, including null, with the list captured at construction, returned as
 * that mutable instance.
 */
package app.order.payment

import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem

internal class FixedCouponListMapper(private val coupons: ArrayList<CartItem>) : Function1<MutableList<CartItem>?, MutableList<CartItem>?> {
    override fun invoke(p1: MutableList<CartItem>?): MutableList<CartItem>? {
        return coupons
    }
}
