// Stand-in for Jay-Goo's RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, a JitPack artifact that no
// Maven registry here serves): a two-thumb range bar. The members keep the shrunk names the app
// calls: h(min, max, minInterval) sets the range, g(left, right) the thumbs, and the listener
// (vk.a_2) hears c(left, right, fromUser) on each change, a() when a drag ends and b() when it starts.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** One thumb of the bar. */
    class SeekBar {
        var value = 0f

        /** Called by the app on both thumbs as it binds; the stand-in's thumbs have nothing more to set. */
        fun m() {}
    }

    private val leftSeekBar = SeekBar()
    private val rightSeekBar = SeekBar()
    private var minValue = 0f
    private var maxValue = 100f
    private var minInterval = 0f
    private var listener: vk.a_2? = null
    private var dragging: SeekBar? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 6f }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = 6f }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val thumbRadius get() = height / 4f

    fun getLeftSeekBar(): SeekBar? = leftSeekBar

    fun getRightSeekBar(): SeekBar? = rightSeekBar

    fun setOnRangeChangedListener(listener: vk.a_2?) {
        this.listener = listener
    }

    fun h(min: Float, max: Float, minInterval: Float) {
        minValue = min
        maxValue = max
        this.minInterval = minInterval
        g(leftSeekBar.value, rightSeekBar.value)
    }

    fun g(left: Float, right: Float) {
        leftSeekBar.value = left.coerceIn(minValue, maxValue)
        rightSeekBar.value = right.coerceIn(leftSeekBar.value + minInterval, maxValue).coerceAtLeast(leftSeekBar.value)
        invalidate()
        listener?.c(leftSeekBar.value, rightSeekBar.value, false)
    }

    private fun xOf(value: Float): Float {
        val span = width - 2 * thumbRadius
        return thumbRadius + if (maxValue > minValue) span * (value - minValue) / (maxValue - minValue) else 0f
    }

    private fun valueOf(x: Float): Float {
        val span = (width - 2 * thumbRadius).coerceAtLeast(1f)
        return (minValue + (x - thumbRadius) / span * (maxValue - minValue)).coerceIn(minValue, maxValue)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(thumbRadius, y, width - thumbRadius, y, trackPaint)
        canvas.drawLine(xOf(leftSeekBar.value), y, xOf(rightSeekBar.value), y, rangePaint)
        canvas.drawCircle(xOf(leftSeekBar.value), y, thumbRadius, thumbPaint)
        canvas.drawCircle(xOf(rightSeekBar.value), y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = if (abs(event.x - xOf(leftSeekBar.value)) <= abs(event.x - xOf(rightSeekBar.value))) leftSeekBar else rightSeekBar
                listener?.b()
            }
            MotionEvent.ACTION_MOVE -> {
                val value = valueOf(event.x)
                when (dragging) {
                    leftSeekBar -> leftSeekBar.value = value.coerceAtMost(rightSeekBar.value - minInterval).coerceAtLeast(minValue)
                    rightSeekBar -> rightSeekBar.value = value.coerceAtLeast(leftSeekBar.value + minInterval).coerceAtMost(maxValue)
                }
                invalidate()
                listener?.c(leftSeekBar.value, rightSeekBar.value, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = null
                listener?.a()
            }
        }
        return true
    }
}
