package util

import app.util.ColorUtils

/** Sizes the generated list models take in dp, in pixels of the system's display. */
object DisplayUtil {
    @JvmStatic
    fun dpToPx(dp: Int): Int = ColorUtils.dpToPx(dp.toFloat())
}
