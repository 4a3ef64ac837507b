// Stand-in for Chris Banes' PhotoView (com.github.chrisbanes:PhotoView, a JitPack artifact that no
// Maven registry here serves): an image view that pinch-zooms between 1x and 3x and reports
// one-finger drags to its drag listener.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

fun interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var dragListener: OnViewDragListener? = null
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Zooming scales the whole view around the pinch focus, limited to 1x–3x. The library
            // instead zooms the image inside the view and also zooms on a double tap, which this
            // stub does not.
            val next = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            scale = next
            pivotX = detector.focusX
            pivotY = detector.focusY
            scaleX = next
            scaleY = next
            return true
        }
    })

    fun setOnViewDragListener(listener: OnViewDragListener?) {
        dragListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                dragListener?.onDrag(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
