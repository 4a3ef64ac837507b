package app.orderer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText

class PlaceholderContent(
    val text: String,
    val flags: Int,
) {
    @Composable
    operator fun invoke() {
        // Text colour comes from BrandColors.textPrimary, applied over the 16sp body style.
        StyledText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = TypographyHelper.defaultTypography.body1.copy(color = BrandColors.textPrimary)
        )
    }
}
