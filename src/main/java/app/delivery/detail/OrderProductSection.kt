/*
 * Draws the collapsible order-products section. Its expanded flag comes from the view model's UI
 * state, a header click sends an event back through the same view model, and the body renders the
 * product options for the order.
 */
package app.delivery.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.OrderDetailBean
import app.ui.infobar.ExpandableSection

class OrderProductSection(
    private val viewModel: DeliveryDetailScreen,
    private val detailData: OrderDetailBean
) {

    @Composable
    fun LazyItemScope. Content() {
        // The flag is read through the screen's stateValue on each composition, so expanding or
        // collapsing only happens when the view model updates isProductExpanded.
        val isExpanded = viewModel.stateValue(viewModel.viewModel.uiState().isProductExpanded)

        ExpandableSection(
            expanded = isExpanded,
            title = "주문상품",
            false,
            onHeaderClick = { viewModel.viewModel.sendEvent(ProductInfoHeaderClickAdapter(viewModel)) }
        ) {
            ProductOptionsContent(
                viewModel,
                detailData
            )
        }
    }
}
