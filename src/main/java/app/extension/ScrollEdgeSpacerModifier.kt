/*
 * Draws the same edge fades as fadingEdge over a lazy list, but hides each fade while the list
 * rests at that end. The list is expected to contain spacer items keyed startTag and endTag. Two
 * derived states watch the scroll state's layout info for those keys and for edge alignment. The
 * draw block reads those states, so a change triggers only a redraw and not a recomposition.
 */
package app.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun Modifier.scrollEdgeSpacer(
    color: Color?,
    edgeWidth: Dp,
    scrollState: LazyListState,
    startTag: String = "StartSpacer",
    endTag: String = "EndSpacer"
) = composed {
    val color = color ?: MaterialTheme.colors.background
    // True while the start spacer item is visible and aligned with the viewport start
    val showStartSpacer by remember {
        // derivedStateOf recomputes on every layout change but notifies readers only when the
        // Boolean flips. Example: resting at the top, the first visible item has offset 0, equal
        // to viewportStartOffset 0, so no left fade is drawn; after a 5px scroll its offset is -5
        // and the fade returns.
        derivedStateOf {
            scrollState.layoutInfo.visibleItemsInfo.any { it.key == startTag } &&
                scrollState.layoutInfo.let { layoutInfo ->
                    layoutInfo.visibleItemsInfo.firstOrNull()?.offset == layoutInfo.viewportStartOffset
                }
        }
    }
    // True while the end spacer item is visible and ends exactly at the viewport end
    val showEndSpacer by remember {
        derivedStateOf {
            scrollState.layoutInfo.visibleItemsInfo.any { it.key == endTag } &&
                scrollState.layoutInfo.let { layoutInfo ->
                    val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
                    // Example: a last item at offset 900 with size 100, in a viewport ending at
                    // 1000, matches, so the right fade is hidden; a spacer that is only partly
                    // visible does not match.
                    lastItem != null && lastItem.offset + lastItem.size == layoutInfo.viewportEndOffset
                }
        }
    }

    drawWithContent {
        val edgeWidth = edgeWidth.toPx()
        drawContent()
        if (!showStartSpacer) {
            drawRect(
                brush = Brush.horizontalGradient(
                    colors = listOf(color, Color.Transparent),
                    startX = 0f,
                    endX = edgeWidth
                ),
                size = Size(edgeWidth, size.height)
            )
        }
        if (!showEndSpacer) {
            drawRect(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color.Transparent, color),
                    startX = size.width - edgeWidth,
                    endX = size.width
                ),
                topLeft = Offset(size.width - edgeWidth, 0f)
            )
        }
    }
}
