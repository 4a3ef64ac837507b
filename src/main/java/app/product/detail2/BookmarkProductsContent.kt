/*
 * Draws every product of one bookmark group as a three-span list item. Each product gets a running
 * position that continues from the earlier groups.
 */
package app.product.detail2

import core.lazylist.BannerTheme
import androidx.compose.runtime.Composable
import app.model.response.ProductListData
import app.product2.ProductListItem
import app.product2.SpanCount

class BookmarkProductsContent(
    private val items: List<ProductListData.CouponProduct>,
    private val groupIndex: Int,
    private val viewModel: ProductDetailScreen,
    private val bookmarkState: BannerTheme
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // columnIndex is the product's place within the group, and every product in the group
        // shares the same columnKey. For example, in group 2 the third product gets the key
        // BookmarkProduct2, column 2 and index 2 * 3 + 2 = 8.
        items.forEachIndexed { index, product ->
            ProductListItem(
                // Each group is one row of three, so the overall position is row * 3 + column.
                index = groupIndex * 3 + index,
                columnKey = "BookmarkProduct$groupIndex",
                columnIndex = index,
                spanCount = SpanCount.THREE,
                productData = product,
                pageType = null,
                listState = bookmarkState.listState
            )
        }
    }
}
