package ui

import app.util.ColorUtils

/** Sizes the generated list models take in dp, in pixels of the system's display. */
object Dimens {
    @JvmStatic
    fun dp(dp: Int): Int = ColorUtils.dpToPx(dp.toFloat())
}
