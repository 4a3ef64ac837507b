/*
 * Shared helpers for the painter: a lazily created Handler on the main looper, and a Drawable's
 * intrinsic size expressed as a Compose Size.
 */
package app.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/**
 * A negative intrinsic dimension, such as the Drawable default of -1, means there is no size, so
 * Size.Unspecified is returned.
 */
internal val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
