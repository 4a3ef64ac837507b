/*
 * Renders the payment summary for a completed checkout. It shows a title, then six label and
 * amount rows, all read from one CheckOutCompleteData.DataEntity, with 12dp spacers between the
 * rows. Every amount goes through getMoneyWon. The only branch is the delivery fee: when it is
 * zero, the word for free is shown instead of an amount.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import app.model.response.CheckOutCompleteData
import app.common.ui.NumberFormatUtils.formatWon as getMoneyWon
import app.price.PriceRow
import app.ui.component.DrawTitle

object CheckoutCompleteScreen {

    @Composable
    fun ShowCheckoutComplete(checkOutCompleteData: CheckOutCompleteData.DataEntity) {
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        ) {
            DrawTitle(
                titleText = "결제 정보"
            )

            PriceRow(
                title = "총 상품금액",
                price = getMoneyWon(checkOutCompleteData.total_product_price)
            )

            Spacer(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            PriceRow(
                title = "총 배송비",
                price =
                    if((checkOutCompleteData.total_delivery_price == 0)) {
                        "무료"
                    }
                    else {
                        getMoneyWon(checkOutCompleteData.total_delivery_price)
                    }
            )

            Spacer(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            // Discount fields are passed exactly as stored. No minus sign is added here, so how a
            // discount reads depends on the field's value and on getMoneyWon.
            PriceRow(
                title = "쿠폰할인",
                price = getMoneyWon(checkOutCompleteData.discount_coupon_price)
            )

            Spacer(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            PriceRow(
                title = "포인트할인",
                price = getMoneyWon(checkOutCompleteData.discount_point)
            )

            Spacer(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            // settlement_price is displayed as given and is not recomputed from the rows above.
            // The rows therefore need not add up on screen if the fields disagree.
            PriceRow(
                title = "총 결제금액",
                price = getMoneyWon(checkOutCompleteData.settlement_price)
            )

            Spacer(
                modifier = androidx.compose.ui.Modifier.height(12.dp)
            )

            PriceRow(
                title = "적립 포인트",
                price = getMoneyWon(checkOutCompleteData.saving_point)
            )

        }
    }
}
