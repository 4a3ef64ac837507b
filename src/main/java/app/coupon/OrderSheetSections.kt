/*
 * Draws the order sheet's standalone sections from checkout state: an 8 dp section divider, the
 * shipping address with a change link, the delivery memo row and the collapsible payment summary.
 * None of them hold state of their own. Each reads DeliveryInfoState or TotalPriceState and
 * reports taps through its listener, so a new address or an expanded summary shows only once the
 * caller passes back updated state.
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.state.DeliveryInfoState
import app.checkout.state.TotalPriceState
import app.common.ui.NumberFormatUtils
import app.price.PriceRow
import app.ui.compose.StyledText
import com.zenvarel.R
import px.BrandColors
import ui.typography.TypographyHelper

// The order sheet's sections that have no composable of their own elsewhere.

@Composable
fun SectionDivider() {
    // An 8 dp band between sections, much heavier than a line inside a section.
    HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionDivider)
}

/**
 * The shipping address of the order, with the button that opens the address book.
 */
@Composable
fun DeliveryAddressSection(deliveryInfo: DeliveryInfoState, changeAddressListener: () -> Unit) {
    val typography = TypographyHelper.defaultTypography
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The title takes the remaining width through weight(1f), which pushes the change link to
        // the end.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            StyledText(
                text = "배송지 정보",
                modifier = Modifier.weight(1f),
                style = typography.heading3.copy(color = BrandColors.textPrimary)
            )
            // Only the link text takes the tap, not the whole header row.
            StyledText(
                text = "배송지 변경",
                modifier = Modifier.clickable(onClick = changeAddressListener),
                style = typography.body3.copy(color = BrandColors.textLink)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        val address = deliveryInfo.shippingAddress
        // With no shipping address yet, a prompt replaces both address lines.
        if (address == null) {
            StyledText(
                text = "배송지를 입력해 주세요.",
                style = typography.body2.copy(color = BrandColors.textSecondary)
            )
        } else {
            // Shows the name and formatted phone number separated by two spaces. orEmpty turns a
            // null part into blank text instead of the word null.
            StyledText(
                text = "${address.name.orEmpty()}  ${NumberFormatUtils.formatPhoneNumber(address.telephone).orEmpty()}",
                style = typography.body2.copy(color = BrandColors.textPrimary)
            )
            // Shows the zip code in brackets, then both address lines, as "(zip) address1
            // address2". Missing parts leave blanks rather than null.
            StyledText(
                text = "(${address.zipcode.orEmpty()}) ${address.address1.orEmpty()} ${address.address2.orEmpty()}",
                modifier = Modifier.padding(top = 4.dp),
                style = typography.body2.copy(color = BrandColors.textSecondary)
            )
        }
    }
}

/**
 * The delivery request (memo) of the shipping address; a tap opens the request page.
 */
@Composable
fun DeliveryRequestSection(deliveryInfo: DeliveryInfoState, requestClickListener: () -> Unit) {
    val typography = TypographyHelper.defaultTypography
    // The memo is read through a nullable address, so a missing address and an empty memo both
    // fall back to the placeholder text.
    val memo = deliveryInfo.shippingAddress?.delivery_memo
    // clickable sits before padding, so the whole padded row opens the request page.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = requestClickListener).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = "배송 요청사항",
            modifier = Modifier.weight(1f),
            style = typography.heading3.copy(color = BrandColors.textPrimary)
        )
        StyledText(
            text = if (memo.isNullOrEmpty()) "배송 요청사항을 선택해 주세요." else memo,
            style = typography.body3.copy(color = BrandColors.textSecondary)
        )
    }
}

/**
 * The payment amount; the breakdown shows while the section is expanded.
 */
@Composable
fun showExpandableSummary(
    totalPriceState: TotalPriceState,
    changeTotalPriceViewExpandedState: (Boolean) -> Unit
) {
    val typography = TypographyHelper.defaultTypography
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The header row toggles by sending the negation of the current isViewExpand; the arrow
        // and breakdown follow only when the caller updates the state.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable { changeTotalPriceViewExpandedState(!totalPriceState.isViewExpand) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = "결제 금액",
                modifier = Modifier.weight(1f),
                style = typography.heading3.copy(color = BrandColors.textPrimary)
            )
            // The total is shown whether the section is expanded or collapsed.
            StyledText(
                text = NumberFormatUtils.formatWon(totalPriceState.totalPaymentPrice),
                style = typography.heading3.copy(color = BrandColors.textPrimary)
            )
            // Shows an up arrow while expanded and a down arrow while collapsed.
            Image(
                painter = painterResource(
                    id = if (totalPriceState.isViewExpand) R.drawable.ic_arrowup_line else R.drawable.ic_arrowdown_line
                ),
                contentDescription = "",
                modifier = Modifier.padding(start = 8.dp).size(20.dp)
            )
        }
        // The breakdown is composed only while the section is expanded.
        if (totalPriceState.isViewExpand) {
            Spacer(modifier = Modifier.height(12.dp))
            PriceRow(title = "총 상품금액", price = NumberFormatUtils.formatWon(totalPriceState.originProductPrice))
            // Deductions (product discount, coupon and points) get a leading minus before the
            // formatted amount, while the product total and shipping do not.
            PriceRow(title = "상품할인", price = "-" + NumberFormatUtils.formatWon(totalPriceState.discountPrice))
            PriceRow(title = "배송비", price = NumberFormatUtils.formatWon(totalPriceState.deliveryPrice))
            PriceRow(title = "쿠폰할인", price = "-" + NumberFormatUtils.formatWon(totalPriceState.couponPrice))
            PriceRow(title = "포인트 사용", price = "-" + NumberFormatUtils.formatWon(totalPriceState.pointPrice))
        }
    }
}
