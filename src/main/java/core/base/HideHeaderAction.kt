/*
 * Collapses the header by animating the nested scroll offset to its maximum, using a 100 ms ease
 * when scrolling and the state's own animateTo otherwise.
 */
package core.base

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun hideHeader(isScroll: Boolean, nestedScrollState: NestedScrollViewState) {
    if (isScroll) {
        nestedScrollState.offset.animateTo(
            nestedScrollState.maxOffset.value,
            tween(easing = FastOutSlowInEasing, durationMillis = 100)
        )
    } else {
        nestedScrollState.animateTo(nestedScrollState.maxOffset.value)
    }
}
