/*
 * View state for the tag screen: one list of coupon products.
 */
package app.product.tag

import app.model.response.ProductListData
import core.base.ListStateHolder
import core.base.ViewState

data class State(val productList: ListStateHolder<ProductListData.CouponProduct>) : ViewState
