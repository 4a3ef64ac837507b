/*
 * Shows each animated Int value as formatted text in the given TextView while a ValueAnimator
 * runs; non-Int values are skipped.
 */
package app.epoxy.item

import android.animation.ValueAnimator
import android.widget.TextView
import app.common.ui.NumberFormatUtils

class CountUpUpdateListener(private val textView: TextView): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Int)?.let {
            textView.text = NumberFormatUtils.formatNumber(it)
        }
    }
}
