package app.extension

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Sizes of the views the design-system widgets draw, from dp to pixels of the given context.
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}

/** The screen's height in pixels. */
fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

/** [dp] in pixels of the system's display. */
fun dpToPx(dp: Float): Int = app.util.ColorUtils.dpToPx(dp)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = dpToPx(this)

fun Int.dpToPx(): Int = dpToPx(toFloat())

val Float.dpToPx: Int @JvmName("floatDpToPxValue") get() = dpToPx(this)
