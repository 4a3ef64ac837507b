/*
 * Lists an order's payment breakdown under a top divider: optional primary, refund-reason and
 * secondary rows, a divider, an optional seller-contact row, an always-shown coupon deduction and
 * an optional amount row. Each optional row is skipped when its bean is null or its text is null
 * or empty, so rows can drop out but keep this order.
 */
package app.delivery.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.common.ui.NumberFormatUtils
import app.ui.infobar.LabelValueRow
import app.model.response.DeliveryDetailData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

@Composable
fun PaymentSummaryContent2(summary: DeliveryDetailData.DataBean.OrderDetailsBean.PaymentSummary) {
    // 상단 구분선
    HorizontalDivider(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp),
        thickness = 1.dp,
        color = BrandColors.divider
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 20.dp)
    ) {
        // The label is passed as given; only the value is checked for emptiness.
        summary.primaryInfo?.let {
            if (!it.value.isNullOrEmpty()) {
                LabelValueRow(it.label, it.value)
            }
        }

        // 환불사유
        summary.refundReason?.let {
            if (!it.reason.isNullOrEmpty()) {
                LabelValueRow("환불사유", it.reason)
            }
        }

        summary.secondaryInfo?.let {
            if (!it.value.isNullOrEmpty()) {
                LabelValueRow(it.label, it.value)
            }
        }

        // 구분선
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 2.dp),
            thickness = 1.dp,
            color = BrandColors.divider
        )

        // 판매자 별도 문의
        summary.sellerContact?.let {
            // Here the bean's title is the label and the fixed phrase is the value.
            if (!it.title.isNullOrEmpty()) {
                LabelValueRow(it.title, "판매자 별도 문의")
            }
        }

        // 쿠폰 할인 차감액
        val couponAmount = summary.couponDiscount
        // This row has no guard, so it appears on every call, showing formatWon's result after a
        // (-) prefix.
        LabelValueRow("쿠폰 할인 차감액", "(-) ${NumberFormatUtils.formatWon(couponAmount)}")

        // 금액이 "0"이 아닐 때만 표시
        val amountInfo = summary.amountInfo
        // A missing bean or value defaults to "0", which hides the row.
        val amount = amountInfo?.value ?: "0"
        // This is an exact string match, so only a null or empty value or the literal "0" hides the row.
        if (amount.isNotEmpty() && amount != "0") {
            // Commas are stripped before parsing and re-added in Korean grouping, so "1234567" and
            // "1,234,567" both show as "1,234,567 원"; text that fails to parse, such as "1.2만", is
            // shown unchanged.
            val formattedAmount = amount.replace(",", "").toDoubleOrNull()
                ?.let { (NumberFormat.getNumberInstance(Locale.KOREA) as DecimalFormat).format(it) }
                ?: amount
            LabelValueRow(
                amountInfo?.label,
                "$formattedAmount 원"
            )
        }
    }
}
