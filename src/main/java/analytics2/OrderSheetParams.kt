package analytics2

import app.model.response.CartListData.CartListDataBean.CartSellerBean

// The order sheet's page-view properties over its stores' lines.

fun List<CartSellerBean>.toNames() = toProductNames()

fun List<CartSellerBean>.toCouponIds() =
    FilterOption.Coupon.CouponNumbers(ArrayList(flatMap { it.products }.mapNotNull { it.coupon?.id }))
