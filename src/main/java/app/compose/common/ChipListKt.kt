package app.compose.common

import androidx.compose.foundation.background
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
import f2.z_2
import app.ui.compose.StyledText as AppText
import theme.Palette
import typography.AppTypography
@Composable
fun <T> chipItem(
    modifier: Modifier,
    item: T,
    selected: Boolean,
    label: ((T) -> String)?,
) {
    // The caller's modifier is applied last, so it acts within the 32 dp pill, not around it.
    Row(
        verticalAlignment = a1.a_2.a_3.k,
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
        AppText(
            label?.let { it(item) } ?: item.toString(),
            modifier = androidx.compose.foundation.layout.f_2.p(Modifier).padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.chipLabel.copy(
                color = if (selected) Palette.selectedText else Palette.unselectedText,
                fontWeight = if (selected) z_2.V else z_2.D
            ),
        )
    }
}

/**
 * Every argument goes to ChipRow unchanged.
 */
@Composable
fun <T> chipList(
    title: String? = null,
    listState: c0.j0_2 = ag.j_2.v(),
    itemList: ww.a_2<T>,
    selectedItem: T,
    onSelectListener: (T) -> Unit,
    config: ly.c_2? = null,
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
