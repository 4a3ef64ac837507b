package app.banner2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.response.ProductListData
import app.navigation.MainEventRouter
import app.product2.DispatchEventAction
import app.product2.ProductFontSize
import app.product2.toCardFontSizes
import app.tracking.PageInfo
import org.koin.compose.koinInject
import product.analytics.ProductDetailEventLogger
import seller.SellerEntity

/**
 * A product cell of a ranked row: the product card of app.product2 at the row's font sizes, with
 * only its image when [imageOnly]. A tap opens the product with [eventBuilder] as its referral.
 */
@Composable
fun ProductListItem(
    modifier: Modifier,
    index: Int,
    columnKey: String,
    product: ProductListData.CouponProduct,
    trackerType: PageInfo,
    listState: LazyListState,
    eventBuilder: ProductDetailEventLogger.Builder?,
    productFontSize: ProductFontSize = ProductFontSize(),
    imageOnly: Boolean = false,
    showBookmark: Boolean = true,
) {
    val router: MainEventRouter = koinInject()
    app.product2.ProductListItem(
        modifier = modifier,
        index = index,
        columnKey = columnKey,
        productData = product,
        pageType = trackerType,
        listState = listState,
        fontSizes = productFontSize.toCardFontSizes(),
        hideInfo = imageOnly,
        showBookmark = showBookmark,
        onItemClick = { _, _, _ -> DispatchEventAction(eventBuilder, router)() },
    )
}

/** A price as the server writes it (a number in a string), read as a number; absent or blank is 0. */
fun String?.toLong(): Long = this?.toLongOrNull() ?: 0L

/** The seller's English name (brand info first). */
val SellerEntity.enName: String? get() = getEnName()

/** The seller's name (brand info first). */
val SellerEntity.sellerName: String? get() = getSellerName()
