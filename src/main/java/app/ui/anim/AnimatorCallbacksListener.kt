/*
 * Adapts optional lambdas to Animator start and end events. Other AnimatorListenerAdapter
 * callbacks keep their empty defaults, and a null lambda makes its event a no-op.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorCallbacksListener(
    private val endAction: ((animation: Animator) -> Unit)? = null,
    private val startAction: ((animation: Animator) -> Unit)? = null,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        startAction?.invoke(animation)
    }
}
