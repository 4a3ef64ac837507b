/*
 * Lists the one-off effects the product detail screen emits: handing product data upward, opening
 * a category list, or navigating.
 */
package app.product.detail2

import app.model.response.CategoryData
import app.model.response.MenuItemData
import core.base.DeliveryEffectMarker

sealed class ProductDetailEffect: DeliveryEffectMarker {
    data class SendProductDataToParent(val productData: MenuItemData.OptionGroup) :
        ProductDetailEffect()
    data class GoToCategoryList(val categoryData: CategoryData) : ProductDetailEffect()

    /**
     * Navigation effects are plain classes, not data classes or objects, so each instance compares
     * equal only to itself.
     */
    sealed class NavigationEffect : ProductDetailEffect() {
        class HomeNavigation : NavigationEffect()
        class BackNavigation : NavigationEffect()
        class CloseNavigation : NavigationEffect()
    }
}
