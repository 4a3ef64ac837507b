/*
 * Fills a LazyRow with one item per product. Each item is drawn by ProductRowItem, which receives
 * the row's shared LazyListState.
 */
package app.product.detail2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.model.response.ProductListData

internal class ProductRowLazyRow(
    private val products: List<ProductListData.CouponProduct>,
    private val itemWidth: Double,
    private val viewModel: ProductDetailScreen,
    private val listState: LazyListState
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The items have no key, and ItemKeyLookup returns null as the content type for every
        // index. Because the same list is passed as products and rowProducts, the last item gets
        // the 16dp end margin.
        scope.items(
            count = products.size,
            key = null,
            contentType = ItemKeyLookup(products),
            itemContent = { index -> ProductRowItem(
                products = products,
                rowProducts = products,
                itemWidth = itemWidth,
                viewModel = viewModel,
                listState = listState
            )(this, index) }
        )
    }
}
