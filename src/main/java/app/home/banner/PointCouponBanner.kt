/*
 * Draws a 66dp strip with equal-width login and sign-up buttons along its top and a SpeechBubble
 * anchored to its bottom center, sized from the screen width. Tapping a button only calls
 * goToLogin or goToJoin; isLoggedIn, couponPack and pointBadgeImageUrl are passed on to
 * SpeechBubble unchanged.
 */
package app.home.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose4.SpeechBubble
import androidx.compose.foundation.clickable
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper.defaultTypography as BdsTypography

@Composable
fun PointCouponBanner(
    isLoggedIn: Boolean,
    pointBadgeImageUrl: String,
    couponPack: String,
    goToLogin:() -> Unit,
    goToJoin:() -> Unit
) {
    // Subtracting 32 removes the 16dp horizontal padding on each side of the Row, leaving the
    // width that the two buttons share.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat() - 32
    // A quarter of that width plus 2. For example, a 360dp screen gives 328 and then 84, and the
    // result is handed to SpeechBubble as a float.
    val sideLength = 2 + (screenWidth / 4)

    // The Row sits at the top and the 36dp bubble at the bottom. Within 66dp, the 46dp buttons and
    // the bubble therefore overlap by 16dp, and the bubble is drawn over them because it comes
    // later.
    Box(
        modifier = Modifier.fillMaxWidth().height(66.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // Both buttons share weight 1f, so they split the row equally; each adds 4dp on its
            // inner side, giving an 8dp gap between them.
            val btnModifier = Modifier.height(46.dp).weight(1f)
            // Padding comes before clip, background and clickable, so the gap stays unpainted and
            // does not respond to taps; placing clickable after clip keeps its ripple inside the
            // rounded corners.
            Column(
                modifier = btnModifier.padding(end = 4.dp).clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF2F3F5)).clickable { goToLogin() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StyledText(
                    text = "로그인",
                    style = BdsTypography.body1.copy(
                        color = BrandColors.LOGIN_BUTTON_TEXT,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
            Column(
                modifier = btnModifier.padding(start = 4.dp).clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFF202429)).clickable { goToJoin() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StyledText(
                    text = "회원가입",
                    style = BdsTypography.body1.copy(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
        }
        // The arguments are positional: couponPack comes before pointBadgeImageUrl, and the 5.5f
        // passed here matches the 5.5f added into the 36dp height.
        SpeechBubble(
            Modifier.align(Alignment.BottomCenter),
            Modifier.height((30.5f + 5.5f).dp),
            isLoggedIn,
            couponPack,
            pointBadgeImageUrl,
            5.5f,
            sideLength.toFloat(),
            true,
        )
    }
}
