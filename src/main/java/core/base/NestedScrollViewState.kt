/*
 * Keeps a header offset between maxOffset and 0 and drives it from nested scrolling: the
 * connection sends scrolls to drag and flings to fling, and both move one Animatable. drag records
 * the last move in dragDelta, and fling then uses its sign.
 */
package core.base

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.withSign

class NestedScrollViewState(
    private val scope: CoroutineScope,
    offsetValue: Float,
    maxOffsetValue: Float,
) {

    /**
     * Lower bound of the offset. The coerceIn in drag throws if this is above 0.
     */
    val maxOffset = mutableFloatStateOf(
        value = maxOffsetValue
    )

    /**
     * Last delta accepted by drag. fling reads its sign and then clears it.
     */
    private var dragDelta: Float = 0f

    private val offset = Animatable(
        initialValue = offsetValue
    )

    fun getOffset() = offset.value

    val nestedScrollConnectionHolder = object : NestedScrollConnection {

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val y = available.y

            // Upward drags reach the header before the list, so the header collapses first. For
            // example, y -30 at offset -100 with maxOffset -200 animates to -130.
            return if (y < 0 && source == NestedScrollSource.Drag) {
                Offset(x = 0f, y = drag(y))
            } else {
                Offset.Zero
            }
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            val y = available.y

            // Downward drags reach the header only as what the list leaves over, so the header
            // expands once the list can scroll no further.
            return if (y > 0 && source == NestedScrollSource.Drag) {
                Offset(x = 0f, y = drag(y))
            } else {
                Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            // With the header fully shown there is nothing to expand: the list takes the whole fling.
            if (available.y > 0f && getOffset() == 0f) return Velocity.Zero
            return Velocity(x = 0f, y = fling(available.y))
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            if (available.y > 0f && getOffset() == 0f) return Velocity.Zero
            return Velocity(x = 0f, y = fling(available.y))
        }
    }

    private suspend fun animateTo(state: NestedScrollViewState, value: Float) {
        state.offset.animateTo(targetValue = value)
    }

    // The one-argument form that hideHeader and scrollToTopCoroutine call from outside.
    suspend fun animateTo(value: Float) = animateTo(state = this, value = value)

    // Moves the offset by the delta, kept between maxOffset and 0, and returns the consumed delta.
    fun drag(delta: Float): Float {
        return when {
            (delta < 0 && getOffset() > maxOffset.value) || (delta > 0 && getOffset() < 0) -> {
                dragDelta = delta
                // The target reads getOffset when the coroutine runs, and a new animateTo on the
                // Animatable cancels any one still running.
                scope.launch {
                    animateTo(
                        state = this@NestedScrollViewState,
                        value = (getOffset() + delta).coerceIn(
                            minimumValue = maxOffset.value,
                            maximumValue = 0f
                        )
                    )
                }
                delta
            }

            else -> 0f
        }
    }

    internal suspend fun fling(velocity: Float): Float {
        if (velocity == 0f || (velocity > 0f && getOffset() == 0f)) return velocity

        // The decay runs in the direction of the last drag.
        val signedVelocity = velocity.withSign(dragDelta)
        // After this reset, a fling with no drag in between decays in the positive direction,
        // because withSign of +0f is positive.
        dragDelta = 0f
        if (getOffset() > maxOffset.value && getOffset() <= 0f) {
            val decay = exponentialDecay<Float>(frictionMultiplier = 1f, absVelocityThreshold = 0.1f)
            // These bounds stop the decay at maxOffset or 0.
            offset.updateBounds(lowerBound = maxOffset.value, upperBound = 0f)
            val animationResult = offset.animateDecay(
                initialVelocity = signedVelocity,
                animationSpec = decay
            )
            // Reaching 0 consumes the whole velocity. Otherwise the velocity left at the bound
            // goes back to the list: -3000 ending at the bound with -1200 consumes -1800.
            return if (getOffset() == 0f) velocity else velocity - animationResult.endState.velocity.withSign(velocity)
        }
        // When the offset is at maxOffset or outside the range, none of the fling is consumed.
        return 0f
    }
}
