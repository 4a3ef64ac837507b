/*
 * Item content for a horizontal product row. Each call draws the product at the given index with a
 * fixed width of itemWidth dp. The padding rules give the row 16dp outer margins and 8dp gaps
 * between neighbouring items.
 */
package app.product.detail2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.ProductListData
import app.product2.ProductListItem

internal class ProductRowItem(
    private val products: List<ProductListData.CouponProduct>,
    private val rowProducts: List<ProductListData.CouponProduct>,
    private val itemWidth: Double,
    private val viewModel: ProductDetailScreen,
    private val listState: LazyListState
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val product = products[index]
        // Only the first item gets 16dp of start padding. Every other item gets 8dp, which serves
        // as the gap after the previous item.
        val startPadding = if (index == 0) 16f else 8f
        // The end margin is measured against rowProducts, not products. With 5 row products, only
        // index 4 gets 16dp of end padding and the others get 0.
        val endPadding = if (index == rowProducts.size - 1) 16f else 0f

        ProductListItem(
            modifier = Modifier
                .padding(start = startPadding.dp, end = endPadding.dp)
                .width(itemWidth.dp),
            index = index,
            columnKey = index.toString(),
            productData = product,
            pageType = null,
            listState = listState,
        )
    }
}
