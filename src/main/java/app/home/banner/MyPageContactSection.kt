/*
 * Renders a contact block with a bold heading, two consulting-hours lines taken from the optional
 * bean, and a row of two equal-width buttons. The composable holds no state of its own. Apart from
 * the fixed labels, all text comes from the bean. Each button tap is passed straight to the
 * caller's kakao or call lambda.
 */
package app.home.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import androidx.compose.foundation.clickable
import app.servicecenter.ConsultingTimeText
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import com.zenvarel.R
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

@Composable
fun ContactButtons(
    bean: TextsData.DataEntity.ServiceCenterBean.MyPageBean?,
    kakaoClickListener: () -> Unit,
    callClickListener: () -> Unit
){
    // The 16dp horizontal inset applies to the heading, the time lines and the button row alike,
    // so all three share the same left and right edges.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 18.dp)) {

        StyledText(
            text = "무엇을 도와드릴까요?",
            style = TypographyHelper.defaultTypography.body1.copy(
                color = BrandColors.TextPrimary,
                fontWeight = FontWeight.Bold
            )
        )

        // Dividers in the background color serve as vertical spacing
        Divider(color = Color.White, thickness = 18.dp)

        // A null bean or a null field does not remove this line: ConsultingTimeText is still
        // called, with an empty string, and the same holds for the rest-time line below.
        ConsultingTimeText(bean?.call_delivery_consulting_time_text ?: "")

        ConsultingTimeText(bean?.call_delivery_consulting_rest_time_text ?: "")

        Divider(color = Color.White, thickness = 24.dp)

        Box(modifier = Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth()) {
                // Both buttons take weight(1f), so they split the width equally. Because padding
                // comes before clip and background in the chain, each button's 4dp inner padding
                // stays outside its rounded fill, which leaves an 8dp gap between the two. With
                // clickable placed last, the touch area and ripple are confined to the clipped,
                // filled shape.
                Row(
                    modifier = Modifier
                        .height(34.dp)
                        .weight(1f)
                        .padding(end = 4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFFEE500))
                        .clickable(onClick = { kakaoClickListener() }),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row's Center arrangement keeps the icon and label centred together, and
                    // the label's 4dp start padding separates it from the icon.
                    Image(
                        painter = painterResource(R.drawable.ic_kakao_fill),
                        contentDescription = "kakao_talk_image"
                    )
                    StyledText(
                        text = "카카오 상담",
                        modifier = Modifier.padding(start = 4.dp),
                        style = TypographyHelper.defaultTypography.body1.copy(
                            color = BrandColors.TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                // Matches the kakao button except for the gray fill, the start-side padding and
                // the call listener, so a size or shape change must be made in both blocks to keep
                // them symmetric.
                Row(
                    modifier = Modifier
                        .height(34.dp)
                        .weight(1f)
                        .padding(start = 4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(BrandColors.ButtonGray)
                        .clickable(onClick = { callClickListener() }),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_call_fill),
                        contentDescription = "call_image"
                    )

                    StyledText(
                        text = "전화 상담",
                        modifier = Modifier.padding(start = 4.dp),
                        style = TypographyHelper.defaultTypography.body1.copy(
                            color = BrandColors.TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }

    }
}
