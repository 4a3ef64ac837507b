/*
 * Renders one bookmark group per lazy-list item: invoke takes the group at the item index and
 * hands it to BookmarkProductsContent inside equal-width columns. The same index is passed on as
 * the group index.
 */
package app.product.detail2

import app.ui.EqualWidthColumns
import core.lazylist.BannerTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.ProductListData

class BookmarkListContent(
    private val groups: List<List<ProductListData.CouponProduct>>,
    private val viewModel: ProductDetailScreen,
    private val bookmarkState: BannerTheme
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The lazy list's item count must not exceed groups.size, because an index past the end
        // makes this lookup throw.
        val group = groups[index]

        EqualWidthColumns(
            content = {
                BookmarkProductsContent(
                    items = group,
                    groupIndex = index,
                    viewModel = viewModel,
                    bookmarkState = bookmarkState
                )()
            }
        )
    }
}
