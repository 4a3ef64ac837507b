/*
 * Screen state holding the observable list of recent product option groups.
 */
package app.recent.product

import app.model.response.MenuItemData
import core.base.ObservableState2
import core.base.ViewState

data class State(
    val productList: ObservableState2<List<MenuItemData.OptionGroup>>
) : ViewState
