package app.color

import androidx.core.graphics.ColorUtils

/** Colour helpers of the event coupon card. */
object ColorHelper {
    /** [color] with its alpha replaced by [alpha] (0..255). */
    fun setAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
