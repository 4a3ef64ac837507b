/*
 * Draws a full-width download button under a divider, in an enabled or disabled style. The enabled
 * flag picks the background, label and icon colors and decides whether a click reaches the
 * callback. Clicks go through the imported onClick modifier extension, used here under the alias
 * rememberEventCutter.
 */
package app.ui.download

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.extension.onClick as rememberEventCutter
import app.ui.compose.StyledText
import com.zenvarel.R

import px.BrandColors
import ui.typography.TypographyHelper

/**
 * enabled defaults to true; when it is false the button is still drawn and still takes clicks, but
 * onClickListener is never called.
 */
@Composable
fun DownloadButton(enabled: Boolean = true, onClickListener: () -> Unit) {

    Column {

        Divider(thickness = 1.dp, color = BrandColors.divider)

        // Modifier order matters: padding comes before clip, height and background. The 16dp
        // margin stays outside the rounded colored box and the click area, so the box is 52dp tall
        // and the row 84dp.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(52.dp)
                .background(
                    color = if (enabled) BrandColors.enabledButtonBackground else Color(android.graphics.Color.parseColor("#791B45")),
                )
                .rememberEventCutter {
                    // clicks are ignored while disabled
                    if (enabled) {
                        onClickListener()
                    }
                }
        ) {

            StyledText(
                text = "쿠폰 모두 받기",
                style = TypographyHelper.defaultTypography.buttonLabel.copy(
                    color = if (enabled) BrandColors.buttonContent else BrandColors.disabledButtonContent
                ),
            )

            // This is the same enabled test as the label color, so the icon and text tints always
            // match.
            val tintColor = if (enabled) BrandColors.buttonContent else BrandColors.disabledButtonContent
            // The content description is null, so accessibility services read only the label text.
            Image(
                painter = painterResource(id = R.drawable.ic_download_l),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 4.dp),
                colorFilter = ColorFilter.tint(tintColor),
            )
        }
    }
}
