package app.product2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.dp
import app.api.PagedEffectEvent
import app.grid.chunkIntoRows
import app.model.response.ProductListData.CouponProduct
import app.tracking.PageInfo
import product.analytics.ProductDetailEventLogger

/**
 * 添加商品列表區塊
 * @param title 區域標題
 * @param itemContentType 列表項目內容類型，默認與標題相同
 * @param productsList 商品數據列表
 * @param impressionTracker 商品追蹤資訊
 * @param productPriceLayoutPadding 商品價格佈局內邊距
 */
internal object ProductListSection {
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
    divider: v0.a_2? = ProductCardComposables.productCardLambda,
    footerContent: v0.a_2? =
        null
) {
    // Rows of two products. Here showHeader goes to chunkIntoRows, while the builder's showHeader
    // receives isHorizontal.
    val chunkedList = chunkIntoRows(2, productsList, showHeader)
    // All rows of this section share one ProductFontSize.
    val fontStyles = ProductFontSize()
    // Keys are title plus row index, so sections in the same list need distinct titles to keep
    // keys unique.
    val keyBinding = ItemKeyFactory(title)
    // contentType defaults to title, so every row of a section gets the same type.
    val contentTypeBinding = ContentTypeProvider(itemContentType, chunkedList)
    val itemBinding =
        IndexedItemMapper(keyBinding, chunkedList)

    receiver.items(
        count = chunkedList.size,
        key = itemBinding,
        contentType = contentTypeBinding,
        itemContent = v0.b_2.c(
            -1091073711,
            ProductListItemsBuilder(
                products = chunkedList,
                productsCopy = chunkedList,
                divider = divider,
                showHeader = isHorizontal,
                columnCount = productCountInfo,
                impressionTracker = impressionTracker,
                listState = listState,
                fontStyles = fontStyles,
                borderStroke = productPriceLayoutPadding,
                showFooter = showFooter,
                footerContent = footerContent,
                onItemClick = onItemClick
            ),
            true
        )
    )
}
}
