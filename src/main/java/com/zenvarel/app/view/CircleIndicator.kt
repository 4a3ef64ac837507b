/*
 * Draws a row of page-indicator dots as ImageViews inside a horizontal LinearLayout, with one dot
 * drawn in the selected image. The setters for count, position, size and margins only store
 * values; rebuildDots recreates the dots from them. updateSelection (also reachable as selectDot)
 * only swaps images on the existing dots, so it is the cheap call to make when the page changes.
 * The alias properties map the review rows' names onto the same fields.
 */
package com.zenvarel.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvarel.R
import app.extension.dpToPx

class CircleIndicator(private val context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private var totalCount = 0
    private var position = 0
    /**
     * Stored in pixels; setDotImageSize converts the dp value it receives, and the new size
     * applies only from the next rebuildDots.
     */
    private var dotSize = dpToPx(7f)
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0
    var marginBottom = 0
    var selectedDrawable = R.drawable.a_banner_icon_page_s
    var unselectedDrawable = R.drawable.a_banner_icon_page_n

    private val dots = ArrayList<ImageView>()

    /**
     * Throws away every old dot and creates totalCount new ones. For example, with totalCount 3
     * and position 1 this gives three dots with the second one selected; with a count of 0 the row
     * is left empty.
     */
    fun rebuildDots() {
        removeAllViews()
        dots.clear()
        for (i in 0..<totalCount) {
            val imageView = ImageView(context)
            val params = LayoutParams(dotSize, dotSize)
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            imageView.layoutParams = params
            dots.add(imageView)
            addView(dots[i])
        }
        updateSelection(position)
    }

    /**
     * Resets each dot to the unselected image before marking the match. A position outside 0 until
     * the dot count leaves every dot unselected.
     */
    fun updateSelection(currentPosition: Int) {
        for ((index, imageView) in dots.withIndex()) {
            imageView.setImageResource(unselectedDrawable)
            if (index == currentPosition) {
                imageView.setImageResource(selectedDrawable)
            }
        }
    }

    fun setDotImageSize(dp: Float) {
        this.dotSize = dpToPx(dp)
    }

    /**
     * Only stored for the next rebuildDots; the dots on screen do not change until then.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    /** The same settings under the names the review rows use (one margin each side; no separate animated dots). */
    var dotMarginLeft: Int
        get() = marginLeft
        set(value) { marginLeft = value }
    var dotMarginRight: Int
        get() = marginRight
        set(value) { marginRight = value }
    /**
     * Writes the same field as dotMarginLeft, so whichever of the two is set last wins.
     */
    var animatedDotMarginLeft: Int
        get() = marginLeft
        set(value) { marginLeft = value }
    var animatedDotMarginRight: Int
        get() = marginRight
        set(value) { marginRight = value }
    var selectedDotRes: Int
        get() = selectedDrawable
        set(value) { selectedDrawable = value }
    var unselectedDotRes: Int
        get() = unselectedDrawable
        set(value) { unselectedDrawable = value }

    fun selectDot(position: Int) = updateSelection(position)
}
