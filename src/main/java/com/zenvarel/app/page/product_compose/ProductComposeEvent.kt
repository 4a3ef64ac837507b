package com.zenvarel.app.page.product_compose

import app.model.response.MenuItemData
import app.model.response.ProductOptionItem
import app.product3.ProductTabType
import core.base.ViewEvent

/** What the product page and its tabs send to [ProductComposeViewModel]. */
sealed class ProductComposeEvent : ViewEvent {

    sealed class Update : ProductComposeEvent() {
        /** The detail tab loaded the product. */
        data class SetProduct(val product: MenuItemData.OptionGroup) : Update()
        data class SetTopPosition(val position: Int) : Update()
        data class ExpandOptionMenu(val index: Int) : Update()
        /** The review tab's total, shown in its tab title. */
        data class ReviewTotalCount(val count: Int) : Update()
    }

    /** Asks the tab of [screenType] to load again. */
    data class RefreshEvent(val screenType: ProductTabType = ProductTabType.QA) : ProductComposeEvent()

    sealed class Close : ProductComposeEvent() {
        object Dismiss : Close()
    }

    sealed class Option : ProductComposeEvent() {
        /** Opens the option sheet, loading the options the first time. */
        object FetchOptions : Option()
        object CloseOptions : Option()
        data class ToggleGroup(val index: Int, val expanded: Boolean) : Option()
        data class Select(val option: ProductOptionItem) : Option()
        data class Increase(val option: ProductOptionItem) : Option()
        data class Decrease(val option: ProductOptionItem) : Option()
        data class Remove(val option: ProductOptionItem) : Option()
        object AddCart : Option()
        object BuyNow : Option()
    }

    /** Opens (Forward) and closes (Backward) the share sheet. */
    sealed class Navigate : ProductComposeEvent() {
        object Forward : Navigate()
        object Backward : Navigate()
    }

    sealed class Tab : ProductComposeEvent() {
        data class QnaTotalCount(val count: Int) : Tab()
        data class Move(val index: Int) : Tab()
    }
}
