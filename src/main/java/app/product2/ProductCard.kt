/*
 * Draws one product tile for a grid: a square cropped image with optional overlays, then a seller,
 * name and price block. ProductCard works out the sold-out state and the side padding for the
 * tile's column, and wraps everything in a clickable column. It hands the picture to ProductImage
 * and the text to ProductPriceInfo. The font size, color and style holders pass through unchanged
 * to both. The click handler is a DispatchEventAction built from the optional event logger builder
 * and a MainEventRouter resolved through Koin.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.response.MenuItemData
import app.compose.bookmark.ProductBookMarkButton
import app.navigation.MainEventRouter
import product.analytics.ProductDetailEventLogger
import androidx.compose.foundation.clickable
import app.common.ui.NumberFormatUtils
import px.BrandColors
import ui.typography.TypographyHelper
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvarel.R
import org.koin.androidx.compose.get

/**
 * A supplied modifier replaces the default full width and padding, and only the click handler is
 * added to it, so a caller that passes one must set its own padding. onItemClick is not bound to
 * the tile click; it becomes the callback of the remove icon in ProductImage.
 */
@Composable
fun ProductCard(
    modifier: Modifier? = null,
    rank: Int,
    priceIndex: Int = 0,
    productData: MenuItemData.OptionGroup,
    showRank: Boolean = false,
    isRemovable: Boolean = false,
    isPromoted: Boolean = true,
    showSeller: Boolean = true,
    maxLines: Int = 2,
    spanCount: SpanCount = SpanCount.TWO,
    onItemClick: ((MenuItemData.OptionGroup) -> Unit)? = null,
    productEventBuilder: ProductDetailEventLogger.Builder? = null,
    bottomPadding: Int = 20,
    fontSize: ProductFontSize = ProductFontSize(),
    fontColor: ProductFontColor = ProductFontColor(),
    fontStyles: ProductFontStyles = ProductFontStyles(),
    isPriceHidden: Boolean = false,
    paddingValues2: PaddingValues = PaddingValues(
        end = 8.dp, bottom = 8.dp
    ),
    crossfade: Boolean = false,
    allowHardware: Boolean = true,
) {
    // Built again on every composition and used directly as the column's onClick, so a tap
    // anywhere on the tile goes through it rather than through onItemClick.
    val dispatchEventAction = DispatchEventAction(
        product = productEventBuilder,
        eventSink = get<MainEventRouter>()
    )
    // The flags are compared with true, so null counts as not set; either flag alone is enough to
    // show the sold-out overlay.
    val isSoldOut = productData.isSoldOut == true || productData.isDiscontinued == true
    // The branch is chosen by the enum's ordinal, so reordering SpanCount constants changes the
    // padding. For example, ordinal 2 with priceIndex 1 gives 8 dp on both sides, while priceIndex
    // 2 or more gives 0 start and 16 end. Any ordinal past 2 gets no side padding.
    val (paddingStart, paddingEnd) = when (spanCount.ordinal) {
        0 -> 4 to 4
        1 -> if (priceIndex == 0) {
            16 to 5
        } else {
            5 to 16
        }

        2 -> if (priceIndex == 0) {
            16 to 0
        } else if (priceIndex == 1) {
            8 to 8
        } else {
            0 to 16
        }

        else -> 0 to 0
    }
    // The parentheses make the default chain apply only when modifier is null; clickable is added
    // in both cases.
    Column(
        modifier = (modifier ?: Modifier
            .fillMaxWidth()
            .padding(start = paddingStart.dp, end = paddingEnd.dp, bottom = bottomPadding.dp))
            .clickable(onClick = dispatchEventAction)
    ) {
        // A null URL becomes an empty string, so the image request still gets built and simply has
        // nothing to load.
        val imageUrl = productData.imageUrl.orEmpty()
        // isAd is fixed to false here, so a tile built by ProductCard never shows the ad badge.
        ProductImage(
            rank = rank,
            productData = productData,
            imageUrl = imageUrl,
            showRank = showRank,
            isRemovable = isRemovable,
            isAd = false,
            onRemoveClick = onItemClick,
            fontSize = fontSize,
            fontColor = fontColor,
            fontStyles = fontStyles,
            isSoldOut = isSoldOut,
            paddingValues = paddingValues2,
            crossfade = crossfade,
            allowHardware = allowHardware,
        )

        // When prices are hidden the tile keeps only the image and its overlays; no name or price
        // text is composed.
        if (isPriceHidden) {
            return@Column
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, top = 8.dp, end = 2.dp, bottom = 0.dp)
        ) {
            val sellerName = productData.sellerName.orEmpty()
            val productName = productData.productName.orEmpty()
            // Any non-zero rate counts as a discount, so the sale price and percentage are shown
            // only then.
            val isDiscount = productData.discountRate != 0
            val salePrice: String
            val discountRate: String
            // The original price is always formatted with the 원 suffix. For example, a rate of 20
            // fills discountRate with "20%" and salePrice with the formatted sale price. With no
            // discount, both stay as empty strings for ProductPriceInfo.
            val originPrice = if (isDiscount) {
                salePrice = NumberFormatUtils.formatNumber(productData.salePrice) + "원"
                discountRate = productData.discountRate.toString() + "%"
                NumberFormatUtils.formatNumber(productData.originalPrice()) + "원"
            } else {
                salePrice = ""
                discountRate = ""
                NumberFormatUtils.formatNumber(productData.originalPrice()) + "원"
            }

            ProductPriceInfo(
                sellerName = sellerName,
                isPromoted = isPromoted,
                showSeller = showSeller,
                isDiscount = isDiscount,
                fontSize = fontSize,
                fontColor = fontColor,
                fontStyles = fontStyles,
                productName = productName,
                salePrice = salePrice,
                discountRate = discountRate,
                originPrice = originPrice,
                isSoldOut = isSoldOut
            )
        }
    }
}

/**
 * Box children are drawn in order, so each later layer sits on top: image, sold-out shade, rank
 * badge, bookmark button, then the remove or ad icon.
 */
@Composable
fun ProductImage(
    rank: Int,
    productData: MenuItemData.OptionGroup,
    imageUrl: String,
    showRank: Boolean = false,
    isAd: Boolean = false,
    isRemovable: Boolean = false,
    onRemoveClick: ((MenuItemData.OptionGroup) -> Unit)? = null,
    paddingValues: PaddingValues = PaddingValues(
        end = 8.dp, bottom = 8.dp
    ),
    fontSize: ProductFontSize = ProductFontSize(),
    fontColor: ProductFontColor = ProductFontColor(),
    fontStyles: ProductFontStyles = ProductFontStyles(),
    isSoldOut: Boolean,
    crossfade: Boolean,
    allowHardware: Boolean,
) {
    Box {
        val contentScale = ContentScale.Crop
        // Crossfade is set only when asked for, so otherwise the library default applies; hardware
        // bitmaps follow the caller's flag.
        val onContent = ImageRequest.Builder(LocalContext.current).apply {
            data(imageUrl)
            if (crossfade) crossfade(true)
            allowHardware(allowHardware)
        }.build()
        val modifier = Modifier.fillMaxWidth()
        // Height follows width at a 1:1 ratio, so the image is always a square as wide as the
        // card.
        val ratioModifier = modifier.aspectRatio(
            ratio = 1f,
            matchHeightConstraintsFirst = false
        )
        val clipModifier = ratioModifier.clip(RoundedCornerShape(4.dp))
        // SrcAtop lays the faint black tint only over the image's drawn pixels, slightly darkening
        // it. The description is null, so accessibility services skip the image.
        AsyncImage(
            model = onContent,
            contentDescription = null,
            modifier = clipModifier,
            contentScale = contentScale,
            colorFilter = ColorFilter.tint(
                color = Color(0x05000000),
                blendMode = BlendMode.SrcAtop
            ),
        )

        if (isSoldOut) {
            // The shade reuses the image's square ratio and 4 dp corner radius, so it covers the
            // picture exactly.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp))
                    .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = false)
                    .background(color = Color(0x66000000))
                    .padding(all = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The soldOut base style keeps its other attributes; only the color and size are
                // replaced, and the size number is read as sp.
                val textColor = fontStyles.soldOut.copy(
                    color = fontColor.soldOut,
                    fontSize = fontSize.soldOut.sp
                )
                Text(
                    text = "SOLD OUT",
                    textAlign = TextAlign.Center,
                    style = textColor
                )
            }
        }

        if (showRank) {
            // A 30 dp square badge with rounded corners only at top start and bottom end, so it
            // sits flush in the image's top-left corner.
            Row(
                modifier = Modifier
                    .width(30.dp)
                    .clip(RoundedCornerShape(topStart = 4.dp, bottomEnd = 4.dp))
                    .background(color = BrandColors.rankBadge)
                    .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = false)
                    .padding(all = 0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The rank is zero-based, so rank 0 is shown as "1".
                val rankText = (rank + 1).toString()
                val defaultTypography = TypographyHelper.defaultTypography
                val textColor2 = defaultTypography.rankLabel.copy(
                    color = BrandColors.rankText,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = rankText,
                    style = textColor2
                )
            }
        }

        // Placed at the bottom end of the image, with the caller's padding as its inset from that
        // corner.
        ProductBookMarkButton(
            productData = productData,
            modifier = Modifier.align(Alignment.BottomEnd),
            padding = paddingValues
        )

        // The remove and ad icons share the top-end corner and never appear together; a removable
        // tile shows only the remove icon.
        if (isRemovable) {
            val clearIcon = painterResource(R.drawable.ic_clear_fill_r)
            Image(
                painter = clearIcon,
                contentDescription = "",
                modifier = Modifier
                    .padding(all = 4.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        // With no callback the icon still takes taps, but nothing happens.
                        onRemoveClick?.invoke(productData)
                    }
            )
        } else {
            // Leaves the Box early, so a tile that is neither removable nor an ad gets no top-end
            // icon.
            if (!isAd) return@Box
            val adIcon = painterResource(R.drawable.ic_ad_badge)
            Image(
                painter = adIcon,
                contentDescription = "",
                modifier = Modifier
                    .padding(all = 6.dp)
                    .wrapContentSize()
                    .align(Alignment.TopEnd)
            )
        }
    }
}
