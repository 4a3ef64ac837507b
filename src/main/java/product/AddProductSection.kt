package product

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.model.response.ProductListData
import app.tracking.PageInfo

/**
 * A grid of [items] in [columnCount] columns under [title] (app.product2's product section); the
 * rows' content type is [contentType]'s.
 */
fun LazyListScope.addProductSection(
    title: String,
    lazyListState: LazyListState,
    items: List<ProductListData.CouponProduct>,
    pageInfo: PageInfo,
    columnCount: Int,
    contentType: () -> Any?,
) = app.product2.addProductSection(this, title, contentType().toString(), lazyListState, items, pageInfo, columnCount)
