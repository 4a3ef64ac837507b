package chip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import typography.AppTypography

/**
 * A sideways row of chips under an optional [title]. Each chip is drawn by [itemContent] with a
 * modifier that reports a tap on it to [onSelectListener] (while [enabled]); with [autoScroll] the
 * row scrolls to the selected chip whenever the selection changes. [config] is the caller's chip
 * configuration, which this row does not read.
 */
@Composable
fun <T> ChipRow(
    title: String?,
    listState: LazyListState,
    itemList: List<T>,
    selectedItem: T,
    onSelectListener: (T) -> Unit,
    config: Any?,
    enabled: Boolean,
    userScrollEnabled: Boolean,
    autoScroll: Boolean,
    itemSpacing: Dp,
    contentPadding: PaddingValues,
    label: ((T) -> String)?,
    itemContent: @Composable (Modifier, T, Boolean, ((T) -> String)?) -> Unit,
) {
    if (autoScroll) {
        LaunchedEffect(selectedItem) {
            val index = itemList.indexOf(selectedItem)
            if (index >= 0) listState.animateScrollToItem(index)
        }
    }
    Column {
        if (title != null) {
            StyledText(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = AppTypography.title.copy(color = BrandColors.textPrimary),
            )
        }
        LazyRow(
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            userScrollEnabled = userScrollEnabled,
        ) {
            itemsIndexed(itemList) { _, item ->
                itemContent(
                    Modifier.clickable(enabled = enabled) { onSelectListener(item) },
                    item,
                    item == selectedItem,
                    label,
                )
            }
        }
    }
}
