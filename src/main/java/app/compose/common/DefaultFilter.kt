/*
 * Builds the pieces of a filter bar as composables: a check item that places an icon before or
 * after a label, a bar container with leading and trailing slots and an optional underline, a
 * filter button with a count badge, a short vertical divider, two fixed-label check filters, a
 * sort trigger and a segmented row of text options. The fixed-label filters pass their checkbox
 * icons and labels into CheckFilterItem. TextFilterList feeds each option to SortItem, along with
 * a position that picks its corner shape. Every click is passed up through a callback, and no
 * function here stores which option is selected.
 */
package app.compose.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable as foundationClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.compose.ItemState
import kotlinx.collections.immutable.ImmutableList as PagingItems
import androidx.compose.foundation.clickable
import typography.AppTypography
import px.BrandColors
import app.ui.compose.StyledText
import com.zenvarel.R

/**
 * Draws a clickable check row whose icon follows checked, while enabled only switches the label
 * between bold and normal weight.
 */
@Composable
fun CheckFilterItem(
    defaultFilterClickListener: () -> Unit,
    checked: Boolean,
    @DrawableRes checkedIcon: Int,
    @DrawableRes uncheckedIcon: Int,
    paddingStart: Float = 4.0f,
    paddingEnd: Float = 8.0f,
    text: String? = null,
    @DrawableRes textCount: Int? = null,
    enabled: Boolean = false,
    textSelected: Boolean = false,
) {
    // The whole row is the click target, so taps on the icon, label or count image all reach
    // defaultFilterClickListener.
    Row(
        modifier = Modifier.clickable { defaultFilterClickListener() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check icon is placed before the text unless textSelected moves it behind
        if (!textSelected)
            Image(
                painter = painterResource(
                    id = if (checked)
                        checkedIcon
                    else
                        uncheckedIcon
                ), contentDescription = ""
            )
        // A non-empty text takes priority over textCount, and textCount is drawn only when text is
        // null or empty; when both are absent the row shows just the icon.
        if (!text.isNullOrEmpty())
            // The gap always sits between icon and label: with the icon first the label gets
            // paddingStart (4dp by default) on its start, and with the icon last it gets
            // paddingEnd (8dp by default) on its end.
            StyledText(
                text = text ?: "",
                modifier = Modifier.padding(
                    start = if (textSelected) 0.dp else paddingStart.dp,
                    end = if (textSelected) paddingEnd.dp else 0.dp
                ),
                style = AppTypography.body.copy(
                    color = BrandColors.textSecondary,
                    fontWeight = if (enabled) FontWeight.Bold else FontWeight.Normal
                )
            )
        else if (textCount != null)
            Image(
                painter = painterResource(id = textCount),
                contentDescription = "",
                modifier = Modifier.padding(start = 6.dp)
            )
        // The same checked-dependent icon as the leading one, drawn here only when textSelected
        // puts it after the label.
        if (textSelected)
            Image(
                painter = painterResource(
                    id = if (checked)
                        checkedIcon
                    else
                        uncheckedIcon
                ), contentDescription = ""
            )
    }
}

/**
 * Hosts a bar with optional leading and trailing slots and draws a 1dp underline when header holds
 * more than activeCount items.
 */
@Composable
fun FilterLayout(
    modifier: Modifier? = null,
    header: ItemState? = null,
    enabled: Boolean = true,
    activeCount: Int = 1,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // remember has no keys, so this derived state keeps the lambda from the first composition and
    // is re-evaluated only when Compose state read inside it changes.
    val active =
        remember {
            derivedStateOf {
                if (enabled) {
                    // prepare is called on header before count is read, and the comparison is
                    // strict: with activeCount 1, a count of 2 shows the underline and a count of
                    // 1 does not.
                    header?.prepare()
                    (header?.count() ?: 0) > activeCount
                } else {
                    false
                }
            }
        }
    // A caller-supplied modifier replaces the default full-width, 44dp-high, background-filled bar
    // entirely. Both branches add an empty click handler, so the box is clickable but does
    // nothing.
    Box(
        modifier = modifier?.foundationClickable(onClick = {})
            ?: Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(BrandColors.background)
                .foundationClickable(onClick = {}),
        contentAlignment = Alignment.Center
    ) {
        // Leading content is pinned to the start edge with 16dp of inset and is vertically
        // centred.
        if (leading != null)
            Row(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                leading()
            }
        // Trailing content is pinned to the end edge with a 12dp inset and can overlap leading
        // content when both are wide.
        if (trailing != null)
            Row(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                trailing()
            }
        // The current enabled is checked again here, alongside the remembered active value.
        if (enabled && active.value)
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = BrandColors.primary
            )
    }
}

/**
 * Shows a filter icon with an optional count badge, followed by a fixed label, and the whole row
 * is clickable.
 */
@Composable
fun FilterCountButton(
    defaultFilterClickListener: () -> Unit,
    filterCount: String,
) {
    Row(
        Modifier
            .clickable { defaultFilterClickListener() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 25dp-high box gives the badge room to sit at its top-end corner above the icon, and
        // the icon's 4dp end padding leaves space for the badge's overhang.
        Box(Modifier.height(25.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_filter),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(end = 4.dp)
            )

            // Count badge on the top end of the icon
            if (filterCount.isNotEmpty())
                // The 2dp top padding is applied before clipping and sizing, so the 14dp circle
                // sits slightly below the box's top edge. A value such as "3" is centred inside it
                // at 9sp.
                Box(
                    Modifier
                        .padding(top = 2.dp)
                        .wrapContentSize()
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                        .size(14.dp, 14.dp)
                        .background(Color(0xFFFF204B))
                ) {
                    StyledText(
                        text = filterCount,
                        modifier = Modifier.align(Alignment.Center),
                        style = AppTypography.badge.copy(
                            color = BrandColors.background,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                }
        }
        StyledText(
            text = "필터",
            modifier = Modifier.padding(end = 4.dp),
            style = AppTypography.body.copy(
                color = BrandColors.textPrimary,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Draws a 1dp by 12dp vertical separator, with 6dp of space before it and 10dp after.
 */
@Composable
fun FilterDivider() {
    Divider(
        modifier = Modifier
            .padding(start = 6.dp, end = 10.dp)
            .width(1.dp)
            .height(12.dp),
        color = BrandColors.divider,
    )
}

/**
 * Wraps CheckFilterItem with a fixed label and fixed checkbox icons, leaving textSelected false so
 * the icon comes first.
 */
@Composable
fun PhotoReviewFilter(
    onlyPhotoReviewClickListener: () -> Unit,
    checked: Boolean,
) {
    val text = "포토 리뷰만 보기"

    CheckFilterItem(
        defaultFilterClickListener = onlyPhotoReviewClickListener,
        checked = checked,
        checkedIcon = R.drawable.ic_check_box_l_pink500_24,
        uncheckedIcon = R.drawable.ic_check_box_l_gray200_24,
        text = text,
    )
}

/**
 * Shows a sort icon followed by the current order label, and the whole row forwards clicks to the
 * callback.
 */
@Composable
fun SortFilter(
    defaultFilterClickListener: () -> Unit,
    orderText: String,
) {
    Row(
        modifier = Modifier
            .clickable { defaultFilterClickListener() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.drawable.ic_sort_l_gray700_16), contentDescription = "")

        StyledText(
            text = orderText,
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            style = AppTypography.body.copy(
                color = BrandColors.textPrimary,
                textAlign = TextAlign.Center
            )
        )

    }
}

/**
 * The same checkbox wrapper as PhotoReviewFilter with a different label, except that the caller
 * can tune the gap between icon and text.
 */
@Composable
fun SoldOutExcludeFilter(
    defaultFilterClickListener: () -> Unit,
    checked: Boolean,
    paddingStart: Float = 4.0f,
) {
    val text = "품절제외"

    CheckFilterItem(
        defaultFilterClickListener = defaultFilterClickListener,
        checked = checked,
        checkedIcon = R.drawable.ic_check_box_l_pink500_24,
        uncheckedIcon = R.drawable.ic_check_box_l_gray200_24,
        paddingStart = paddingStart,
        text = text,
    )
}

/**
 * Draws one segment of a segmented control, with its colours inverted when selected.
 */
@Composable
fun SortItem(
    modifier: Modifier,
    selected: Boolean,
    positionType: ItemPosition,
    filterText: String,
) {
    val bgColor = if (selected) Color(0xFF5F6773) else BrandColors.background

    val textColor = if (selected) BrandColors.background else Color(0xFF808893)

    val strokeColor = if (!selected) Color(0xFFEDEEF3) else Color(0xFF5F6773)

    // Only the outer corners of the first and last items are rounded
    val shape = when (positionType) {
        // The first segment rounds only its left corners, the last only its right corners, and
        // Middle segments stay square.
        ItemPosition.First -> RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
        ItemPosition.Last -> RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
        else -> RectangleShape
    }

    // Raising the selected segment's zIndex draws its dark border over the neighbours that overlap
    // it by 1dp, so the highlight is not hidden behind the next item's light border.
    Box(
        modifier = modifier
            .zIndex(if (selected) 1f else 0f)
            .height(26.dp)
            .border(1.dp, strokeColor, shape)
            .background(bgColor, shape)
    ) {
        StyledText(
            filterText,
            Modifier.padding(8.dp, 6.dp),
            style = AppTypography.chip.copy(color = textColor, textAlign = TextAlign.Center)
        )
    }

}

/**
 * Lays out the options as adjacent SortItems and marks as selected the one whose text equals
 * selectedFilterText.
 */
@Composable
fun TextFilterList(
    textFilterList: PagingItems<String>,
    onTextFilterClick: (text: String) -> Unit,
    selectedFilterText: String,
) {
    Row {
        // Each item after the first shifts left by its index in dp so that neighbouring 1dp
        // borders overlap into one line. For example, index 3 moves by -3dp, and the row ends up
        // 3dp narrower than the sum of four item widths.
        textFilterList.forEachIndexed { index, filter ->
            SortItem(
                modifier = Modifier
                    .offset(x = if (index > 0) (-index).dp else 0.dp)
                    .clickable {
                        onTextFilterClick(filter)
                    },
                selected = filter == selectedFilterText,
                positionType = when (filter) {
                    // Position is matched by value, and the first branch wins: a one-item list
                    // gets First, and any item whose text equals the first element is also treated
                    // as First. An empty list never reaches this, because forEachIndexed does not
                    // run.
                    textFilterList.first() -> ItemPosition.First
                    textFilterList.last() -> ItemPosition.Last
                    else -> ItemPosition.Middle
                },
                filterText = filter
            )
        }
    }
}
