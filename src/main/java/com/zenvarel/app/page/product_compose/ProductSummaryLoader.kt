/*
 * Handles a tab index. It first hides the header through the nested scroll state. If the index
 * matches a known tab, it builds a tab-click tracking event, fills its payload from the option
 * state and sends it.
 */
package com.zenvarel.app.page.product_compose

import analytics2.toPrimaryText
import analytics2.toSecondaryText
import analytics2.TrackingEvent
import core.base.HideHeaderAction
import core.base.NestedScrollState
import com.airbnb.epoxy.m0_2
import com.airbnb.epoxy.n
import kotlinx.coroutines.launch
import app.product3.ProductOptionState
import app.product3.ProductTabType

class ProductSummaryLoader(
    private val loader: NestedScrollState,
    private val viewModel: ProductComposeScreen,
    private val optionState: ProductOptionState
) : (Int) -> Unit {

    override fun invoke(test: Int) {
        // Launched in the scroll state's scope, so hiding the header may run after the tracking
        // below.
        loader.scope.launch(block = HideHeaderAction(true, loader))
        // Matches on each tab's index field, not its ordinal. An unknown index gives null, so
        // tracking is skipped and only the header is hidden.
        val tabType = ProductTabType.values().firstOrNull { it.index == test }
        if (tabType != null) {
            val event = TrackingEvent.ClickEvent.ProductDetailEvent.ProductDetailTabEvent(tabType.label).apply {
                // Each count is added only when the view model returns a non-null value, so
                // missing data leaves that key out of the payload.
                viewModel.value(optionState.reviewTotalCount)?.run {
                    payload.put("전체리뷰수", this)
                }
                viewModel.value(optionState.qaTotalCount)?.run {
                    payload.put("Q&A수", this)
                }
                viewModel.value(optionState.productData)?.seller?.let { info ->
                    m0_2.n(this, info.toPrimaryText())
                    m0_2.n(this, info.toSecondaryText())
                }
                // The product id is added only when it is non-null, but the name is always put
                // when product data exists.
                optionState.productData.valueFor(viewModel)?.run {
                    id?.let { payload.put("상품번호", it) }
                    payload.put("상품명", name)
                }
            }
            event.send()
        }
    }
}
