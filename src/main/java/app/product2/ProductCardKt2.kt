/*
 * Renders one product card for a list or grid: a square thumbnail with overlays, followed by an
 * optional block of seller, name and price text. ProductListItem works out horizontal padding from
 * the item's grid position and sets up click handling. It can also set up impression logging
 * through an injected event logger. It formats the price strings and hands the pieces to
 * ProductThumbnail and ProductPriceInfo. The thumbnail stacks its overlays in a Box, so each later
 * child draws over the earlier ones. Sizes, colors and text styles come from the three style
 * holders passed down, and disabled colors are used when the item is not selling.
 */
package app.product2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ui.NumberFormatUtils
import app.compose.bookmark.ProductBookMarkButtonWithIcons
import app.event.ProductEventLogger
import app.impression.ItemImpressionTracker
import app.model.response.ProductListData
import app.tracking.LogParams
import app.tracking.PageInfo as PageType
import app.ui.compose.StyledText
import app.extension.onClick as safeClickable
import px.BrandColors as AppColors
import typography.AppTypography
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvarel.R
import org.koin.compose.koinInject

/**
 * Builds the whole card as a clickable Column: the thumbnail first, then, unless hideInfo is set,
 * the optional content slot and the price block. Clicks are logged through the injected logger
 * when sendLog is true, and are then forwarded to onItemClick with the product, columnKey and
 * clickSource.
 */
@Composable
fun ProductListItem(
    modifier: Modifier? = null,
    index: Int,
    columnKey: String,
    columnIndex: Int = 0,
    productData: ProductListData.Product,
    showRanking: Boolean = false,
    showDeleteButton: Boolean = false,
    showSellerName: Boolean = true,
    showProductName: Boolean = true,
    columnCount: Int = 2,
    spanCount: SpanCount = SpanCount.TWO,
    pageType: PageType?,
    onItemClick: ((ProductListData.Product, String, String?) -> Unit)? = null,
    onDeleteClick: ((ProductListData.Product) -> Unit)? = null,
    listState: LazyListState,
    section: LogParams.Section? = null,
    bottomPadding: Int = 0,
    fontSizes: ProductCardFontSizes = ProductCardFontSizes(),
    colors: ProductCardColors = ProductCardColors(),
    textStyles: ProductCardTextStyles = ProductCardTextStyles(),
    hideInfo: Boolean = false,
    sendLog: Boolean = true,
    trackImpression: Boolean = false,
    infoPadding: PaddingValues = PaddingValues(start = 2.dp, top = 12.dp, end = 2.dp, bottom = 12.dp),
    bookmarkPadding: PaddingValues = PaddingValues(end = 8.dp, bottom = 8.dp),
    crossfade: Boolean = true,
    allowHardware: Boolean = true,
    clickSource: String? = null,
    showBookmark: Boolean = true,
    content: (@Composable (Int) -> Unit)? = null
) {
    // Resolved through Koin on composition and shared by the impression callback and the click
    // handler below.
    val eventLogger: ProductEventLogger = koinInject()

    // The tracker is only composed when trackImpression is true. Because sendLog is checked inside
    // the callback, tracking can run without logging anything.
    if (trackImpression) {
        ItemImpressionTracker(columnKey, listState) {
            if (sendLog) {
                eventLogger.logImpression(productData, section, pageType)
            }
        }
    }

    val isSelling = productData.isSelling
    val isSoldOut = productData.isSoldOut

    // Horizontal padding depends on the grid layout and the item's column.
    val startPadding: Int
    val endPadding: Int
    // Padding is chosen by the enum's ordinal, so reordering SpanCount constants changes the
    // layout. At ordinal 1, column 0 gets start 16 and end 5, and every other column gets start 5
    // and end 16. At ordinal 2, column 0 gets 16/0, column 1 gets 8/8, and any higher column gets
    // 0/16.
    when (spanCount.ordinal) {
        0 -> {
            startPadding = 4
            endPadding = 4
        }
        1 -> {
            endPadding = if (columnIndex != 0) 16 else 5
            startPadding = if (columnIndex == 0) 16 else 5
        }
        2 -> when (columnIndex) {
            0 -> {
                startPadding = 16
                endPadding = 0
            }
            1 -> {
                startPadding = 8
                endPadding = 8
            }
            else -> {
                startPadding = 0
                endPadding = 16
            }
        }
        else -> {
            startPadding = 0
            endPadding = 0
        }
    }

    // A caller-supplied modifier replaces the default width and padding chain entirely, so the
    // computed start, end and bottom padding apply only when modifier is null. The click handler
    // is appended in both cases.
    val itemModifier = (modifier ?: Modifier
        .fillMaxWidth()
        .padding(start = startPadding.dp, end = endPadding.dp, bottom = bottomPadding.dp))
        .safeClickable {
            // Logging runs before the caller's callback. With sendLog false, only onItemClick is
            // invoked.
            if (sendLog) {
                eventLogger.logClick(productData, section, pageType, columnKey, listState)
            }
            onItemClick?.invoke(productData, columnKey, clickSource)
        }

    Column(itemModifier) {
        ProductThumbnail(
            index,
            pageType,
            productData,
            productData.imageUrl,
            showRanking,
            productData.isAd,
            showDeleteButton,
            onDeleteClick,
            bookmarkPadding,
            fontSizes,
            colors,
            textStyles,
            isSelling,
            isSoldOut,
            crossfade,
            allowHardware,
            showBookmark
        )
        if (!hideInfo) {
            Column(Modifier.fillMaxWidth().padding(infoPadding)) {
                val sellerName = productData.seller?.name ?: ""
                val salePrice: String
                val originalPrice: String
                val salePercentText: String
                val hasDiscount: Boolean
                // A non-zero salePercent produces discount strings; for example, 20 gives "20%"
                // plus formatted sale and original prices. Both branches format salePrice the same
                // way and append the same fixed suffix character. At zero, the original price and
                // percent text are empty and hasDiscount is false.
                if (productData.salePercent != 0) {
                    salePrice = "${NumberFormatUtils.toPriceString(productData.salePrice)}\uc6d0"
                    originalPrice = "${NumberFormatUtils.toPriceString(productData.price)}\uc6d0"
                    salePercentText = "${productData.salePercent}%"
                    hasDiscount = true
                } else {
                    salePrice = "${NumberFormatUtils.toPriceString(productData.salePrice)}\uc6d0"
                    originalPrice = ""
                    salePercentText = ""
                    hasDiscount = false
                }
                // The caller's slot is drawn above the price block and receives this item's index.
                content?.invoke(index)
                ProductPriceInfo(
                    productData.productName,
                    showProductName,
                    showSellerName,
                    hasDiscount,
                    fontSizes,
                    colors,
                    textStyles,
                    sellerName,
                    originalPrice,
                    salePercentText,
                    salePrice,
                    isSelling
                )
            }
        }
    }
}

/**
 * Draws the square product image with up to four overlays inside one Box: a sold-out veil, a rank
 * badge, a bookmark button, and either a delete icon or an ad badge.
 */
@Composable
fun ProductThumbnail(
    index: Int,
    pageType: PageType?,
    productData: ProductListData.Product,
    imageUrl: String,
    showRanking: Boolean = false,
    isAd: Boolean = false,
    showDeleteButton: Boolean = false,
    onDeleteClick: ((ProductListData.Product) -> Unit)? = null,
    bookmarkPadding: PaddingValues = PaddingValues(end = 8.dp, bottom = 8.dp),
    fontSizes: ProductCardFontSizes = ProductCardFontSizes(),
    colors: ProductCardColors = ProductCardColors(),
    textStyles: ProductCardTextStyles = ProductCardTextStyles(),
    isSelling: Boolean,
    isSoldOut: Boolean,
    crossfade: Boolean,
    allowHardware: Boolean,
    showBookmark: Boolean
) {
    Box(Modifier) {
        // The request is rebuilt on each recomposition from the current context. Crossfade is only
        // switched on when requested; otherwise the builder's own default stays. allowHardware is
        // passed straight to Coil's hardware-bitmap setting.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .apply { if (crossfade) crossfade(true) }
            .allowHardware(allowHardware)
            .build()
        // The image is forced square by aspectRatio(1f), cropped to fill, and drawn under a faint
        // translucent black tint using SrcOver.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color(0x05000000), BlendMode.SrcOver)
        )

        // Shown when the item is sold out or not selling, so either flag alone triggers it. It
        // covers the image with a semi-transparent black square that has the same corner rounding,
        // with the label centered.
        if (isSoldOut || !isSelling) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp))
                    .aspectRatio(1f)
                    .background(Color(0x66000000))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    "SOLD OUT",
                    textAlign = TextAlign.Center,
                    style = textStyles.soldOut.copy(
                        color = colors.soldOut,
                        fontSize = fontSizes.soldOut.sp
                    )
                )
            }
        }

        // The badge shows index + 1, so the first item (index 0) reads "1". It is a 30dp square
        // anchored at the Box's default top-start corner.
        if (showRanking) {
            Row(
                modifier = Modifier
                    .width(30.dp)
                    .clip(RoundedCornerShape(topStart = 4.dp, bottomEnd = 4.dp))
                    .background(AppColors.rankBadgeBackground)
                    .aspectRatio(1f)
                    .padding(0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    (index + 1).toString(),
                    style = AppTypography.rankBadge.copy(
                        color = AppColors.rankBadgeText,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        // Anchored to the bottom-end corner; bookmarkPadding is passed through to the button.
        if (showBookmark) {
            ProductBookMarkButtonWithIcons(
                productData,
                Modifier.align(Alignment.BottomEnd),
                bookmarkPadding,
                pageInfo = pageType
            )
        }

        // The delete icon takes precedence: the ad badge appears only when showDeleteButton is
        // false and isAd is true. Tapping the icon calls onDeleteClick if one was given.
        if (showDeleteButton) {
            Image(
                painter = painterResource(R.drawable.ic_inputclear_fill_r),
                contentDescription = "",
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .safeClickable { onDeleteClick?.invoke(productData) }
            )
        } else if (isAd) {
            Image(
                painter = painterResource(R.drawable.ic_ad_badge),
                contentDescription = "",
                modifier = Modifier
                    .padding(6.dp)
                    .wrapContentSize()
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Emits its texts straight into the caller's layout scope, so inside ProductListItem's Column they
 * stack vertically: seller, name, then the price line. Each text switches to its disabled color
 * when isSelling is false.
 */
@Composable
fun ProductPriceInfo(
    productName: String,
    showProductName: Boolean,
    showSellerName: Boolean,
    showSalePercent: Boolean,
    fontSizes: ProductCardFontSizes = ProductCardFontSizes(),
    colors: ProductCardColors = ProductCardColors(),
    textStyles: ProductCardTextStyles = ProductCardTextStyles(),
    sellerName: String,
    productPrice: String,
    salePercent: String,
    productSalePrice: String,
    isSelling: Boolean
) {
    // The seller name is limited to one line with an ellipsis and rendered bold.
    if (showSellerName) {
        StyledText(
            sellerName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyles.sellerName.copy(
                color = if (isSelling) colors.sellerName else colors.disabledSellerName,
                fontSize = fontSizes.sellerName.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

    // The product name allows up to two lines and sits 2dp below the seller name.
    if (showProductName) {
        StyledText(
            productName,
            modifier = Modifier.padding(top = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = textStyles.productName.copy(
                color = if (isSelling) colors.productName else colors.disabledProductName,
                fontSize = fontSizes.productName.sp
            )
        )
    }

    // Only the exact string "0" selects the single bold productPrice line. Any other value,
    // including an empty string, takes the row layout with the sale price.
    if (salePercent == "0") {
        StyledText(
            productPrice,
            modifier = Modifier.padding(top = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyles.price.copy(
                color = if (isSelling) colors.price else colors.disabledPrice,
                fontSize = fontSizes.price.sp,
                fontWeight = FontWeight.Bold
            )
        )
    } else {
        Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            // showSalePercent only gates the percent label; the sale price is always drawn in this
            // branch, truncated to one line.
            if (showSalePercent) {
                StyledText(
                    salePercent,
                    modifier = Modifier.padding(end = 4.dp),
                    style = textStyles.salePercent.copy(
                        color = if (isSelling) colors.salePercent else colors.disabledSalePercent,
                        fontSize = fontSizes.salePercent.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            StyledText(
                productSalePrice,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyles.salePrice.copy(
                    color = if (isSelling) colors.salePrice else colors.disabledSalePrice,
                    fontSize = fontSizes.salePrice.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
