/*
 * Adds a block of product rows to a lazy list, two products per row. Each row injects the event
 * router and lays its products out in equal-weight cells. A tap turns the clicked product into a
 * logger builder with its list position, hands it to the caller's onItemClick, and then dispatches
 * it as a position event. The optional divider follows each row.
 */
package app.product2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope as PagedEffectEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import px.BrandColors
import app.model.response.ProductListData.CouponProduct
import app.navigation.MainEventRouter
import app.tracking.PageInfo
import mapper.ProductEventMapper
import org.koin.compose.koinInject
import product.analytics.ProductDetailEventLogger

/**
 * 添加商品列表區塊
 * @param title 區域標題
 * @param itemContentType 列表項目內容類型，默認與標題相同
 * @param productsList 商品數據列表
 * @param impressionTracker 商品追蹤資訊
 * @param productPriceLayoutPadding 商品價格佈局內邊距
 */
fun addProductSection(
    receiver: PagedEffectEvent,
    title: String,
    itemContentType: String = title,
    listState: LazyListState,
    productsList: List<CouponProduct>,
    impressionTracker: PageInfo,
    productCountInfo: Int,
    isHorizontal: Boolean = false,
    showFooter: Boolean = true,
    showHeader: Boolean = false,
    onItemClick: ((ProductDetailEventLogger.Builder) -> Unit)? = null,
    productPriceLayoutPadding: PaddingValues = PaddingValues(
        2.dp,
        12.dp,
        2.dp,
        12.dp
    ),
    divider: (@Composable (isLastRow: Boolean) -> Unit)? = { isLastRow ->
        // A 10dp divider below every row but the last.
        if (!isLastRow) HorizontalDivider(thickness = 10.dp, color = BrandColors.dividerColor)
    },
    footerContent: (@Composable (Int) -> Unit)? =
        null
) {
    // Rows of two products. Keys are title plus row index, so sections in the same list need
    // distinct titles.
    val chunkedList = productsList.chunked(2)
    // The row count is the chunked size, so an empty productsList adds no items. The contentType
    // is identical for every row and defaults to the title.
    receiver.items(
        count = chunkedList.size,
        key = { row -> "$title$row" },
        contentType = { itemContentType }
    ) { row ->
        val router: MainEventRouter = koinInject()
        Row(Modifier.fillMaxWidth()) {
            // With an odd count, the last chunk holds one product, and its single weight(1f) cell
            // spans the whole row width.
            chunkedList[row].forEachIndexed { column, product ->
                Box(Modifier.weight(1f)) {
                // The index is the overall position, for example row 2 column 1 gives 5. The click
                // handler stores that same value in listPosition and calls onItemClick first. Only
                // then does it send the event through DispatchEventAction.
                ProductListItem(
                    index = row * 2 + column,
                    columnKey = "$title$row",
                    columnIndex = column,
                    productData = product,
                    showRanking = isHorizontal,
                    columnCount = productCountInfo,
                    pageType = impressionTracker,
                    onItemClick = { clicked, _, _ -> DispatchEventAction(ProductEventMapper.map(clicked).also { it.listPosition = row * 2 + column; onItemClick?.invoke(it) }, router)() },
                    listState = listState,
                    infoPadding = productPriceLayoutPadding,
                    content = if (showFooter) footerContent else null,
                )
                }
            }
        }
        // With five products lastIndex is 2, so rows 0 and 1 pass false and row 2 passes true.
        divider?.invoke(row == chunkedList.lastIndex)
    }
}
