/*
 * Draws one order-state cell: a clickable 48dp rounded box showing the count, with the title
 * centered below it, plus an optional arrow icon. The arrow is a sibling of the outer column
 * rather than its child, so inside a Row it gets its own slot between weighted cells. Counts are
 * capped for display and greyed when zero.
 */
package app.compose4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import px.BrandColors.BoxBackground
import px.BrandColors.TextAccent
import px.BrandColors.TextDisabled
import px.BrandColors.TextPrimary
import typography.AppTypography
import com.zenvarel.R

@Composable
fun drawOrderStateItem(
    modifier: Modifier,
    title: String,
    count: Int = 0,
    hideArrow: Boolean = false,
    orderStateClickListener: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clip comes before background and clickable, so both the fill and the click ripple follow
        // the rounded corners; only this box reacts to taps, not the title.
        Column(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(BoxBackground)
                .clickable { orderStateClickListener() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A count of 100 or more shows "99+", while 7 shows "7"; only a count of exactly 0
            // uses the disabled color, and every other value uses the accent color.
            Text(
                text = if (count > 99) "99+" else "$count",
                style = AppTypography.countLarge.copy(
                    color = if (count == 0) TextDisabled else TextAccent,
                ),
            )
        }
        // The title sits 8dp below the box and is center aligned, so labels that wrap stay
        // centered under the count.
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            style = AppTypography.label.copy(
                color = TextPrimary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
        )
    }

    // The arrow is emitted next to the column, in the caller's layout
    if (!hideArrow) {
        // The 17dp top padding moves the 16dp icon down from the top of the row it is placed in.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_l_gray300_16),
            contentDescription = "",
            modifier = Modifier.padding(top = 17.dp),
        )
    }
}
