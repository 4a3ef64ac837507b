/*
 * Shows the product part of an order summary, grouped by seller. orderList reads the sellers under
 * the order's normal data and first gathers every seller's items to count them for the title. It
 * then draws one sellerSection per seller, with dividers between them. Each sellerSection shows
 * the brand name and one productItem per cart item. productItem lays out a thumbnail beside the
 * name, option, quantity and computed line total. The composables only read the passed data and
 * keep no state of their own.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.ui.NumberFormatUtils
import app.model.response.CartListData.CartListDataBean.CartSellerBean
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.OrderTemporaryData
import app.ui.component.DrawTitle
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import coil.request.ImageRequest
import px.BrandColors
import ui.typography.BdsTypography

@Composable
fun orderList(orderTemporaryData: OrderTemporaryData) {

    val orderData = orderTemporaryData.data
    val sellerList = orderData.normal.sellers

    // This list exists only to count items across all sellers for the title; for example, sellers
    // with 2 and 3 items give a title count of 5.
    val array: ArrayList<CartItem> = arrayListOf()
    for (item in sellerList) {
        array.addAll(item.items())
    }

    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        DrawTitle(titleText = "주문상품 정보 (${array.size})")

        val sellers = orderData.normal

        // This loops over the same list as sellerList, so comparing against sellerList.lastIndex
        // puts a divider between sellers and none after the last one.
        for ((index, it) in sellers.sellers.withIndex()) {
            sellerSection(it)

            // With a single seller, lastIndex and index are both 0, so no divider is drawn.
            if (sellerList.lastIndex != index) {
                HorizontalDivider(modifier = Modifier
                    .padding(0.dp, vertical = 16.dp)
                    , color = BrandColors.Divider
                    )
            }
        }

    }

}

@Composable
fun productItem(productData: CartItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Coil loads the image asynchronously and crossfades it in; the thumbnail is fixed at 80
        // by 80 dp, cropped to fill and clipped to 2 dp rounded corners.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(productData.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = "ThumbImage",
            modifier = Modifier
                .width(80.dp)
                .height(80.dp)
                .clip(
                    shape = RoundedCornerShape(2.dp)
                ),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color(0x05000000))
        )

        // weight(1f) gives the text column all width left after the 80 dp image plus 12 dp gap, so
        // long single-line texts ellipsize instead of overflowing the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, top = 0.dp)
        ) {
            // toString() on a null value yields the text "null", so a missing name is shown that
            // way.
            StyledText(text = productData.productName.toString()
                , maxLines = 1
                , overflow = TextOverflow.Ellipsis
                , style = BdsTypography.styles.body.copy(color = BrandColors.TextPrimary))

            StyledText(
                modifier = Modifier
                    .padding(top = 2.dp),
                text = productData.optionName.toString(),
                style = BdsTypography.styles.caption.copy(color = BrandColors.TextSecondary)
            )

            StyledText(
                modifier = Modifier
                    .padding(top = 2.dp),
                text = "${productData.quantity()}개",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = BdsTypography.styles.caption.copy(color = BrandColors.TextSecondary)
            )

            // Line total equals (price + optionPrice) times quantity, minus discountPerItem times
            // quantity; for example, price 10000, option 2000, quantity 3 and discount 1000 give
            // 36000 - 3000 = 33000. The !! throws if quantity() returns null.
            StyledText(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = NumberFormatUtils.formatWon(
                    (productData.price() + productData.optionPrice()) * productData.quantity()!!.toDouble() - productData.discountPerItem * productData.quantity()!!.toDouble()
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = BdsTypography.styles.subtitle.copy(color = BrandColors.TextPrimary, fontWeight = FontWeight.Bold)
            )

        }
    }
}

/* ------------------------------------------------------------
 *  셀러별 섹션
 * ------------------------------------------------------------ */
@Composable
fun sellerSection(
    sellerData: CartSellerBean
) {
    Column {
        // A null brandInfo makes the safe call yield null, which toString() renders as "null".
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 14.dp),
            text = sellerData.brandInfo?.name.toString(),
            style = BdsTypography.styles.heading.copy(color = BrandColors.TextPrimary, fontWeight = FontWeight.Bold))

        // Dividers go only between products of this seller, never after its last item; items() is
        // read again for each comparison.
        sellerData.items().forEachIndexed { index, product ->
            productItem(product)
            if (sellerData.items().lastIndex != index) {
                HorizontalDivider(modifier = Modifier
                    .padding(vertical = 16.dp)
                    , color = BrandColors.Divider
                    )
            }
        }
    }
}
