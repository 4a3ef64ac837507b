/*
 * Suspend block that jumps the rating animation straight to a whole-number target, without
 * animating, and reports the new value to an optional listener.
 */
package app.ratingbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class RatingBarAnimateSuspend(
    val animatable: Animatable<Float, AnimationVector1D>,
    val targetRating: Int,
    val onRatingChange: Function1<Float, Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.animatable.snapTo(this.targetRating.toFloat())
        // The value is read after snapTo returns, so the listener receives targetRating as a
        // float.
        this.onRatingChange?.invoke(this.animatable.value)
    }
}
