package app.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Scroll state of a top bar that slides away while the content scrolls up and comes back while it
 * scrolls down; [offset] runs from 0 (shown) to -[maxHeightPx] (hidden).
 */
class CollapsingTopBarState(private val maxHeightPx: Float) {
    var offset by mutableFloatStateOf(0f)
        private set

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val newOffset = (offset + available.y).coerceIn(-maxHeightPx, 0f)
            val consumed = newOffset - offset
            offset = newOffset
            return Offset(0f, consumed)
        }
    }

    fun expand() {
        offset = 0f
    }
}

@Composable
fun rememberCollapsingTopBarState(maxHeight: Dp): CollapsingTopBarState {
    val maxHeightPx = with(LocalDensity.current) { maxHeight.toPx() }
    return remember(maxHeightPx) { CollapsingTopBarState(maxHeightPx) }
}

/**
 * Draws [content] in a bar [height] dp high, moved up by the state's offset.
 */
@Composable
fun CollapsingTopBar(content: @Composable () -> Unit, state: CollapsingTopBarState, height: Int) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(height.dp)
            .offset { IntOffset(0, state.offset.roundToInt()) }
    ) {
        content()
    }
}
