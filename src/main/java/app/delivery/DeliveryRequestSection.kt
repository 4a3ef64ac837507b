/*
 * Renders a delivery-request card: a header row with a bold title and a clickable action label, a
 * divider, and the current memo below. Both the label and the memo read the same deliveryMemo, so
 * a missing address, a null memo and an empty memo all count as no memo. A click only calls the
 * caller's listener; nothing here edits the memo.
 */
package app.delivery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.checkout.state.DeliveryInfoState
import app.compose.BrandColors
import ui.typography.TypographyHelper
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean
import app.ui.compose.StyledText

/**
 * A Composable function that displays the delivery request section.
 */
@Composable
fun Content(
    deliveryInfoState: DeliveryInfoState,
    changeRequestDeliveryListener: () -> Unit
) {
    // The shipping address may be null; every later read uses safe calls, so a null address falls
    // through to the no-memo texts.
    val address: ShipAddressBean? = deliveryInfoState.shippingAddress

    Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            StyledText(
                "배송 요청사항",
                modifier = Modifier.weight(1f),
                typeStyle = TypographyHelper.defaultTypography.heading1.copy(
                    color = BrandColors.titleText,
                    fontWeight = FontWeight.Bold
                )
            )
            // The label depends on whether a memo has already been entered
            val memoText = address?.deliveryMemo
            // The label depends only on the memo: a null or "" memo shows the input label, and a
            // memo such as "door" shows the change label.
            StyledText(
                text = if (memoText.isNullOrEmpty()) "입력하기" else "변경하기",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .clickable { changeRequestDeliveryListener() },
                typeStyle = TypographyHelper.defaultTypography.subtitle1.copy(color = BrandColors.linkText)
            )
        }
        Divider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = BrandColors.dividerLine
        )

        // takeIf turns an empty memo into null, so the elvis placeholder covers both null and "",
        // matching the isNullOrEmpty test on the label.
        val deliveryMemoText = address?.deliveryMemo?.takeIf { it.isNotEmpty() } 
            ?: "배송 요청사항을 입력해주세요."
        MemoField(deliveryMemo = deliveryMemoText)
    }
}

/**
 * Shows the delivery memo text.
 */
@Composable
fun MemoField(
    deliveryMemo: String
) {
    // The given string is shown as is, with no fallback here, so callers must pass the placeholder
    // themselves.
    StyledText(
        text = deliveryMemo,
        typeStyle = TypographyHelper.defaultTypography.subtitle1.copy(color = BrandColors.bodyText)
    )
}
