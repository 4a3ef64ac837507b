/*
 * Item content for a horizontal product row. It draws the product at the given index at itemWidth
 * dp wide and sets its padding from the item's position. The result is 16dp margins at both ends
 * of the row and 8dp between items.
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

internal class ProductRowItemContent(
    private val products: List<ProductListData.CouponProduct>,
    private val rowProducts: List<ProductListData.CouponProduct>,
    private val itemWidth: Double,
    private val viewModel: ProductDetailScreen,
    private val listState: LazyListState
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val product = products[index]
        // Index 0 starts at 16dp from the row edge. Every later item starts 8dp after its
        // neighbour.
        val startPadding = if (index == 0) 16f else 8f
        // Only the last index of rowProducts gets a 16dp end margin. With 3 row products, indexes
        // 0 and 1 end at 0dp and index 2 ends at 16dp.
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
