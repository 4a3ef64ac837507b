/*
 * Draws a button whose four corners can each be rounded, with an optional solid or dashed stroke
 * and a fill that switches between a normal and a select color. XML attributes set the radius,
 * color and stroke properties, and most of their setters request a redraw. dispatchDraw rebuilds
 * the clip path, the GradientDrawable background and the outline from these properties on every
 * pass. Touch and enable changes only swap the stored fill color, which the next draw applies.
 */
package com.zenvarel.app.view.round

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import rxerrors.RoundButtonAttrs

@Suppress("unused")
class RoundButton(context: Context, attrs: AttributeSet) : Button(context, attrs) {
    var roundLeftTop: Float = 0f                                                                       ; set(value) { field = value; postInvalidate() }
    var roundRightTop: Float = 0f                                                                      ; set(value) { field = value; postInvalidate() }
    var roundLeftBottom: Float = 0f                                                                    ; set(value) { field = value; postInvalidate() }
    var roundRightBottom: Float = 0f                                                                   ; set(value) { field = value; postInvalidate() }
    /**
     * A nonzero value is copied to both left corners, while zero leaves them unchanged. roundAll
     * builds on this, so roundAll = 12 sets both sides, and through them all four corners, to 12.
     */
    var roundLeftSide: Float = 0f                                                                      ; set(value) { field = value; if (field != 0f) { roundLeftTop = field; roundLeftBottom = field } ; postInvalidate() }
    var roundRightSide: Float = 0f                                                                     ; set(value) { field = value; if (field != 0f) { roundRightTop = field; roundRightBottom = field } ; postInvalidate() }
    var roundAll: Float = 0f                                                                           ; set(value) { field = value; if (field != 0f) { roundLeftSide = field; roundRightSide = field }   ; postInvalidate() }
    /**
     * Fill read by dispatchDraw, which uses white when it is null. Both setBackgroundColor
     * overloads write here instead of setting the view background, and this private setter
     * triggers a redraw.
     */
    private var currentBackgroundColor: Int? = null                                                    ; private set(value) { field = value; postInvalidate() }
    var backgroundColorNormal: Int? = null
    var backgroundColorSelect: Int? = null
    var strokeLineWidth: Float = 0f                                                                    ; set(value) { field = value; postInvalidate() }
    var strokeLineColor: Int = Color.WHITE                                                             ; set(value) { field = value; postInvalidate() }
    var dashLineWidth: Float = 0f                                                                      ; set(value) { field = value; postInvalidate() }
    var dashLineGap: Float = 0f                                                                        ; set(value) { field = value; postInvalidate() }
    /**
     * Rebuilt on every dispatchDraw and read by the outline provider, which throws while it is
     * null.
     */
    var path: Path? = null

    init {
        context.obtainStyledAttributes(attrs, RoundButtonAttrs.roundButton).apply {
            // Per-corner radii are read before the side and all-corner values, so a nonzero side
            // or roundAll attribute later overwrites them, while a zero one keeps them.
            roundLeftTop = getDimensionPixelSize(8, 0).toFloat()
            roundRightTop = getDimensionPixelSize(11, 0).toFloat()
            roundLeftBottom = getDimensionPixelSize(6, 0).toFloat()
            roundRightBottom = getDimensionPixelSize(9, 0).toFloat()

            backgroundColorNormal = getColor(1, Color.BLACK)
            backgroundColorSelect = getColor(2, Color.GRAY)
            // The argument is nullable, so the call resolves to the private overload and only
            // stores the fill color.
            setBackgroundColor(backgroundColorNormal)

            strokeLineWidth = getDimensionPixelSize(13, 0).toFloat()
            strokeLineColor = getColor(12, Color.BLACK)

            dashLineWidth = getDimensionPixelSize(4, 0).toFloat()
            dashLineGap = getDimensionPixelSize(3, 0).toFloat()

            roundLeftSide = getDimensionPixelSize(7, 0).toFloat()
            roundRightSide = getDimensionPixelSize(10, 0).toFloat()

            roundAll = getDimensionPixelSize(5, 0).toFloat()

            recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        path = null
        path = Path()
        // Radii come as x,y pairs for each corner, clockwise from top-left, the order both
        // addRoundRect and cornerRadii take.
        val rr = floatArrayOf(roundLeftTop, roundLeftTop, roundRightTop, roundRightTop, roundRightBottom, roundRightBottom, roundLeftBottom, roundLeftBottom)
        path?.let { nonNullPath ->
            nonNullPath.addRoundRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), rr, Path.Direction.CW)
            // Clipping before super.dispatchDraw keeps the drawing that follows inside the rounded
            // shape.
            canvas.clipPath(nonNullPath)
        }

        // 배경 만들기
        val drawable = GradientDrawable()
        drawable.cornerRadii = floatArrayOf(roundLeftTop, roundLeftTop, roundRightTop, roundRightTop, roundRightBottom, roundRightBottom, roundLeftBottom, roundLeftBottom)
        // With a width of 0 no stroke is drawn; a dashLineWidth of 0 gives a solid stroke rather
        // than dashes.
        if (strokeLineWidth != 0f) {
            drawable.setStroke(strokeLineWidth.toInt(), strokeLineColor, dashLineWidth, dashLineGap)
        }
        drawable.setColor(currentBackgroundColor ?: Color.WHITE)
        @Suppress("DEPRECATION")
        background = drawable

        try {
            // Installs a new provider built on the path just created, replacing any provider given
            // earlier; a failure is only printed and drawing goes on.
            outlineProvider = getOutlineProvider()
        } catch (e: Exception) { e.printStackTrace() }

        super.dispatchDraw(canvas)
    }

    override fun setBackgroundColor(color: Int) {
        currentBackgroundColor = color
    }

    private fun setBackgroundColor(color: Int?) {
        currentBackgroundColor = color
    }

    @TargetApi(21)
    override fun getOutlineProvider(): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Uses the same rounded path as the clip; path is null only before the first
                // dispatchDraw, and then this throws.
                path?.let { outline.setConvexPath(it) } ?: throw Exception()
            }
        }
    }

    /**
     * Switches the fill to the select color on press and back to normal on release or cancel;
     * while disabled, any event keeps the select color. The inequality checks avoid redundant
     * redraws, the result always comes from super, and a null event changes nothing.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (isEnabled) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> { if (currentBackgroundColor != backgroundColorSelect) { setBackgroundColor(backgroundColorSelect) } }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { if (currentBackgroundColor != backgroundColorNormal) { setBackgroundColor(backgroundColorNormal) } }
                }
            } else {
                if (currentBackgroundColor != backgroundColorSelect) {
                    setBackgroundColor(backgroundColorSelect)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Enabled shows the normal color and disabled the select color, matching the disabled branch
     * of onTouchEvent.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setBackgroundColor(if (enabled) (backgroundColorNormal) else (backgroundColorSelect))
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
    }
    /**
     * A provider set here lasts only until the next dispatchDraw, which replaces it with a new one
     * from getOutlineProvider.
     */
    override fun setOutlineProvider(provider: ViewOutlineProvider?) {
        super.setOutlineProvider(provider)
    }

    override fun setTranslationZ(translationZ: Float) {
        super.setTranslationZ(translationZ)
    }

}
