package indicator

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp
import kotlin.math.absoluteValue

/**
 * Places a tab row's indicator under the pager's page: while the pager is between two pages the
 * indicator moves and resizes from the current tab towards the next one by the scrolled fraction.
 */
fun pagerIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier =
    Modifier.layout { measurable, constraints ->
        if (tabPositions.isEmpty()) {
            return@layout layout(constraints.maxWidth, 0) {}
        }
        val page = pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)
        val fraction = pagerState.currentPageOffsetFraction
        val current = tabPositions[page]
        val target = tabPositions.getOrNull(if (fraction > 0) page + 1 else page - 1) ?: current
        val width = lerp(current.width, target.width, fraction.absoluteValue).roundToPx()
        val left = lerp(current.left, target.left, fraction.absoluteValue).roundToPx()
        val placeable = measurable.measure(Constraints.fixedWidth(width).copy(maxHeight = constraints.maxHeight))
        layout(constraints.maxWidth, maxOf(placeable.height, constraints.minHeight)) {
            placeable.placeRelative(left, maxOf(constraints.minHeight - placeable.height, 0))
        }
    }
