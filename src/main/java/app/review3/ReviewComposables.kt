/*
 * Defines one composable lambda that draws a back icon and then a "리뷰" title, using the heading3
 * style copied with the brand content text color.
 */
package app.review3

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.common.AppBarBackIcon
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

object ReviewComposables {
    val reviewComposable = @Composable {
        // 앱바
        AppBarBackIcon()
        // wrapContentSize keeps the title only as wide as its text.
        StyledText(
            text = "리뷰",
            modifier = Modifier.wrapContentSize(),
            style = TypographyHelper.defaultTypography.heading3.copy(
                color = BrandColors.contentText
            )
        )
    }
}
