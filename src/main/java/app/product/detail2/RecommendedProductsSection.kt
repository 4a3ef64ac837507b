/*
 * Lazy-list item for a recommendation section. It shows a 20dp gap, then a link row with a fixed
 * label, then a horizontal LazyRow of the products built by ProductRowLazyContent. Unlike
 * ProductSectionContent, no onClick is passed to the header.
 */
package app.product.detail2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.ProductListData
import composeui.ProductLinkRow
import scroll.withNoOpNestedScroll

internal class RecommendedProductsSection(
    private val products: List<ProductListData.CouponProduct>,
    private val itemWidth: Double,
    private val viewModel: ProductDetailScreen
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(20.dp))
        // Only the label is supplied, so what the header does on tap depends on ProductLinkRow's
        // own default.
        ProductLinkRow.render(
            actionText = "이 상품은 어때요?"
        )

        // The remembered state keeps the scroll position across recompositions. The same instance
        // is passed to LazyRow and to every product item.
        val listState = rememberLazyListState()
        // The content builder is recreated on each composition with the current products, width
        // and state.
        LazyRow(
            modifier = Modifier.fillMaxWidth().withNoOpNestedScroll(),
            state = listState,
            content = ProductRowLazyContent(
                products = products,
                itemWidth = itemWidth,
                viewModel = viewModel,
                listState = listState
            )
        )
    }
}
