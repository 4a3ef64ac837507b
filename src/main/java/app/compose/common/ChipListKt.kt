/*
 * Draws a generic horizontal chip selector in Compose. chipList hands all its arguments to
 * ChipRow, and its default item content draws each item with chipItem. chipItem draws one
 * pill-shaped chip whose background colour, text colour and font weight change with selected. The
 * text comes from the label function when one is given, or else from the item's toString.
 */
package app.compose.common

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chip.ChipRow
import androidx.compose.foundation.layout.wrapContentHeight
import app.ui.compose.StyledText as AppText
import px.BrandColors as Palette
import typography.AppTypography
/**
 * The caller's modifier is chained after the built-in padding, 32 dp height and background, so it
 * adds to them rather than replacing them.
 */
@Composable
fun <T> chipItem(
    modifier: Modifier,
    item: T,
    selected: Boolean,
    label: ((T) -> String)?,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .height(32.dp)
            .background(
                color = if (selected) Palette.selectedBackground else Palette.unselectedBackground,
                shape = RoundedCornerShape(
                    bottomEndPercent = 50,
                    bottomStartPercent = 50,
                    topEndPercent = 50,
                    topStartPercent = 50
                )
            )
            .then(modifier)
    ) {
        // With no label function the text falls back to toString, so a null item shows the text
        // null.
        AppText(
            label?.let { it(item) } ?: item.toString(),
            modifier = Modifier.wrapContentHeight().padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.chipLabel.copy(
                color = if (selected) Palette.selectedText else Palette.unselectedText,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            ),
        )
    }
}

/**
 * Every argument reaches ChipRow unchanged. The first nine are passed by position, so their order
 * here must match ChipRow's parameter order. The default list state is remembered across
 * recompositions.
 */
@Composable
fun <T> chipList(
    title: String? = null,
    listState: LazyListState = rememberLazyListState(),
    itemList: ImmutableList<T>,
    selectedItem: T,
    onSelectListener: (T) -> Unit,
    config: Any? = null,
    enabled: Boolean = true,
    userScrollEnabled: Boolean = true,
    autoScroll: Boolean = true,
    itemSpacing: Dp = 12.dp,
    contentPadding: PaddingValues = PaddingValues(top = 8.dp, bottom = 8.dp),
    label: ((T) -> String)? = null,
    itemContent: @Composable (Modifier, T, Boolean, ((T) -> String)?) -> Unit = { modifier, item, selected, itemLabel ->
        chipItem(modifier, item, selected, itemLabel)
    },
) {
    ChipRow(
        title, listState, itemList, selectedItem, onSelectListener, config, enabled, userScrollEnabled, autoScroll,
        itemSpacing = itemSpacing,
        contentPadding = contentPadding,
        label = label,
        itemContent = itemContent,
    )
}
