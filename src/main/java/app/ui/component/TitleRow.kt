/*
 * Lays out a section header in a Row: a bold title, then an optional subtitle, a clickable action
 * text and a clickable arrow, each added only when its argument is set. An optional divider
 * follows the Row. The second overload handles the title-plus-action case by forwarding to the
 * full version with every other argument at its default, so the divider is shown and the arrow is
 * hidden.
 */
package app.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import androidx.compose.ui.text.font.FontWeight
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
@Composable
fun DrawTitle(
    titleText: String,
    subtitle: String? = null,
    actionText: String? = null,
    showDivider: Boolean = true,
    showArrow: Boolean = false,
    onActionClick: (() -> Unit)? = null,
    onArrowClick: (() -> Unit)? = null
) {
    val typography = TypographyHelper.defaultTypography
    // The title's weight(1f) gives it the width left after the optional items are measured, which
    // pushes those items to the right end of the Row.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Main title
        StyledText(
            text = titleText,
            modifier = Modifier.weight(1f),
            style = typography.heading1.copy(color = BrandColors.PrimaryText, fontWeight = FontWeight.Bold)
        )
        
        // Optional subtitle
        if (subtitle != null) {
            // The subtitle and the action text each start 20dp after the item before them.
            StyledText(
                text = subtitle,
                modifier = Modifier.padding(start = 20.dp),
                style = typography.subtitle1.copy(color = BrandColors.SecondaryText)
            )
        }
        
        // Optional action text
        if (actionText != null) {
            // The click area is attached whenever actionText is set, even when onActionClick is
            // null, and in that case a tap does nothing.
            val modifier = Modifier
                .padding(start = 20.dp)
                .clickable { onActionClick?.invoke() }
            
            StyledText(
                text = actionText,
                modifier = modifier,
                style = typography.subtitle1.copy(color = BrandColors.SecondaryText),
            )
        }
        
        // Optional arrow
        if (showArrow) {
            // A fixed 20dp slot with wrapContentWidth(End) places the arrow at the right edge of
            // that slot, and CenterVertically lines it up with taller text in the Row.
            val modifier = Modifier
                .width(20.dp)
                .wrapContentWidth(Alignment.End)
                .align(Alignment.CenterVertically)
                .clickable { onArrowClick?.invoke() }
            
            // With an empty contentDescription, accessibility services get no label for the arrow.
            Image(
                painter = painterResource(id = R.drawable.ic_arrowdown_line),
                contentDescription = "",
                modifier = modifier
            )
        }
    }
    
    // Optional divider
    if (showDivider) {
        // The divider is emitted after the Row into the caller's layout, not into a column of its
        // own, so inside a Column it sits below the Row with 16dp of space above and below.
        Divider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = BrandColors.DividerColor
        )
    }
}

/** [DrawTitle] as the checkout sections call it: a title with one action button. */
@Composable
fun DrawTitle(title: String, buttonText: String, onClick: () -> Unit) =
    DrawTitle(titleText = title, actionText = buttonText, onActionClick = onClick)
