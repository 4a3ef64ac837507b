/*
 * Shows one full-width row with a title and version number on the left and, on the right, either a
 * link-styled label that calls startUpdate when tapped or a plain status label. Which label
 * appears depends only on isUpdateAvailable. The version text is a literal inside the composable
 * and is not passed in by the caller.
 */
package app.home.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.typography.TypographyHelper.defaultTypography as BdsTypography
import androidx.compose.foundation.clickable
import app.ui.compose.StyledText
import px.BrandColors
@Composable
fun UpdateDialogContent(isUpdateAvailable: Boolean, startUpdate: () -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 20.dp)

    // SpaceBetween puts the title group at the start edge and the update or status label at the
    // end edge. CenterVertically lines them up even though they use different type sizes.
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
        Row {
            val txtTitle = "버전정보"
            val txtVersion = "3.1.6.03"
            StyledText(
                text = txtTitle,
                style = BdsTypography.subtitle1.copy(color = BrandColors.textPrimary)
            )
            // Starts from the same subtitle1 style as the title but sets it to 14sp and normal
            // weight, so the version reads as secondary. The 4dp start padding keeps it apart from
            // the title.
            StyledText(
                modifier = Modifier.padding(start = 4.dp),
                text = txtVersion,
                style = BdsTypography.subtitle1.copy(
                    color = BrandColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
        if(isUpdateAvailable){
            // This is the only clickable element. startUpdate runs on every tap, and nothing here
            // stops repeated taps.
            StyledText(
                modifier = Modifier.clickable(onClick = startUpdate),
                text = "업데이트",
                style = BdsTypography.subtitle2.copy(
                    color = BrandColors.textLink,
                    textDecoration = TextDecoration.Underline
                )
            )
        }else{
            // This status label has no click handler, so when no update is available the row has
            // nothing to tap.
            StyledText(
                text = "최신 버전 이에요.",
                style = BdsTypography.subtitle2.copy(color = BrandColors.textSecondary)
            )
        }
    }
}
