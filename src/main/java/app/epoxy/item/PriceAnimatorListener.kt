/*
 * Once the count-up animation ends, writes the model's formatted estimated price into the price
 * view, or 0 if the price is null. The other animator callbacks do nothing.
 */
package app.epoxy.item

import android.animation.Animator
import android.widget.TextView
import app.common.ui.NumberFormatUtils

class PriceAnimatorListener(private val view: TextView, private val model: PriceSummaryModel) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        view.text = NumberFormatUtils.formatNumber(model.estimatedPrice ?: 0.0)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
