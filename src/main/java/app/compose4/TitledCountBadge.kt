/*
 * Draws a row with a title followed by a count, centered both ways. The whole row calls
 * orderStateClickListener when tapped, using the clickable extension imported from app.compose.
 * Counts above 99 show as "99+".
 */
package app.compose4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.clickable
import app.theme.TextAccent
import app.theme.TextDisabled
import app.theme.TextPrimary
import app.typography.AppTypography

@Composable
fun drawTitledCountBadge(
    count: Int,
    modifier: Modifier,
    title: String,
    orderStateClickListener: () -> Unit,
) {
    Row(
        modifier = modifier.clickable { orderStateClickListener() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = AppTypography.label.copy(
                color = TextPrimary,
                fontWeight = FontWeight.Medium,
            ),
        )
        // The count sits 8dp after the title. A count of 1 or more uses the accent color, while 0
        // and negative values use the disabled color; for example, -2 shows as "-2" in the
        // disabled color.
        Text(
            text = if (count > 99) "99+" else "$count",
            modifier = Modifier.padding(start = 8.dp),
            style = AppTypography.countSmall.copy(
                color = if (count >= 1) TextAccent else TextDisabled,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
