/*
 * Composable that emits the app-bar back icon and then a fixed title in the default title style,
 * recolored to the primary text color. No layout container is declared here, so the caller's
 * layout places both elements.
 */
package photo.review

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.common.AppBarBackIcon
import app.ui.compose.StyledText
import ui.color.BrandColors
import ui.typography.TypographyHelper

object PhotoReviewPreview {
    @Composable
    fun PhotoReviewPreviewContent() {
        AppBarBackIcon()
        StyledText(
            "포토 리뷰 모아보기",
            modifier = Modifier
                .wrapContentHeight(),
            style = TypographyHelper.defaultTypography.titleStyle.copy(color = BrandColors.primaryText)
        )
    }
}
