package app.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.checkout.state.DeliveryInfoState
import app.model.response.OrderTemporaryData.DataEntity
import app.ui.compose.StyledText
import app.ui.typography.bdsTypography
import colors.ActionTextColor
import colors.BodyTextColor
import colors.LightGrayColor
import colors.NoticeTextColor
import colors.TitleTextColor
import com.zenvarel.R
import modifiers.clickableArea

/**
 * The layout is a header row, a divider, then the address summary, with the overseas notice added
 * last.
 */
@Composable
fun deliveryInfoContent(
    deliveryInfoState: DeliveryInfoState,
    isOverseas: Boolean,
    changeAddressListener: () -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Weight 1f lets the title take the leftover width, which pushes the action text to
            // the end of the row.
            StyledText(
                text = "배송지 정보",
                modifier = Modifier.weight(1f),
                style = bdsTypography.subtitle.copy(color = TitleTextColor, fontWeight = FontWeight.Bold)
            )
            // Without a registered address the action asks for input instead of a change
            StyledText(
                text = if (deliveryInfoState.shippingAddress?.address1.isNullOrEmpty()) "입력하기" else "변경하기",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .clickableArea { changeAddressListener() },
                style = bdsTypography.body.copy(color = ActionTextColor)
            )
        }
        Divider(modifier = Modifier.padding(vertical = 16.dp), color = LightGrayColor)
        // A null address, or one with an empty address1, shows the prompt text instead of details.
        addressSummary(deliveryInfoState.shippingAddress)

        // The notice is shown only for overseas orders, under the address.
        if(isOverseas) {
            overseasNotice()
        }
    }
}

@Composable
fun addressSummary(shippingAddress: DataEntity.ShipAddressBean?) {
    // This is the same test as the header action label, so the input label and this prompt always
    // appear together.
    if (!shippingAddress?.address1.isNullOrEmpty()) {
        Row {
            StyledText(
                text = shippingAddress?.name.toString(),
                style = bdsTypography.body.copy(color = BodyTextColor)
            )
            StyledText(
                text = shippingAddress?.telephone.toString(),
                modifier = Modifier.padding(start = 6.dp),
                style = bdsTypography.body.copy(color = BodyTextColor)
            )
        }
        StyledText(
            text = "${shippingAddress?.address1} ${shippingAddress?.address2}",
            style = bdsTypography.body.copy(color = BodyTextColor)
        )
    } else {
        StyledText(
            text = "기본 배송지 정보가 없습니다.\n입력하기를 누른 후 배송지 정보를 작성해 주세요.",
            style = bdsTypography.body.copy(color = BodyTextColor)
        )
    }
}

@Composable
fun overseasNotice() {
    // Padding comes before the background, so the 10dp top gap stays outside the gray rounded box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 10.dp)
            .background(LightGrayColor, RoundedCornerShape(8.dp))
    ) {
        Row(modifier = Modifier.padding(13.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_default_line_r),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 9.dp)
                    .size(16.dp)
            )
            Column {
                StyledText(
                    text = "해외배송상품은 통관지연 방지를 위해",
                    modifier = Modifier.padding(bottom = 2.dp),
                    style = bdsTypography.caption.copy(color = NoticeTextColor)
                )
                // Only this second line is bold, unlike the first caption line.
                StyledText(
                    text = "도로명주소로 입력해주세요.",
                    style = bdsTypography.caption.copy(color = NoticeTextColor, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
