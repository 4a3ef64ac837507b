/*
 * Shows a heading in the title style, spanning the width with 24dp above and 10dp below.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText as AppText
@Composable
fun TitleComposable(title: String) {
    // Padding comes before fillMaxWidth, so the 16dp insets sit outside the text; on a 360dp-wide
    // parent the text gets 328dp.
    AppText(
        text = title,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 10.dp
        ).fillMaxWidth(),
        style = TypographyHelper.getTypography().titleText.copy(color = BrandColors.TitleTextColor)
    )

}
