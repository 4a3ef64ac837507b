/*
 * Wraps an Android Drawable as a Compose Painter. While the painter is remembered, the drawable's
 * callback is a DrawableCallback, which raises invalidateCount and refreshes size; onDraw reads
 * invalidateCount, so each invalidation causes a redraw. Remembering attaches the callback, makes
 * the drawable visible and starts any animation; forgetting or abandoning undoes those steps, so
 * animation runs only while the painter is in composition.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {

    var invalidateCount by mutableStateOf(0)
    /**
     * Kept as mutable state so intrinsicSize follows the drawable after invalidations; it is
     * Size.Unspecified when either intrinsic dimension is negative.
     */
    var size by mutableStateOf(drawable.intrinsicSize)

    private val callback: Drawable.Callback by lazy { DrawableCallback(this) }

    init {
        // A drawable without an intrinsic size keeps its current bounds until onDraw sets them
        // from the draw area.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onForgotten() = onAbandoned()
    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onRemembered() {
        // The callback is attached before setVisible and start, so the first frames an animation
        // schedules reach the main handler rather than being dropped.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    /**
     * Maps Compose alpha 0..1 to Android 0..255, for example 0.5 gives 127.5, which rounds to 128;
     * returning true tells Compose that the painter applied the alpha itself.
     */
    override fun applyAlpha(alpha: Float): Boolean = drawable.setAlpha(
        (alpha * 255).roundToInt().coerceIn(0, 255)
    ).let { true }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean = drawable.setColorFilter(
        colorFilter?.asAndroidColorFilter()
    ).let { true }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = drawable.setLayoutDirection(
        when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
    ).let { true }

    override val intrinsicSize: Size
        get() = size

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Read the count so this draw is redone whenever the drawable invalidates.
        invalidateCount

        // Bounds follow the draw area on every pass, rounded to whole pixels, so a 100.6 × 40.4
        // area becomes 101 × 40.
        drawable.setBounds(0, 0, this.size.width.roundToInt(), this.size.height.roundToInt())
        try {
            // Because restore sits in finally, canvas state the drawable changes cannot leak into
            // later drawing, even if draw throws.
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
