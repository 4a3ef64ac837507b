/*
 * Draws a dismissible guide card with a bold title and a close icon, then one bulleted line for
 * each segment of the guide text. The text is split on "<br />" markers and blank segments are
 * skipped, so empty text shows only the title row. The caller's flag controls visibility. The
 * close icon only calls the caller's listener and does not hide the card itself.
 */
package app.ui.download

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.extension.onClick as appClickable
import app.ui.compose.TextComponent
import px.BrandColors
import ui.typography.TypographyHelper
import com.zenvarel.R
import androidx.compose.foundation.layout.wrapContentHeight

@Composable
public fun CouponGuide(couponGuideTitle: String, couponGuideText: String, visible: Boolean = true, closeButtonClickListener: () -> Unit) {

    // When visible turns false, the card fades out while shrinking toward its top edge.
    AnimatedVisibility(visible = visible, exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)) {
        // Modifier order matters here. The 20dp top padding sits outside the rounded clip and
        // background, and the 16dp padding comes after them, so that inner margin is filled with
        // the background colour.
        Column(
            modifier = Modifier.padding(top = 20.dp).fillMaxWidth().clip(RoundedCornerShape(16.dp))
                    .background(color = BrandColors.GuideBackground).padding(16.dp)
                    .wrapContentHeight()
        ) {
            Row(modifier = Modifier.padding(bottom = 8.dp), horizontalArrangement = Arrangement.Center) {
                TextComponent(
                    text = couponGuideTitle, modifier = Modifier.padding(start = 2.dp).weight(1f),
                    style = TypographyHelper.Default.titleStyle.copy(color = BrandColors.GuideTitle, fontWeight = FontWeight.Bold))
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    Image(
                        painter = painterResource(R.drawable.ic_close_line_r), contentDescription = null,
                        modifier = Modifier.padding(start = 12.dp).size(18.dp).appClickable(onClick = { closeButtonClickListener() })
                    )
                }
            }
            // For example, "A<br />B<br />" yields ["A", "B", ""], and the blank check below drops
            // the trailing empty piece.
            val texts = couponGuideText.split("<br />")
            for (text in texts) {
                if(text.isNotBlank()) {
                    Row(modifier = Modifier.padding(top = 2.dp)) {
                        // A 2.5dp circle serves as the bullet. Because it is aligned to the row's
                        // top with a 7.25dp offset, it stays next to the first line when the text
                        // wraps.
                        Box(modifier = Modifier
                            .padding(start = 2.dp, top = 7.25.dp, end = 6.dp)
                            .align(Alignment.Top)
                            .size(2.5.dp).clip(CircleShape).background(color = BrandColors.GuideText)
                        )
                        TextComponent(
                            text = text, style = TypographyHelper.Default.bodyStyle.copy(color = BrandColors.GuideText),
                        )
                    }
                }
            }
        }
    }
}
