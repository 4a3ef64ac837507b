/*
 * Lays out one label and value line: a fixed-width label in the label color, then a value that
 * fills the rest of the row. The caller can override the value color.
 */
package app.ui.infobar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.BdsTypography

object InfoRow {
    @Composable
    fun renderRow(
        title: String?,
        value: String?,
        color: Color = BrandColors.defaultText
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxWidth()
        ) {
            val label = title ?: ""
            val style = BdsTypography.infoText
            // The label takes 72dp plus a 16dp gap, so values start at the same offset in every
            // stacked row.
            StyledText(
                text = label,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .width(72.dp),
                style = style.copy(color = BrandColors.labelText)
            )
            // weight(1f) gives the value all the remaining width, and a null value shows as empty
            // text.
            StyledText(
                text = value ?: "",
                modifier = Modifier.weight(1f),
                style = style.copy(color = color)
            )
        }
    }
}
