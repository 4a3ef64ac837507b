/*
 * Draws a full-width rounded yellow button with a Kakao icon and label. The button darkens while
 * it is held down. One remembered interaction source is shared by the clickable modifier, which
 * emits press events, and by the pressed-state collector, which reads them. A tap first sends an
 * analytics label through sendAmplitudeEventListener. It then calls onClickListener with
 * GOTO_KAKAO_BRANDI and an empty string.
 */
package seller.consult.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.zenvarel.R
import com.zenvarel.app.page.main_my_page_frag.CustomerCenterGoToPageType
import androidx.compose.ui.text.font.FontWeight
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
/*
 * 카카오 상담 바로가기 버튼
 * */


@Composable
fun KakaoConsultButton(
    onClickListener: (CustomerCenterGoToPageType, String) -> Unit,
    sendAmplitudeEventListener: (String) -> Unit) {
    // This is remembered so the same source survives recomposition; if a new one were made each
    // time, the press state would reset.
    val apply = remember {
        MutableInteractionSource()
    }
    // This turns true when a press starts and false when it ends, and each change recomposes and
    // picks the background below.
    val isPressed by apply.collectIsPressedAsState()
    // 눌린 동안에는 더 어두운 노란색
    val backgroundColor = Color(if (isPressed.not()) 0xFFFFEB04 else 0xFFF2DF04)
    // Passing indication = null turns off the default ripple, so the color swap is the only
    // visible press feedback.
    Box(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .defaultMinSize(minHeight = 46.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(interactionSource = apply, indication = null) {
                // The analytics call runs before the navigation callback within the same click.
                sendAmplitudeEventListener("카톡상담")
                // An empty string is passed as the second argument for this destination.
                onClickListener.invoke(CustomerCenterGoToPageType.GOTO_KAKAO_BRANDI, "")
            },
        contentAlignment = Alignment.Center,
    ) {

        // Because the Box centers its content, the 6dp end padding shifts the icon and label about
        // 3dp left of the exact center.
        Row(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // The vector drawable is wrapped in a remembered painter, and its content description
            // gives screen readers a label for the icon.
            Image(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_kakao_fill_r)),
                contentDescription = "카톡 상담",
                modifier = Modifier.padding(end = 6.dp)
            )
            StyledText(
                text = "카카오톡 상담",
                style = TypographyHelper.defaultTypography.subtitle1.copy(color = BrandColors.primaryText, fontWeight = FontWeight.Bold),
            )
        }
    }
}
