package app.cart

import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.OrdersCouponsData
import kotlinx.coroutines.flow.Flow
import app.model.RootData

// The cart's call forms of OrderApi's requests, typed with what CartRemoteDataSource answers.

/** GET orders/coupons (the best coupon for the given lines): OrderApi.requestExchange. */
@Suppress("UNCHECKED_CAST")
fun OrderApi.getOrdersCoupons(searchType: String, productIds: String, quantity: String?, deliveryCode: String?) =
    requestExchange(searchType, productIds, quantity, deliveryCode) as Flow<ApiResult<OrdersCouponsData>>

/** PUT cart/{id}/count/{n} (a line's new quantity): OrderApi.updateOrderItem. */
@Suppress("UNCHECKED_CAST")
fun OrderApi.putCartCount(item: CartItem, count: Int) = updateOrderItem(item, count) as Flow<ApiResult<RootData>>
