/*
 * Builds the product-coupon section of an order screen in Jetpack Compose: a title with the coupon
 * discount summary, followed by one card per cart item with its image, name, option, quantity,
 * price and a coupon selection bar. CouponProductList shows the title, then hands the items to
 * CouponProductColumn, which renders each one through CouponProductDetail and its
 * CouponSelectionLabel. The per-item discount comes from CartItem.getDiscountAmount for that
 * item's selectedCoupon. The tap callback passes down unchanged to the selection bar, which calls
 * it only for items whose coupon list is not empty.
 */
package app.coupon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import px.BrandColors
import com.zenvarel.R
import app.ui.compose.TextComponent
import app.extension.onClick as customClickable
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import modifiers.sectionStyle as defaultStyle
import ui.typography.BdsTypography
import app.common.ui.NumberFormatUtils

/**
 * totalPrice and discountPrice feed only the title; a null products list shows the title alone,
 * while an empty list shows the title with no item rows.
 */
@Composable
fun CouponProductList(
    totalPrice: Double,
    discountPrice: Double,
    noCouponAvailable: Boolean,
    products: List<CartItem>?,
    clickProductCouponListener: (CartItem) -> Unit
) {
    Column(Modifier.fillMaxWidth().defaultStyle()) {
        CouponProductTitle(totalPrice, discountPrice, noCouponAvailable)
        if (products != null) {
            CouponProductColumn(products, clickProductCouponListener)
        }
    }
}

@Composable
fun CouponSelectionLabel(
    product: CartItem,
    clickCoupon: (CartItem) -> Unit
) {
    // A null list and an empty list both count as having no coupon, which makes the bar ignore
    // taps, turns its background light gray, hides the arrow and picks the no-coupon message.
    val hasCoupon = !product.productCouponList.isNullOrEmpty()
    val selectedCoupon = product.selectedCoupon

    // Stays null when no coupon is selected, so the red amount is skipped; with a discount of 3000
    // it reads "-" followed by the formatted 3000.
    val couponDiscountText = selectedCoupon?.let {
        "-" + NumberFormatUtils.formatNumber(product.getDiscountAmount(it))
    }

    // A selected coupon shows its name in parentheses after the red amount, whether or not the
    // list has coupons; otherwise the text is a prompt to pick a coupon, or a notice that none can
    // be used.
    val descriptionText = selectedCoupon?.let { " (${it.couponName})" } ?: run {
        if (hasCoupon) "쿠폰을 선택해 주세요." else "사용 가능한 쿠폰이 없습니다."
    }

    val backgroundColor = if (hasCoupon) BrandColors.White else BrandColors.LightGray

    Surface(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(42.dp)
            .customClickable(onClick = {
                // Only products that have coupons can open the coupon selection
                if (hasCoupon) {
                    // The whole product is passed back so the caller knows which item's coupon to
                    // change.
                    clickCoupon(product)
                }
            }),
        shape = RoundedCornerShape(8.dp),
        color = backgroundColor,
        border = BorderStroke(1.2.dp, colorResource(R.color.grey100))
    ) {
        // The Box lets the arrow sit over the right end of the row; the 30dp end padding on the
        // description keeps ellipsized text from running under it.
        Box(
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                Modifier.fillMaxWidth().align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (couponDiscountText != null) {
                    TextComponent(
                        text = couponDiscountText,
                        style = BdsTypography.caption2.copy(color = BrandColors.Red, fontWeight = FontWeight.Bold)
                    )
                }

                TextComponent(
                    text = descriptionText,
                    modifier = Modifier.padding(start = 2.dp, end = 30.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BdsTypography.caption2.copy(color = BrandColors.Gray, fontWeight = FontWeight.Normal)
                )
            }

            // 오른쪽 고정된 화살표
            if (hasCoupon) {
                // The arrow appears under the same hasCoupon condition that enables the tap.
                Image(
                    painter = painterResource(R.drawable.com_icon_filterbtn_defalut),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
    }
}

@Composable
fun CouponProductDetail(
    isLast: Boolean,
    product: CartItem,
    clickCoupon: (CartItem) -> Unit
) {
    val selectedCoupon = product.selectedCoupon
    // With no selected coupon the discount is 0.0, so discountedPrice equals totalPrice.
    val couponDiscount = selectedCoupon?.let { product.getDiscountAmount(it) } ?: 0.0

    val productPrice = product.getPrice() * (product.getQuantity() ?: 1)
    // Extra price is scaled by quantity just like the base price; a null quantity counts as 1.
    val extraPrice = product.getExtraPrice() * (product.getQuantity() ?: 1)
    // Example: price 10000, quantity 2, extra 500 gives 20000 + 1000 = 21000; a 3000 coupon makes
    // discountedPrice 18000.
    val totalPrice = product.getPrice() * (product.getQuantity() ?: 1) + extraPrice
    val discountedPrice = totalPrice - couponDiscount
    Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
        Row {
            AsyncImage(
                model = product.imageUrl,
                contentDescription = "",
                modifier = Modifier.width(80.dp).height(80.dp).clip(RoundedCornerShape(2.dp)),
                contentScale = ContentScale.Crop
            )
            Column(
                Modifier.weight(1f).padding(start = 14.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                TextComponent(
                    text = product.productName ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BdsTypography.caption2.copy(color = BrandColors.TextPrimary)
                )
                TextComponent(
                    text = product.optionName.toString(),
                    modifier = Modifier.padding(top = 2.dp),
                    overflow = TextOverflow.Ellipsis,
                    style = BdsTypography.caption3.copy(color = BrandColors.TextSecondary)
                )
                // The quantity label uses the same null-to-1 default as the price math, so the
                // count shown matches the count priced.
                TextComponent(
                    text = "${product.getQuantity() ?: 1}개",
                    modifier = Modifier.padding(top = 2.dp),
                    overflow = TextOverflow.Ellipsis,
                    style = BdsTypography.caption3.copy(color = BrandColors.TextSecondary)
                )
                Row(
                    Modifier.fillMaxWidth().padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With a selected coupon the price after the coupon discount is shown
                    TextComponent(
                        text = (if (selectedCoupon != null) NumberFormatUtils.formatNumber(discountedPrice)
                        else NumberFormatUtils.formatNumber(totalPrice)).toString(),
                        overflow = TextOverflow.Ellipsis,
                        style = BdsTypography.caption2.copy(color = BrandColors.Black, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
        CouponSelectionLabel(product, clickCoupon)
        // Items other than the last get a divider between them, and the last gets bottom spacing
        // instead.
        if (!isLast) {
            Divider(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                thickness = 1.dp,
                color = BrandColors.DividerColor
            )
        } else {
            Spacer(Modifier.padding(bottom = 32.dp))
        }
    }
}

@Composable
fun CouponProductColumn(
    totalProducts: List<CartItem>,
    clickProductCoupon: (CartItem) -> Unit
) {
    totalProducts.forEachIndexed { index, item ->
        val isLast = (index + 1) == totalProducts.size
        CouponProductDetail(isLast, item, clickProductCoupon)
    }
}

@Composable
fun CouponProductTitle(
    totalPrice: Double,
    discountPrice: Double,
    noCouponAvailable: Boolean, // No coupon 플래그
) {

    // remember keeps the flag across recompositions; it starts false, so until the effect first
    // runs the title shows the applied-discount text.
    var isCouponUsed by remember { mutableStateOf(false) }

    // discountPrice가 0이면 쿠폰 사용하지 않은 상태로 간주
    LaunchedEffect(discountPrice) {
        // Runs again whenever discountPrice changes. A value of exactly 0.0 sets the flag true,
        // which makes the title offer the maximum from totalPrice; any other value sets it false,
        // which shows the applied discount.
        isCouponUsed = discountPrice == 0.0
    }
    Column(Modifier.fillMaxWidth().wrapContentHeight()) {
        Box(
            Modifier.fillMaxWidth().customClickable(onClick = {}),
            contentAlignment = Alignment.Center
        ) {
            Column(
                Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                    .align(Alignment.CenterStart)
            ) {
                TextComponent(
                    text = "상품 쿠폰",
                    style = BdsTypography.body1.copy(color = BrandColors.Black, fontWeight = FontWeight.Bold)
                )
                // noCouponAvailable takes precedence over the flag. For example, with coupons
                // available, totalPrice 5000 and discountPrice 0.0, the title reads the
                // maximum-discount line built from 5000.
                TextComponent(
                    text = if (noCouponAvailable) "보유한 쿠폰이 없어요."
                    else {
                        when (isCouponUsed) {
                            // The colour below follows the same cases: blue with no coupons, red
                            // when discountPrice is nonzero, and the secondary text colour when it
                            // is 0.0.
                            true -> "최대 ${NumberFormatUtils.formatNumber(totalPrice)} 할인 가능"
                            else -> "${NumberFormatUtils.formatNumber(discountPrice)} 할인 적용 중"
                        }
                    },
                    modifier = Modifier.padding(top = 6.dp),
                    style = BdsTypography.heading3.copy(
                        color = if (noCouponAvailable) BrandColors.Blue else if (!isCouponUsed) BrandColors.Red else BrandColors.TextSecondary
                    )
                )
            }
        }
    }
}
