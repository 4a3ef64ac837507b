/*
 * Suspend block that moves the rating to a whole-number target, either with a short eased
 * animation or instantly, and then reports the reached value to an optional listener.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.FastOutSlowInEasing

class RatingBarTapSuspend(
    val animate: Boolean,
    val animatable: Animatable<Float, AnimationVector1D>,
    val targetRating: Int,
    val onRatingChange: Function1<Float, Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.animate) {
            val tween = tween<Float>(durationMillis = 300, easing = FastOutSlowInEasing)
            // animateTo suspends until the 300 ms tween finishes, so the listener call below runs
            // only after the animation has completed.
            this.animatable.animateTo(this.targetRating.toFloat(), tween)
        }
        else this.animatable.snapTo(this.targetRating.toFloat())
        this.onRatingChange?.invoke(this.animatable.value)
    }
}
