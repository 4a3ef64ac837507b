/*
 * Lays out the shipping-destination body as a full-width top divider, the recipient contact group,
 * an inset divider and the address group. When the recipient has entrance info, a further inset
 * divider and a delivery-memo group are added. Without entrance info, the body ends at the address
 * group.
 */
package app.delivery.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.OrderDetailBean
import app.ui.infobar.InfoGroup
import px.BrandColors

@Composable
fun ShippingInfoContent(
    detailData: OrderDetailBean.DeliveryStatus
) {
    // 상단 구분선
    Divider(
        color = BrandColors.divider,
        thickness = 1.dp
    )
    InfoGroup {
        RecipientContactContent(
            detailData
        )
    }
    // The 16dp horizontal padding insets this separator, unlike the full-width divider at the top.
    Divider(
        modifier = Modifier.padding(
            horizontal = 16.dp,
        ),

        color = BrandColors.divider,
        thickness = 1.dp
    )
    InfoGroup {
        AddressContent(
            detailData
        )
    }
    // 출입 정보가 있을 때만 배송메모 표시
    detailData.recipientInfo?.entranceInfo?.let { entranceInfo ->
        Divider(
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            color = BrandColors.divider,
            thickness = 1.dp
        )
        // Entrance info is non-null here, but the memo row can still be skipped when its detail is
        // null.
        InfoGroup {
            ShippingMessageContent(entranceInfo)
        }
    }
}
