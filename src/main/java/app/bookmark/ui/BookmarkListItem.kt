/*
 * Draws one entry of a lazy list of CategoryData labels. showBottomBorder marks the selected
 * entry: it gets a 3dp highlight bar along its bottom and bold highlight-colored text. Outer
 * padding depends on the entry's position in items. A click passes the bound item to onClick
 * through ItemClickAction.
 */
package app.bookmark.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.ui.compose.StyledText as LText
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import ui.typography.TypographyHelper
import androidx.compose.foundation.clickable
import app.model.response.CategoryData

@Composable
fun LazyItemScope.BookmarkListItem(
    index: Int,
    items: List<CategoryData>,
    showBottomBorder: Boolean,
    onClick: (CategoryData) -> Unit,
    item: CategoryData,
    list: String
) {
    // First and last items get wider outer padding
    val startPadding = if (index == 0) 16.dp else 8.dp
    // With 5 items, index 0 gets 16/8 and index 4 gets 8/16. A single item gets 16 on both sides.
    val endPadding = if (index == items.size - 1) 16.dp else 8.dp

    // The 1dp bottom padding keeps the content, and the bar drawn below it, 1dp above the item's
    // outer edge.
    var modifier = Modifier
        .fillMaxHeight()
        .padding(
            start = startPadding,
            end = endPadding,
            top = 0.dp,
            bottom = 1.dp
        )

    if (showBottomBorder) {
        // drawBehind comes after padding, so its size is the padded inner area. The bar therefore
        // spans only the label's area, not the outer padding.
        modifier =
            modifier.drawBehind {
                val border = 3.dp.toPx()
                // The bar's top is at height minus border. For example, at density 2 the 3dp
                // border is 6px, so in a 48px-tall area the bar covers y 42 to 48.
                drawRect(BrandColors.Highlight, Offset(0f, size.height - border), Size(size.width, border))
            }
    }

    // clickable also follows padding, so the touch area excludes the outer padding.
    Row(
        modifier = modifier.clickable(
            onClick = ItemClickAction(
                onClick = onClick,
                item = item
            )
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LText(
            text = list,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = TypographyHelper.defaultTypography.subtitle2.copy(
                color = if (showBottomBorder) {
                    BrandColors.Highlight
                } else {
                    BrandColors.TextDefault
                },
                fontWeight = if (showBottomBorder) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
                textAlign = TextAlign.Center
            )
        )
    }
}
