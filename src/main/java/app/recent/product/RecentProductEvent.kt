/*
 * Screen events: delete one recent product, or check the stored products for a refresh.
 */
package app.recent.product

import app.model.response.MenuItemData
import core.base.ViewEvent

sealed class RecentProductEvent : ViewEvent {
    sealed class ProductEvent : RecentProductEvent() {
        data class DeleteProduct(val product: MenuItemData.OptionGroup) : ProductEvent()

        object RefreshProductsEvent : ProductEvent()
    }
}
