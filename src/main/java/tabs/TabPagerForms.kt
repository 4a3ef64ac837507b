package tabs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import core.base.PagerScreenOwner
import core.base.TabItem

/**
 * app.tabs.TabPagerContent as the coupon box calls it: fixed tabs titled by [onPageLabel] in
 * [textColor] over [owner]'s [pages], [tabSpacing] dp at the row's edges, the divider under the
 * row only with [showDivider]. The row draws its own indicator; [tabShape] is the tabs' corner shape
 * of that version's row and is not drawn.
 */
@Composable
fun TabPagerContent(
    owner: PagerScreenOwner,
    pages: List<TabItem>,
    pagerState: PagerState,
    tabPadding: PaddingValues,
    onPageLabel: (Int) -> String,
    tabSpacing: Int,
    textColor: Color,
    indicatorColor: Color,
    showDivider: Boolean,
    tabShape: Shape,
) = app.tabs.TabPagerContent(
    parentsPagerScreen = owner,
    pagerScreenList = pages,
    pagerState = pagerState,
    tabTitleGetter = onPageLabel,
    tabRowPadding = tabPadding,
    contentPadding = tabPadding,
    tabEdgePadding = tabSpacing,
    textSize = 16,
    titleColor = textColor,
    selectedColor = textColor,
    indicatorColor = indicatorColor,
    dividerHeight = if (showDivider) 1 else 0,
    isScrollable = false,
)

/** Rounded corners of [radius] dp. */
fun roundedShape(radius: Int): Shape = RoundedCornerShape(radius.dp)
