/*
 * Draws one ranking tab label with the shared subtitle style. Its colour and weight depend on
 * isSelected.
 */
package app.home.ranking

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
internal class RankingTabLambda(
    private val label: String,
    private val isSelected: Boolean
) : @Composable () -> Unit {
    /**
     * Selected tabs are drawn bold in the selected colour, and the others in normal weight with
     * the unselected colour.
     */
    @Composable
    override fun invoke() {
        StyledText(
            text = label,
            style = TypographyHelper.defaultTypography.subtitle2.copy(
                color = if (isSelected) BrandColors.selectedText else BrandColors.unselectedText,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}
