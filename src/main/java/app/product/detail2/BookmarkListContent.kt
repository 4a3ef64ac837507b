package app.product.detail2

import core.lazylist.BannerTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.ProductListData
import core.base.EqualWidthColumns

class BookmarkListContent(
    private val groups: List<List<ProductListData.CouponProduct>>,
    private val viewModel: ProductDetailScreen,
    private val bookmarkState: BannerTheme
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each index selects one group, laid out in three equal-width columns. The index is passed
        // on so item indices continue across groups.
        val group = groups[index]

        EqualWidthColumns(
            columnCount = 3,
            content = BookmarkProductsContent(
                items = group,
                groupIndex = index,
                viewModel = viewModel,
                bookmarkState = bookmarkState
            )
        )
    }
}
