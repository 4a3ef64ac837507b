/*
 * Fills a LazyRow with one item per product. Each item is drawn by ProductRowItemContent, which
 * receives the row's shared LazyListState.
 */
package app.product.detail2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.model.response.ProductListData

class ProductRowLazyContent(
    private val products: List<ProductListData.CouponProduct>,
    private val itemWidth: Double,
    private val viewModel: ProductDetailScreen,
    private val listState: LazyListState
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // No key is given, so items are identified by position. ProductKeyFunction reports a
            // null content type for every index. The same list is passed as both products and
            // rowProducts, so the last product gets the end margin.
            items(
                count = products.size,
                key = null,
                contentType = ProductKeyFunction(products),
                itemContent = { index -> ProductRowItemContent(
                    products = products,
                    rowProducts = products,
                    itemWidth = itemWidth,
                    viewModel = viewModel,
                    listState = listState
                )(this, index) }
            )
        }
    }
}
