/*
 * Shows a label and its value at opposite ends of a full-width row, with an optional info icon
 * after the label.
 */
package app.ui.infobar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.TextComponent
import com.zenvarel.R
import ui.typography.TypographyHelper

/**
 * A label at the start (with the more-info icon after it when showIcon) and its value at the end
 * of one full-width row, both in style.
 */
@Composable
fun IconTextComponent(
    start: String?,
    end: String?,
    modifier: Modifier = Modifier,
    style: TextStyle = TypographyHelper.defaultTypography.body2,
    showIcon: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner row keeps the label and icon together, so SpaceBetween only separates that
        // group from the value.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextComponent(text = start, style = style)
            // The icon sits 4dp after the label, centred vertically with it.
            if (showIcon) {
                Image(
                    painter = painterResource(id = R.drawable.ic_moreinfo_line_gray40),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
        // The value uses the same style as the label and is pushed to the row's end.
        TextComponent(text = end, style = style)
    }
}
