package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.model.response.CheckOutCompleteResponse
import ia.Spacing
import app.common.ui.MoneyUtil.getMoneyWon
import app.ui.component.PriceRow
import app.ui.component.SectionTitle

/**
 * Payment summary rows in a fixed order, with a 12.dp spacer between each pair so the spacing
 * stays even.
 */
object CheckoutCompleteScreen {

    @Composable
    fun ShowCheckoutComplete(checkOutCompleteData: CheckOutCompleteResponse.CheckOutCompleteData) {
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        ) {
            SectionTitle(
                text = "결제 정보"
            )

            PriceRow(
                label = "총 상품금액",
                value = getMoneyWon(checkOutCompleteData.total_product_price)
            )

            Spacing(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            // A delivery price of exactly 0 shows the "무료" label instead of a formatted amount.
            // Any other value, negative included, goes through getMoneyWon.
            PriceRow(
                label = "총 배송비",
                value =
                    if((checkOutCompleteData.total_delivery_price == 0)) {
                        "무료"
                    }
                    else {
                        getMoneyWon(checkOutCompleteData.total_delivery_price)
                    }
            )

            Spacing(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            // Discounts are formatted as received, with no minus sign added here, so the sign
            // shown is whatever the response holds.
            PriceRow(
                label = "쿠폰할인",
                value = getMoneyWon(checkOutCompleteData.discount_coupon_price)
            )

            Spacing(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            PriceRow(
                label = "포인트할인",
                value = getMoneyWon(checkOutCompleteData.discount_point)
            )

            Spacing(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            // settlement_price is shown as sent and is not recomputed from the rows above.
            PriceRow(
                label = "총 결제금액",
                value = getMoneyWon(checkOutCompleteData.settlement_price)
            )

            Spacing(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            PriceRow(
                label = "적립 포인트",
                value = getMoneyWon(checkOutCompleteData.saving_point)
            )

        }
    }
}
