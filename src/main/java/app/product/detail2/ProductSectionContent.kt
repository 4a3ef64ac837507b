/*
 * Lazy-list item that draws a titled product section. It shows a 20dp gap, then a link row whose
 * tap selects a category through SelectCategoryAction, then a horizontal LazyRow of the products
 * built by ProductRowLazyRow. The row's scroll state is created here and given both to LazyRow and
 * to every product item, so the items and the row use one state.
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

internal class ProductSectionContent(
    private val title: String,
    private val viewModel: ProductDetailScreen,
    private val categoryIdText: String?,
    private val products: List<ProductListData.CouponProduct>,
    private val itemWidth: Double
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // This spacer separates the section from the content above it.
        Spacer(Modifier.height(20.dp))
        // The header shows the title plus a fixed suffix. Tapping it selects a category from
        // categoryIdText, which must be numeric or null.
        ProductLinkRow.render(
            actionText = title + " 인기 상품",
            onClick = SelectCategoryAction(
                viewModel = viewModel,
                categoryIdText = categoryIdText
            )
        )
        // rememberLazyListState keeps the row's scroll position across recompositions of this
        // item. The state is created before LazyRow so that the same instance can be handed to the
        // content builder as well.
        val listState = rememberLazyListState()
        // A new ProductRowLazyRow is built on every composition, so the row always reflects the
        // current products and itemWidth.
        LazyRow(
            modifier = Modifier.fillMaxWidth().withNoOpNestedScroll(),
            state = listState,
            content = ProductRowLazyRow(
                products = products,
                itemWidth = itemWidth,
                viewModel = viewModel,
                listState = listState
            )
        )
    }
}
