package storeheader

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.seller.ui.HeaderImage
import app.seller.ui.HeaderTopBar

/**
 * The store home's header image, [width] high, fading under the [topBarHeight] bar as the list
 * scrolls by [scrollOffset] px, and the bar over it (app.seller.ui's header pieces).
 */
@Composable
fun StoreSellerHeader(scrollOffset: Int, width: Dp, topBarHeight: Dp, imageUrl: String?) =
    HeaderImage(scrollOffset = scrollOffset, height = width, fadeOffset = width - topBarHeight, imageUrl = imageUrl)

@Composable
fun StoreSellerTopBar(scrollOffset: Int, width: Dp) = HeaderTopBar(scrollOffset = scrollOffset, maxOffset = width)
