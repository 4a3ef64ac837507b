package app.home.ranking

import androidx.compose.runtime.Composable
import f2.z_2
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
/**
 * Renders one tab label. Selection changes both color and weight, so the selected tab differs from
 * the others in two ways.
 */
internal class RankingTabLambda(
    private val label: String,
    private val isSelected: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StyledText(
            text = label,
            style = TypographyHelper.defaultTypography.tabLabel.copy(
                color = if (isSelected) BrandColors.selectedText else BrandColors.unselectedText,
                fontWeight = if (isSelected) z_2.V else z_2.D
            )
        )
    }
}
