/*
 * Draws a full-width row with a title text on the left and, only when onClick is given, a trailing
 * caption text. In that case the whole row responds to taps.
 */
package composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/** The title row of a product section on the detail tab; with [onClick] it leads to the full list. */
object ProductLinkRow {
    @Composable
    fun render(actionText: String, onClick: (() -> Unit)? = null) {
        // clickable is chained before padding, so the padded area is tappable too. With onClick
        // null an empty Modifier is chained instead, and the row takes no taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the caption leaves, which pushes the
            // caption to the row's end.
            StyledText(
                text = actionText,
                modifier = Modifier.weight(1f),
                style = TypographyHelper.defaultTypography.heading3.copy(color = BrandColors.textPrimary),
            )
            if (onClick != null) {
                StyledText(
                    text = "더보기",
                    style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.textSecondary),
                )
            }
        }
    }
}
