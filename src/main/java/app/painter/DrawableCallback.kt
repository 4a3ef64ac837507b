/*
 * Forwards a Drawable's callbacks to its DrawablePainter: an invalidation bumps the painter's
 * Compose state so it redraws, and scheduled frames are posted to the main looper's handler.
 */
package app.painter

import android.graphics.drawable.Drawable

internal class DrawableCallback(
    val painter: DrawablePainter,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // Size is re-read as well, because a drawable may report a new intrinsic size when it
        // invalidates.
        painter.invalidateCount++
        painter.size = painter.drawable.intrinsicSize
    }

    override fun scheduleDrawable(
        d: Drawable,
        what: Runnable,
        `when`: Long,
    ) {
        mainHandler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(
        d: Drawable,
        what: Runnable,
    ) = mainHandler.removeCallbacks(what)
}
