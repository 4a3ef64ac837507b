/*
 * Holds the tab's observable UI state: loaded products, the category buttons and the selected
 * button, which is null until one is chosen or loaded.
 */
package app.home.single

import app.model.response.ProductListData
import app.model.response.StoreOnlyData
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class HomeSingleState(
    val productListData: ListStateHolder<ProductListData.CouponProduct>,
    val categoryBtnList: ListStateHolder<StoreOnlyData.DataBean.Button>,
    val selectBtnData: ObservableState2<StoreOnlyData.DataBean.Button?>
) : ViewState
