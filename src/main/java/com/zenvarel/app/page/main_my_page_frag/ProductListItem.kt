/*
 * Holds order status entries and two click callbacks so a lazy list item can render them later as
 * order status content.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.OrderStatusContent
import app.model.response.OrderStatus
import kotlin.Unit

class ProductListItem(
    private val items: List<OrderStatus>,
    private val onClick: () -> Unit,
    private val onItemClick: (index: Int, orderno: String) -> Unit,
) {

    @Composable
    operator fun invoke(
        p0: LazyItemScope,
    ) {
        // The whole list and both callbacks go through unchanged; the item callback receives an
        // index and an order number.
        OrderStatusContent(items, onClick, onItemClick)
    }
}
