/*
 * Draws one time-sale card from a LandingEventZoning: a square cropped image with badges and a
 * countdown on top, then, when a product is attached, its seller, prices, discount and bookmark
 * button. The caller supplies currentTime, so the countdown text only changes when the card is
 * recomposed with a new time. Once endTime has passed, the card shows a zero countdown and calls
 * onTimeEnd about a second later. A tap on the card passes the possibly-null product to
 * onProductClick.
 */
package app.banner2

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.response.LandingEventZoning
import app.model.response.ProductListData
import app.compose.bookmark.ProductBookMarkButtonWithIcons
import px.BrandColors
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import coil.request.ImageRequest
import text.NumberText
import com.zenvarel.R
import datetime.toRemainTimeText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extension.onClick as clickableItem
import typography.appTypography

/**
 * The lint suppression is needed because a coroutine is launched straight from the composable
 * body. A new launch runs on each composition in which the sale has already ended.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun TimeSaleProductCard(
    modifier: Modifier = Modifier,
    landingEventData: LandingEventZoning,
    currentTime: Long,
    onProductClick: ((product: ProductListData.CouponProduct?) -> Unit)? = null,
    onTimeEnd: (() -> Unit)? = null
) {
    // The product can be null. In that case only the image block is drawn, and a click passes
    // null.
    val product = landingEventData.product

    // This scope is tied to the card's place in composition. If the card leaves composition before
    // the one-second delay ends, the pending onTimeEnd call is cancelled.
    val coroutineScope = rememberCoroutineScope()
    val remainTime = when {
        // The test is strict, so a difference of exactly 0 still goes to toRemainTimeText. For
        // example, endTime 1000 and currentTime 1500 gives -500, which selects the zero text and
        // schedules the callback.
        landingEventData.endTime - currentTime < 0 -> {
            // Sale is over: notify the caller after a short delay
            "00:00:00".also {
                coroutineScope.launch {
                    delay(1000L)
                    onTimeEnd?.invoke()
                }
            }
        }

        else -> landingEventData.endTime.toRemainTimeText(currentTime)
    }

    // Padding comes before background and click handling, so the 16dp side margins are neither
    // tinted nor clickable. aspectRatio(0.74f) sets the height to width / 0.74; a 300dp inner
    // width gives about 405dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color = BrandColors.cardBackground)
            .clickableItem {
                onProductClick?.invoke(product)
            }
            .aspectRatio(0.74f)
    ) {
        // Only this image block is clipped to rounded corners. The details row below stays square.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
        ) {
            // The image is forced to a 1:1 crop. The SrcAtop tint paints imageTint over the
            // image's own pixels only, which helps the large countdown text stand out.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .apply { crossfade(true) }
                    .data(landingEventData.imageUrl)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(
                    color = BrandColors.imageTint,
                    blendMode = BlendMode.SrcAtop
                ),
            )
            // This row overlays the top of the image. When both badges show, the sold-out badge
            // comes first, followed by the time-sale badge, 8dp apart.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Comparing with == true treats a missing product the same as one that is not sold
                // out.
                if (product?.isSoldOut == true) {
                    Image(
                        painter = painterResource(R.drawable.ic_sold_out_card),
                        contentDescription = ""
                    )
                }
                Image(
                    painter = painterResource(R.drawable.ic_time_sale_badge),
                    contentDescription = "time sale badge"
                )
            }
            // The countdown is centred over the image. Text beginning with "D-" uses the
            // cardBackground colour; any other text, including the zero value, uses discountColor.
            StyledText(
                text = remainTime,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = if (remainTime.startsWith("D-")) BrandColors.cardBackground else BrandColors.discountColor,
                    fontSize = 44.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        if (product != null) {
            Row(
                modifier = Modifier
                    .padding(start = 6.dp, top = 12.dp, end = 6.dp, bottom = 14.dp)
                    .fillMaxWidth()
            ) {
                // weight(1f) gives this column all width not taken by the bookmark button, so long
                // seller names are ellipsised rather than pushing the button off the card.
                Column(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .weight(1f)
                ) {
                    StyledText(
                        text = product.seller?.sellerName ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = appTypography.brandTextStyle.copy(
                            color = BrandColors.primaryText,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // originalPrice is shown through toString with no number formatting, and can
                    // wrap to two lines.
                    StyledText(
                        text = product.originalPrice.toString(),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = appTypography.nameTextStyle.copy(color = BrandColors.strikeColor)
                    )
                    Row(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                    ) {
                        // The percentage label is hidden only when the rate is exactly 0.
                        if (product.discountRate != 0) {
                            StyledText(
                                text = "${product.discountRate}%",
                                modifier = Modifier.padding(end = 4.dp),
                                style = appTypography.priceTextStyle.copy(
                                    color = BrandColors.discountColor,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                        // salePrice is used only for a positive discountRate; otherwise listPrice
                        // is used. For example, rate 20 with salePrice 12900 formats 12900 through
                        // NumberText.withSeparators and then adds the fixed suffix.
                        StyledText(
                            text = NumberText.withSeparators(
                                (if (product.discountRate > 0) product.salePrice else product.listPrice).toLong()
                            ) + "\uc6d0",
                            style = appTypography.priceTextStyle.copy(
                                color = BrandColors.primaryText,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                // The bookmark button receives the same product and switches between the filled
                // and outline icons given here, with 9dp of padding around them.
                ProductBookMarkButtonWithIcons(
                    product = product, modifier = Modifier,
                    padding = PaddingValues(9.dp),
                    iconResId = R.drawable.ic_wish_fill_s_l_pink500_24,
                    emptyIconResId = R.drawable.ic_wish_line_r_989ca1
                )
            }
        }
    }
}
