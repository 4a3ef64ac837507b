/*
 * Renders the Kakao consultation part of the service-center section from one product bean: a
 * tappable dialog row with the consulting-hours text, a divider, then a line of rest-time text.
 * Taps go to ConsultKakaoTalkClickHandler, which is given the screen so it can act on it.
 */
package app.delivery.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.zenvarel.R
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import app.delivery.detail.ConsultKakaoTalkClickHandler
import app.ui.infobar.TitleContentDialog
import app.ui.compose.StyledText
import ui.typography.BdsTypography
import px.BrandColors

@Composable
fun KakaoConsultRowContent(
    heldProduct: TextsData.DataEntity.ServiceCenterBean.ProductBean?,
    deliveryDetailViewModel: DeliveryDetailScreen
) {
    // With a null product bean the whole block, divider included, emits nothing.
    heldProduct?.let {
        // A null consulting-hours text becomes an empty string, and each tap builds a new
        // ConsultKakaoTalkClickHandler for the screen and invokes it at once.
        TitleContentDialog(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            title = "카카오톡 상담",
            content = heldProduct.kakao_consulting_time_text ?: "",
            iconRes = R.drawable.ic_kakao_fill_r_gray100,
            hintString = "카카오톡 상담",
            color = Color(4294961924L),
            typography = BdsTypography.body2,
            clickHandler = {
                app.delivery.detail.ConsultKakaoTalkClickHandler(deliveryDetailViewModel)()
            }
        )


        HorizontalDivider(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp
                ),
            thickness = 1.dp,
            color = BrandColors.divider
        )

        // The rest-time text goes through toString() with no fallback and sits with 20dp above and
        // below in the subdued text colour.
        StyledText(
            text = heldProduct.today_delivery_consulting_rest_time_text.toString(),
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 20.dp,
                    bottom = 20.dp),
            style = BdsTypography.body1.copy(color = BrandColors.textSub),
        )
    }
}
