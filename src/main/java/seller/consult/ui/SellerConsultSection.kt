/*
 * Builds a seller consult block from a bold headline, a subtitle and a full-width rounded button.
 * The subtitle falls back to a fixed sentence when no message is given. Tapping the button reports
 * an analytics label first. It then asks the caller to open GOTO_KAKAO_BRANDI_SELLER with an empty
 * string.
 */
package seller.consult.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zenvarel.app.page.main_my_page_frag.CustomerCenterGoToPageType
import androidx.compose.ui.text.font.FontWeight
import app.extension.onClick as customClickable
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
@Composable
fun showConsultSection(
    message:String?,
    onClickListener: (CustomerCenterGoToPageType, String) -> Unit,
    sendAmplitudeEventListener: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        StyledText(
            text = "샘플마켓 입점을 원하신다면?",
            style = TypographyHelper.defaultTypography.display3.copy(color = BrandColors.primaryText, fontWeight = FontWeight.Bold)
        )

        // Only null triggers the default text, so an empty string is passed through unchanged.
        StyledText(
            text = message?:"도매 사장님! 샘플마켓 입점하고 거래처 늘려보세요.",
            style = TypographyHelper.defaultTypography.heading3.copy(color = BrandColors.secondaryText),
            modifier = Modifier.padding(top = 8.dp)
        )
        // A fixed 16dp gap separates the subtitle from the button.
        Spacer(modifier = Modifier.height(16.dp))
        // Clip comes before background, so the fill is drawn inside the 8dp rounded corners
        // instead of as a square.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(BrandColors.buttonBackground)
                .customClickable {
                    // The analytics label matches the button caption and is sent before the
                    // navigation callback.
                    sendAmplitudeEventListener("매장 입점 문의하기")
                    onClickListener.invoke(
                        CustomerCenterGoToPageType.GOTO_KAKAO_BRANDI_SELLER, ""
                    )
                },
            contentAlignment = Alignment.Center

        ) {
            // The Box has no set height, so the 15dp vertical padding around this text decides the
            // button's height.
            StyledText(
                text = "매장 입점 문의하기",
                modifier = Modifier.padding(vertical = 15.dp),
                style = TypographyHelper.defaultTypography.button1.copy(color = BrandColors.primaryText, fontWeight = FontWeight.Bold)
            )
        }
    }
}
