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
