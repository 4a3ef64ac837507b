/*
 * Draws a product tile as a column: a square, cropped, tinted image with an optional sold-out
 * badge and a bottom overlay row, then the title, optional seller text and an optional seller row.
 * Tapping anywhere in the column passes productData to onClick. The large overlay label depends on
 * type, and the smaller discount price shows only for PROGRESS. The bookmark count lives in
 * remembered state that feeds SellerInfoRow, and the last lambda given to that row writes a fresh
 * count back, so the row recomposes with it.
 */
package app.banner2

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.bookmark.ProductBookMarkButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import text.NumberText
import com.zenvarel.R
import app.model.event.EventFilterType
import androidx.compose.foundation.clickable
import app.model.response.ProductListData.CouponProduct
import seller.SellerEntity
import px.BrandColors
import app.ui.compose.StyledText
import app.common.ui.NumberFormatUtils

/**
 * 대형 상품 카드 (이미지 + 제목 + 가격 + 판매자 정보)
 *
 * @param imageUrl 상품 이미지 URL
 * @param title 상품명
 */
@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    productData: CouponProduct,
    statusText: String? = null,
    sellerTranslation: String? = null,
    showBookmark: Boolean = false,
    cornerRadius: Float = 8f,
    type: EventFilterType? = EventFilterType.PROGRESS,
    onClick: ((CouponProduct) -> Unit)? = null,
    onSellerClick: ((SellerEntity) -> Unit)? = null
) {
    // Seeded from the seller's bookmark count, or 0 when there is no seller. Since remember
    // is keyed on productData, a new productData reseeds it; the FeedCard callback below also
    // updates it.
    var bookmarkCount by remember(productData) { mutableStateOf(productData.seller?.getBookmarkCountWithSelf() ?: 0 ) }
    // Read as dp when clipping, so the default 8f gives 8.dp rounded corners on the image area
    // only, not on the text below.
    val effectiveCornerRadius = cornerRadius
    // The column stays clickable even when onClick is null; a tap then does nothing.
    Column(
        modifier = modifier
            .clickable { onClick?.invoke(productData) }
    ) {
        // 이미지 영역
        Box(
            modifier = Modifier.clip(RoundedCornerShape(effectiveCornerRadius.dp))
        ) {
            // fillMaxWidth plus aspectRatio(1f) makes the image a square as wide as the card. The
            // SrcAtop tint colors only the image's opaque pixels.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .crossfade(true)
                    .data(imageUrl)
                    .build(),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(BrandColors.imageTint, BlendMode.SrcAtop),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            )
            // Declared after the image inside the Box, so the badge draws on top of it, inset 16dp
            // from the top-left corner.
            if(productData.isSoldOut) {
                Image(
                    painter = painterResource(id = R.drawable.ic_sold_out_card),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 16.dp, top = 16.dp)
                )
            }

            // 이미지 하단의 상태 / 가격 / 북마크
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f, true) gives this row all the width the bookmark button leaves, so the
                // button keeps its size at the right edge.
                Row(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .weight(1f, true),
                    verticalAlignment = Alignment.Bottom
                ) {
                // PROGRESS uses statusText, or empty when it is null. CLOSED always shows the
                // fixed label. Any other type, null included, shows the discount rate, e.g.
                // discountRate 15 gives "15%". With discountRate 0 it shows the formatted price.
                val statusValue = when (type) {
                    EventFilterType.PROGRESS -> statusText ?: ""
                    EventFilterType.CLOSED -> "CLOSED"
                    else -> {
                        if (productData.discountRate != 0) {
                            "${productData.discountRate}%"
                        } else {
                            NumberFormatUtils.formatNumber(productData.price).toString()
                        }
                    }
                }
                // An empty label, e.g. PROGRESS with a null statusText, draws nothing, so no
                // padded blank text sits beside the discount price.
                if(statusValue.isNotEmpty()) {
                    StyledText(
                        text = statusValue,
                        style = TextStyle(color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold),
                        modifier = Modifier.padding(end = 3.dp, bottom = 3.dp),
                    )
                }

                // Drawn only for PROGRESS with a nonzero discount rate. The price is truncated by
                // toLong before NumberText.withSeparators, e.g. 9900.0 becomes 9900L. A null
                // discountPrice shows "0".
                if (type == EventFilterType.PROGRESS) {
                    if(productData.discountRate != 0) {
                        StyledText(
                            text = productData.discountPrice?.let {
                                NumberText.withSeparators(it.toLong())
                            } ?: "0",
                            style = TextStyle(color = BrandColors.priceText, fontSize = 12.sp),
                            modifier = Modifier.padding(bottom = 8.dp),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                }

                // The trailing child of a SpaceBetween row, so it sits at the right end. It gets
                // the whole productData and 9dp of padding.
                ProductBookMarkButton(
                    productData,
                    Modifier,
                    PaddingValues(9.dp),
                )
            }
        }

        // 텍스트 영역
        StyledText(
            text = title,
            style = TextStyle(color = BrandColors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // isNullOrEmpty smart-casts sellerTranslation to String here, so it can be passed without
        // a null check. The text wraps to two lines at most.
        if (!sellerTranslation.isNullOrEmpty()) {
            StyledText(
                text = sellerTranslation,
                style = TextStyle(color = BrandColors.subtitleText, fontSize = 14.sp, lineHeight = 19.6.sp),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The seller row needs both showBookmark and a non-null seller. The final lambda stores
        // the seller's getBookmarkCountWithSelf() in bookmarkCount, which recomposes this row with
        // the new count.
        if(showBookmark) {
            productData.seller?.let {
                SellerInfoRow(
                    Modifier.padding(top = 12.dp),
                    bookmarkCount,
                    it,
                    false,
                    onSellerClick,
                    { seller -> bookmarkCount = seller.getBookmarkCountWithSelf() },
                )
            }
        }
    }
}
