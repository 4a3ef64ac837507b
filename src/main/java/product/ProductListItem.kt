package product

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.TrackingEvent
import app.model.response.ProductListData
import app.navigation.MainEventRouter
import app.tracking.PageInfo
import org.koin.compose.koinInject
import product.analytics.ProductDetailEventLogger

/**
 * A product card of a feed (app.product2's card); a tap opens the product with [logParams] as its
 * referral. The card marks a sold-out product itself, so [disableNotice] and
 * [showClosedNoticeIfNeeded] add nothing to it.
 */
@Composable
fun ProductListItem(
    modifier: Modifier? = null,
    position: Int,
    key: String,
    itemData: ProductListData.CouponProduct,
    disableNotice: Boolean = false,
    showClosedNoticeIfNeeded: Boolean = false,
    pageInfo: PageInfo?,
    lazyListState: LazyListState,
    logParams: ProductDetailEventLogger.Builder,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val router: MainEventRouter = koinInject()
    app.product2.ProductListItem(
        modifier = modifier,
        index = position,
        columnKey = key,
        productData = itemData,
        pageType = pageInfo,
        listState = lazyListState,
        infoPadding = contentPadding,
        onItemClick = { product, _, _ ->
            router.sendGlobalEvent(
                TrackingEvent.GoToProductActionTypeEvent(
                    logParams,
                    productData = product,
                    exceptionTrackerType = pageInfo,
                    searchWord = null,
                )
            )
        },
    )
}
