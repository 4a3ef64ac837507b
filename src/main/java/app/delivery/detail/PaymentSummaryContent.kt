/*
 * Renders the itemised payment breakdown for a delivery inside a rounded box below a full-width
 * divider. From top to bottom it shows the product amount, optional seller, coupon and point
 * discounts, a sourcing-fee row, the delivery fee, optional cancellation amounts, the total, the
 * payment method and reward points, with VAT captions under the product, delivery and cancellation
 * amounts. Each optional row depends on one field of the delivery status. The divider that belongs
 * to an optional row sits inside that row's condition, so it is drawn only when the row is.
 */
package app.delivery.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.ui.NumberFormatUtils
import app.model.response.OrderDetailBean
import app.ui.compose.StyledText
import app.ui.infobar.IconTextComponent
import app.ui.compose.TextComponent
import ui.typography.BdsTypography
import px.BrandColors
@Composable
fun PaymentSummaryContent(
    detailData: OrderDetailBean.DeliveryStatus,
) {
    // 상단 구분선
    Divider(
        color = BrandColors.divider,
        thickness = 1.dp,
    )
    // Modifier order matters here: the first 20dp padding is an outer margin, clip and background
    // then paint the rounded box, and the second 24dp padding insets the rows inside that box.
    Column(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(BrandColors.boxBackground)
            .padding(24.dp)
    ) {
        // 상품 금액
        TextComponent(
            start = "상품 금액",
            end = NumberFormatUtils.formatMoneyWon(detailData.product_price),
        )
        // 판매자 즉시 할인 (있는 경우)
        if(detailData.seller_discount_price!=0) {
            // Shown for any non-zero seller discount; the minus sign is prepended as text rather
            // than by the formatter, e.g. 2000 becomes "-" followed by getMoneyWon(2000).
            TextComponent(
                start = "판매자 즉시 할인",
                end = "-" + NumberFormatUtils.getMoneyWon(detailData.seller_discount_price),
                style = BdsTypography.styles.amount.copy(color = BrandColors.discount, fontWeight = FontWeight.Bold)
            )
        }
        // 쿠폰 할인 (있는 경우)
        if (detailData.coupon_discount_price != 0) {
            // Same rule as the seller discount: any non-zero coupon amount gives a negated row.
            TextComponent(
                start = "쿠폰할인",
                end = "-" + NumberFormatUtils.getMoneyWon(detailData.coupon_discount_price),
                style = BdsTypography.styles.amount.copy(color = BrandColors.discount, fontWeight = FontWeight.Bold)
            )
        }

        // 상품 VAT
        IconTextComponent(
            modifier = Modifier.padding(top = 3.dp),
            start = "",
            end = "(VAT ${NumberFormatUtils.getMoneyWon(detailData.product_vat)})",
            style=BdsTypography.styles.caption.copy(color = BrandColors.vatText),
            showIcon = false,
            )

        // Separates the product block from the fee rows, with 22dp of space above and below.
        Divider(
            modifier = Modifier.padding(
                start = 0.dp,
                top=22.dp,

                end = 0.dp,
                bottom =22.dp,
                ),
            color = BrandColors.boxDivider,
            thickness = 1.dp,
        )
        // 포인트 할인 (있는 경우)
        if (detailData.point_discount_price != 0) {
            // The point discount's own trailing divider sits inside the same if, so a zero point
            // discount leaves only the one separator above before the fee rows.
            TextComponent(
                start = "포인트할인",
                end = "-" + NumberFormatUtils.getMoneyWon(detailData.point_discount_price),
                style = BdsTypography.styles.amount.copy(color = BrandColors.discount, fontWeight = FontWeight.Bold)
                )
            Divider(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top=22.dp,

                    end = 0.dp,
                    bottom =22.dp,
                ),
                color = BrandColors.boxDivider,
                thickness = 1.dp,
            )
        }
        // This row passes a literal 0, independent of detailData.
        TextComponent(
            start = "사입수수료",
            end = NumberFormatUtils.getMoneyWon(0),
        )

        // Unlike the discount rows, the delivery fee is shown even when it is zero.
        TextComponent(
            start = "배송비",
            end = NumberFormatUtils.getMoneyWon(detailData.delivery_price),
        )

        // VAT 표시
        IconTextComponent(
            start = "",
            end = "(VAT ${NumberFormatUtils.getMoneyWon(detailData.delivery_vat)})",
            style = BdsTypography.styles.caption.copy(color = BrandColors.vatText),
            showIcon = false,
        )

        // 취소 금액이 있는 경우에만 구분선 표시
        if (detailData.cancel_product_price > 0 || detailData.cancel_delivery_price > 0) {
            // Drawn when at least one cancellation amount is positive, e.g. product cancel 0 and
            // delivery cancel 3000 still draws it, followed only by the delivery cancel rows.
            Divider(
                modifier = Modifier.padding(
                start = 0.dp,
                top=22.dp,
                end = 0.dp,
                bottom =22.dp,

            )
                ,
                color = BrandColors.boxDivider,
                thickness = 1.dp,
            )
        }

        // 상품 취소금액 (있는 경우)
        if (detailData.cancel_product_price > 0) {
            // Cancellation rows test > 0 rather than != 0, so zero or negative values hide them;
            // the amount goes through formatMoneyWon while its VAT caption uses getMoneyWon.
            TextComponent(
                start="상품 취소금액",
                end="-" + NumberFormatUtils.formatMoneyWon(detailData.cancel_product_price),
                style = BdsTypography.styles.amount.copy(color = BrandColors.cancel, fontWeight = FontWeight.Bold)
            )
            // The minus goes inside the parentheses: "(VAT -" plus the formatted VAT plus ")".
            IconTextComponent(
                start = "",
                end = "(VAT -${NumberFormatUtils.getMoneyWon(detailData.cancel_product_vat)})",
                style = BdsTypography.styles.caption.copy(color = BrandColors.vatText),
                showIcon = false,
            )
        }

        // 배송비 취소금액 (있는 경우)
        if (detailData.cancel_delivery_price > 0) {
            TextComponent(
                start="배송비 취소금액",
                end="-" + NumberFormatUtils.formatMoneyWon(detailData.cancel_delivery_price),
                style = BdsTypography.styles.amount.copy(color = BrandColors.cancel, fontWeight = FontWeight.Bold)
            )

            IconTextComponent(
                start = "",
                end = "(VAT -${NumberFormatUtils.getMoneyWon(detailData.cancel_delivery_vat)})",
                style = BdsTypography.styles.caption.copy(color = BrandColors.vatText),
                showIcon = false,
            )
        }
        // Drawn unconditionally, closing whichever block came last before the total.
        Divider(
            modifier = Modifier.padding(
                start = 0.dp,
                top=22.dp,

                end = 0.dp,
                bottom =22.dp,
            ),
            color = BrandColors.boxDivider,
            thickness = 1.dp,
        )
        // 총 주문금액
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            StyledText(
                "총 주문금액",
                style = BdsTypography.styles.total.copy(color = BrandColors.textPrimary)
            )

            // The total shows settlement_price as given rather than a sum of the rows above, so
            // product 10000 with coupon 1000 shows rows 10000 and -1000 while the total is
            // whatever settlement_price holds.
            StyledText(
                NumberFormatUtils.getMoneyWon(detailData.settlement_price),
                style = BdsTypography.styles.total.copy(color = BrandColors.textPrimary)
            )

        }

        // 결제수단
        IconTextComponent(
            modifier = Modifier.padding(
                top = 8.dp
            ),
            start = "결제수단",
            end = detailData.pay_method?.name,
        )
        // Uses 20dp spacing instead of the 22dp used between the amount blocks.
        Divider(
            modifier = Modifier.padding(
                start = 0.dp,
                top=20.dp,

                end = 0.dp,
                bottom =20.dp,
            ),
            color = BrandColors.boxDivider,
            thickness = 1.dp,
        )

        // Reward points are formatted with the same won formatter as the money amounts.
        TextComponent(
            start="적립 예정 포인트",
            end=NumberFormatUtils.getMoneyWon(detailData.reward_point)
        )

    }


}
