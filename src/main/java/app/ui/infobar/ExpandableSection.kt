/*
 * Draws the order-detail section with a tappable header and content that animates in and out, and
 * the order's summary line with its number, status and order date.
 */
package app.ui.infobar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement.SpaceBetween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.extension.onClick as clickableItem
import px.BrandColors
import app.ui.compose.StyledText
import app.util.DateFormatter
import ui.typography.BdsTypography
import com.zenvarel.R

/**
 * A titled section of the order detail page whose content shows while expanded. The state lives
 * with the caller: a header tap calls onHeaderClick (or onToggle). A fixed section shows no arrow.
 */
@Composable
fun ExpandableSection(
    expanded: Boolean?,
    title: String,
    fixed: Boolean = false,
    onHeaderClick: (() -> Unit)? = null,
    onToggle: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // A null expanded state counts as collapsed.
    val isExpanded = expanded == true
    // onHeaderClick wins when both are given; with neither, the header is not clickable.
    val onClick = onHeaderClick ?: onToggle
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        // clickable comes before padding and height, so the whole 56dp full-width row, padding
        // included, takes the tap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { if (onClick != null) it.clickableItem(onClick = onClick) else it }
                .padding(horizontal = 16.dp)
                .height(56.dp),
            horizontalArrangement = SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = title,
                style = BdsTypography.itemText.copy(color = BrandColors.defaultText)
            )
            // The arrow points up while expanded and down while collapsed.
            if (!fixed) {
                Image(
                    painter = painterResource(
                        id = if (isExpanded) R.drawable.ic_arrowup_line_r_gray100
                        else R.drawable.ic_arrowdown_line_r_gray100
                    ),
                    contentDescription = ""
                )
            }
        }
        // Once the exit animation ends, the content leaves composition, so any state it remembers
        // starts fresh when the section reopens.
        AnimatedVisibility(visible = isExpanded) {
            content()
        }
    }
}

/**
 * The order's summary line: its number, its state (nothing when null) and when it was ordered.
 */
@Composable
fun OrderSummaryRow(orderNumber: String?, statusLabel: String?, orderedAt: Long) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null number shows as empty text, and the status still sits at the row's end.
            StyledText(
                text = orderNumber ?: "",
                style = BdsTypography.itemText.copy(color = BrandColors.defaultText)
            )
            // With no status the row holds only the number, which stays at the start.
            if (statusLabel != null) {
                StyledText(
                    text = statusLabel,
                    style = BdsTypography.itemText.copy(color = BrandColors.selectedText)
                )
            }
        }
        // The time is read as epoch seconds when below 10^11, for example 1_700_000_000, and as
        // milliseconds otherwise.
        StyledText(
            text = DateFormatter.formatDate(orderedAt),
            style = BdsTypography.itemText.copy(color = BrandColors.defaultText)
        )
    }
}
