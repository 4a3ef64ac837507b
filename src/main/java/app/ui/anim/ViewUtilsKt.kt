/*
 * Small View helpers for clip detection, margin and size changes, and alpha fades.
 */
package app.ui.anim

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * A null receiver yields false. Otherwise the result is true whenever the global and local visible
 * rects differ in any coordinate.
 */
fun ImageView?.isPartiallyClipped(): Boolean {
    this ?: return false
    val global = Rect()
    this.getGlobalVisibleRect(global)
    val local = Rect()
    this.getLocalVisibleRect(local)

    return global != local
}

fun View.setMargins(
    marginStart: Int? = null,
    marginTop: Int? = null,
    marginEnd: Int? = null,
    marginBottom: Int? = null
) {

    // Only views with MarginLayoutParams change. A null argument keeps that margin, so
    // setMargins(marginTop = 8) changes only the top margin.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart ?: params.marginStart
        params.topMargin = marginTop ?: params.topMargin
        params.marginEnd = marginEnd ?: params.marginEnd
        params.bottomMargin = marginBottom ?: params.bottomMargin
        layoutParams = params
    }
}

/**
 * A missing start or end defaults to 0, so fadeAlpha(end = 1F, duration = 300) fades in from fully
 * transparent.
 */
fun View.fadeAlpha(start: Float? = null, end: Float? = null, duration: Long) {
    alpha = start ?: 0F
    clearAnimation()
    animate().alpha(end ?: 0F).setDuration(duration).start()
}

fun View.setSize(width: Int, height: Int) {
    layoutParams.also { params ->
        params.width = width
        params.height = height

        // Assigning the params back through layoutParams is what makes the new size take effect.
        layoutParams = params
    }
}
