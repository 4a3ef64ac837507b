/*
 * Renders the payment-method picker of the checkout screen from an OrderTemporaryData response: a
 * title, a grid of bordered tiles (one per settlement type), and an optional animated notice
 * beneath it. Each tile looks up its PayType by matching the entry's paymentMethod against
 * PayType.pgName. It compares that PayType with the caller's selectPaymentType to draw the
 * selected border and bold text. Clicks go through TossPayGuardAction, which receives the resolved
 * type, the raw entry and paymentClickListener. Selection state lives with the caller, which must
 * pass the new selectPaymentType back in for the highlight to move.
 */
package app.payment.option

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.response.OrderTemporaryData
import app.model.response.OrderTemporaryData.DataEntity.PayType
import app.ui.component.DrawTitle
import ui.typography.TypographyHelper
import app.layout.EqualWidthColumns
import px.BrandColors
import app.ui.compose.StyledText
import com.zenvarel.R

@Composable
fun PaymentMethodContent(columns: Int = 2, orderTemporaryData: OrderTemporaryData, selectPaymentType: PayType, paymentClickListener : (PayType) -> Unit) {
    // Entries whose id is 10 are dropped before rendering, so the index used below counts
    // positions in the filtered list, not in the response.
    val settlementTypes = orderTemporaryData.data.settlement_type.filter { it.id != 10 }
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 16.dp, top = 16.dp, end = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        DrawTitle(titleText = "결제 수단", showDivider = false)
        EqualWidthColumns(columns = columns, modifier = Modifier.padding(top = 16.dp)) {
            // When no PayType has a matching pgName, payType is null. That tile then never shows
            // as selected, because selectPaymentType is non-null, and it falls to the text branch
            // with an empty label.
            settlementTypes.forEachIndexed { index, item ->
                val payType = PayType.values().find { payType ->
                    payType.pgName == item.paymentMethod
                }
                val isSelected = selectPaymentType == payType
                // This flag only picks the gray background and border. The clickable modifier is
                // attached to every tile regardless, so any blocking of taps depends on
                // TossPayGuardAction.
                val isInactive = item.isDisabled || item.paymentMethod == "tosspay"
                // items alternate between the left and right column, leaving a gap between them
                val endPadding = if (index % 2 == 0) 5.dp else 0.dp
                // Index 2 is even, so it gets 0dp start and 5dp end. Next to index 3's 5dp start,
                // that leaves a 10dp gap. The parity rule matches the grid only when columns is 2.
                val startPadding = if (index % 2 == 0) 0.dp else 5.dp
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f).height(80.dp)
                        .padding(start = startPadding, end = endPadding, bottom = 10.dp)
                        .background(color = if (isInactive) BrandColors.disabled else BrandColors.background, shape = RoundedCornerShape(8.dp))
                        .border(width = 1.dp, color = if (isInactive) BrandColors.disabled else if (isSelected) BrandColors.selectedBorder else BrandColors.border, shape = RoundedCornerShape(8.dp))
                        .clickable(onClick = TossPayGuardAction(payType, item, paymentClickListener))
                ) {
                    // Naver and Kakao switch to a dimmed drawable when isDisabled is set, and Toss
                    // always uses its dimmed drawable. Any other type yields null and is shown as
                    // text instead.
                    val iconRes = when(payType) {
                        PayType.NAVER_PAY -> {
                            if (item.isDisabled) { R.drawable.svg_pay_naver_dim } else { R.drawable.pay_naverpay_n }
                        }
                        PayType.KAKAO_PAY -> {
                            if (item.isDisabled) { R.drawable.svg_pay_kakao_dim } else { R.drawable.pay_kakaopay_n }
                        }
                        PayType.TOSS -> { R.drawable.svg_pay_toss_dim }
                        else -> {
                            null
                        }
                    }

                    when(payType) {
                        // The !! cannot fail here because the NAVER_PAY and KAKAO_PAY branches
                        // above always assign a drawable.
                        PayType.NAVER_PAY -> Image(painter = painterResource(id = iconRes!!), contentDescription = "naverpay_icon", modifier = Modifier.align(Alignment.Center))
                        PayType.KAKAO_PAY -> Image(painter = painterResource(id = iconRes!!), contentDescription = "kakaopay_icon", modifier = Modifier.align(Alignment.Center))
                        PayType.TOSS -> Image(painter = painterResource(id = R.drawable.svg_pay_toss_dim), contentDescription = "disable_tosspay_icon", modifier = Modifier.align(Alignment.Center))
                        else -> StyledText(text = payType?.displayName ?: "", modifier = Modifier.align(Alignment.Center), style = TypographyHelper.defaultTypography.body2.copy(color = BrandColors.text, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal))
                    }
                }
            }
        }
        val errorMessage = orderTemporaryData.data.info?.notice?.settlement?.text
        // The notice slides in horizontally only while the settlement notice text is non-null and
        // non-empty. Content below falls back to an empty string during the exit animation.
        AnimatedVisibility(visible = !errorMessage.isNullOrEmpty(), enter = slideInHorizontally(), exit = slideOutHorizontally()) {
            ErrorText(errorText = orderTemporaryData.data.info?.notice?.settlement?.text ?: "")
        }
    }
}

/**
 * Draws one notice line. SrcIn tinting replaces the icon's colors with the error color while
 * keeping its alpha shape, so the icon matches the caption text.
 */
@Composable
fun ErrorText(errorText: String) {
    Row(modifier = Modifier.padding(top = 8.dp, bottom = 16.dp)) {
        val color = BrandColors.error
        val colorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
        Image(painter = painterResource(id = R.drawable.ic_default_fill_r), contentDescription = "", modifier = Modifier.padding(end = 5.5.dp).size(16.dp), colorFilter = colorFilter)
        StyledText(text = errorText, style = TypographyHelper.defaultTypography.caption1.copy(color = color, lineHeight = 16.8.sp))
    }
}
