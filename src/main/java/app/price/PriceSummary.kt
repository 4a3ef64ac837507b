/*
 * Renders a checkout price breakdown in Compose from a TotalPriceState, with every amount
 * formatted by NumberUtils.formatWon. ExpandablePriceSummary shows a header with the total payment
 * price and an arrow toggle. It does not change any state itself: it reports the requested
 * expanded value through viewExpandListener, and embeds PriceSummary only while isViewExpand is
 * true. PriceSummary stacks product, discount, coupon, point and delivery lines and the final
 * total, each drawn by PriceRow.
 */
package app.price

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.state.TotalPriceState
import px.BrandColors
import app.feed.cardPadding
import app.compose.noRippleClickable
import app.ui.compose.StyledText
import app.common.ui.NumberFormatUtils as NumberUtils
import ui.typography.TypographyHelper
import com.zenvarel.R

/**
 * Lines run in a fixed order: product price, discount, then the optional deductions, then a
 * divider and the emphasised total payment price.
 */
@Composable
fun PriceSummary(totalPriceState: TotalPriceState) {
    Column(
        modifier = Modifier.cardPadding()
    ) {
        Row(modifier = Modifier.padding(bottom = 6.dp)) {
            PriceRow(title = "", price = "${NumberUtils.formatWon(totalPriceState.productPrice)}")
        }
        Row(modifier = Modifier.padding(top = 6.dp)) {
            val discount = totalPriceState.discountPrice
            // The minus-prefixed amount is built only for a nonzero discount, so a discount of
            // 3000 shows as "- " followed by the formatted 3000.
            PriceRow(title = "", price = if (discount == 0) "" else "- " + NumberUtils.formatWon(discount))
        }
        // The upper divider appears only when at least one of coupon, point or delivery is
        // positive, so it separates the base prices from any extra lines.
        if (totalPriceState.couponPrice > 0 || totalPriceState.pointPrice > 0 || totalPriceState.deliveryPrice > 0) {
            Divider(color = BrandColors.divider, modifier = Modifier.padding(vertical = 16.dp))
        }
        // The coupon line uses a plain if, so it appears and disappears without animation, unlike
        // the point and delivery lines below.
        if (totalPriceState.couponPrice > 0) {
            Row(modifier = Modifier.padding(bottom = 6.dp)) {
                PriceRow(
                    title = "",
                    price = "- " + NumberUtils.formatWon(totalPriceState.couponPrice)
                )
            }
        }
        // AnimatedVisibility animates this line in or out whenever pointPrice changes between zero
        // and nonzero.
        AnimatedVisibility(visible = totalPriceState.pointPrice != 0) {
            Row(modifier = Modifier.padding(top = 6.dp, bottom = 6.dp)) {
                PriceRow(title = "", price = "- " + NumberUtils.formatWon(totalPriceState.pointPrice))
            }
        }
        // Delivery is shown with a leading minus, the same as the deductions above it.
        AnimatedVisibility(visible = totalPriceState.deliveryPrice != 0) {
            Row(modifier = Modifier.padding(top = 6.dp)) {
                PriceRow(title = "", price = "- " + NumberUtils.formatWon(totalPriceState.deliveryPrice))
            }
        }
        // This divider is always drawn, even when no optional line is visible.
        Divider(color = BrandColors.divider, modifier = Modifier.padding(vertical = 16.dp))
        // The total overrides PriceRow's defaults with colours, an 18sp size and bold weight, so
        // it stands out from the 14sp normal-weight lines above.
        Row(modifier = Modifier.padding(bottom = 16.dp)) {
            PriceRow(
                title = "",
                price = "${NumberUtils.formatWon(totalPriceState.totalPaymentPrice)}",
                titleColor = BrandColors.primary,
                priceColor = BrandColors.accent,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The caller owns the expanded state: the arrow and body change only after the listener's handler
 * updates isViewExpand and the composable recomposes with the new state.
 */
@Composable
fun ExpandablePriceSummary(totalPriceState: TotalPriceState, viewExpandListener: (isExpand: Boolean) -> Unit) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).cardPadding()
    ) {
        Box {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                StyledText(
                    text = "",
                    style = TypographyHelper.defaultTypography.heading1.copy(
                        color = BrandColors.primary,
                        fontWeight = FontWeight.Bold
                    )
                )
                StyledText(
                    text = "${NumberUtils.formatWon(totalPriceState.totalPaymentPrice)}",
                    modifier = Modifier.padding(start = 8.dp),
                    style = TypographyHelper.defaultTypography.heading1.copy(
                        color = BrandColors.accent,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Box stacks its children, so this 20dp arrow is placed over the right end of the
            // header row and centred vertically.
            val clickModifier = Modifier
                .size(20.dp)
                .wrapContentWidth(Alignment.End)
                .align(Alignment.CenterEnd)
                .noRippleClickable {
                    // Sends the negation of the current flag, so a tap while collapsed (false)
                    // invokes the listener with true.
                    viewExpandListener.invoke(!totalPriceState.isViewExpand)
                }
            // The arrow points up while expanded and down while collapsed.
            Image(
                painter = painterResource(
                    if (totalPriceState.isViewExpand) R.drawable.ic_arrowup_line else R.drawable.ic_arrowdown_line
                ),
                contentDescription = "",
                modifier = clickModifier
            )
        }
        if (totalPriceState.isViewExpand) {
            Divider(color = BrandColors.divider, modifier = Modifier.padding(vertical = 16.dp))
        }
        // When collapsed, a 16dp spacer stands in for the detail list and keeps a gap below the
        // header.
        if (totalPriceState.isViewExpand) {
            PriceSummary(totalPriceState)
        } else {
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * Both texts share the font size and weight and differ only in colour; the title is aligned to the
 * left edge and the price to the right edge of a full-width Box.
 */
@Composable
fun PriceRow(
    title: String,
    price: String,
    titleColor: Color = BrandColors.secondary,
    priceColor: Color = BrandColors.primary,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        StyledText(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            style = TypographyHelper.defaultTypography.body.copy(
                color = titleColor,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        )
        StyledText(
            text = price,
            modifier = Modifier.align(Alignment.CenterEnd),
            style = TypographyHelper.defaultTypography.body.copy(
                color = priceColor,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        )
    }
}
