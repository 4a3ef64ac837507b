package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import ui.typography.BdsTypography
import ui.typography.TypographyHelper

/**
 * The app's text styles by the role screens give them; each is one of the design-system styles
 * ([Default], a [BdsTypography]).
 */
object AppTypography : BdsTypography() {
    val Default: BdsTypography = TypographyHelper.defaultTypography

    val menuTitle: TextStyle = Default.subtitle1
    val tabTitle: TextStyle = Default.subtitle1.copy(fontWeight = FontWeight.Bold)
    val placeholder: TextStyle = Default.body2
    val chip: TextStyle = Default.body3
    val chipLabel: TextStyle = Default.caption1
    val badgeLabel: TextStyle = Default.caption2
    val bubbleLabel: TextStyle = Default.caption2
    val rankBadge: TextStyle = Default.caption1.copy(fontWeight = FontWeight.Bold)
    val countSmall: TextStyle = Default.caption1
    val countLarge: TextStyle = Default.heading3
}

/** The design-system typography, as screens name it. */
val appTypography: BdsTypography get() = TypographyHelper.defaultTypography
val bdsTypography: BdsTypography get() = TypographyHelper.defaultTypography
