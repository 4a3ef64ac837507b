/*
 * Draws a generic horizontal chip selector: a full-width column holding a LazyRow of pill chips,
 * with an optional divider below. Each chip compares its item with selected by equality to pick
 * the filled style. A tap only reports the item through onClick, so the caller must pass a new
 * selected value for the highlight to move. The scroll state comes from the caller, who can keep
 * or share the row's position.
 */
package app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * A row of chips that scrolls sideways, one per item; the [selected] one is filled. A tap hands
 * the item to [onClick]. [label] names an item (its toString() without one); [key] tags the row
 * (screens that pin it as a sticky header give the header's key). The divider under the row shows
 * when [showDivider] is set; [horizontalSpacing] is the gap between chips in dp.
 */
@Composable
fun <T> ChipList(
    key: String = "",
    items: List<T>,
    selected: T?,
    onClick: (T) -> Unit,
    lazyState: LazyListState = rememberLazyListState(),
    showDivider: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(top = 8.dp, bottom = 8.dp),
    label: ((T) -> String)? = null,
    horizontalSpacing: Float = 8f,
) {
    // The key is applied as the column's test tag.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BrandColors.Background)
            .testTag(key)
    ) {
        // The caller's start and end padding are read as left-to-right, and 16 dp is added to each
        // so the end chips never touch the screen edge. With the default padding, this gives 16 dp
        // at each end and 8 dp above and below.
        LazyRow(
            state = lazyState,
            contentPadding = PaddingValues(
                start = contentPadding.calculateStartPadding(LayoutDirection.Ltr) + 16.dp,
                top = contentPadding.calculateTopPadding(),
                end = contentPadding.calculateEndPadding(LayoutDirection.Ltr) + 16.dp,
                bottom = contentPadding.calculateBottomPadding(),
            ),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
        ) {
            // Items are addressed by index with no key, so when the list changes, chips are
            // matched by position rather than by item.
            items(items.size) { index ->
                val item = items[index]
                // Selection uses equals(), so an equal copy of the item still matches. A null
                // selected matches no non-null item and leaves every chip unfilled.
                val isSelected = item == selected
                // Each chip is a fixed 32 dp pill; RoundedCornerShape(50) rounds by half the
                // height. Padding comes after clickable, so the whole pill, including its 12 dp
                // sides, takes the tap.
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .background(
                            color = if (isSelected) BrandColors.selectedTab else BrandColors.KeywordChip,
                            shape = RoundedCornerShape(50)
                        )
                        .clickable { onClick(item) }
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Without a label function, the chip shows item.toString(). The selected chip
                    // switches to bold text in the background colour on the selected fill.
                    StyledText(
                        text = label?.invoke(item) ?: item.toString(),
                        style = TypographyHelper.defaultTypography.body3.copy(
                            color = if (isSelected) BrandColors.Background else BrandColors.textPrimary,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                }
            }
        }
        if (showDivider) {
            // A 1 dp line under the row, spanning the full width and not inset by the content
            // padding.
            HorizontalDivider(thickness = 1.dp, color = BrandColors.divider)
        }
    }
}
