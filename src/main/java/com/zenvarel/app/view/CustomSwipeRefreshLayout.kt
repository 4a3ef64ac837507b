/*
 * Extends SwipeRefreshLayout so a mostly sideways swipe inside it reaches the child, such as a
 * horizontal pager, instead of being taken for a pull to refresh. onInterceptTouchEvent locks each
 * gesture to one axis once the finger passes the touch slop. onNestedScroll reads that same lock
 * to ignore nested scrolling while a sideways drag is in progress.
 */
package com.zenvarel.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var touchDownX = 0f
    private var touchDownY = 0f
    private var isVerticalDrag = false
    private var isHorizontalDrag = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                isVerticalDrag = false
                isHorizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Both distances are measured from the down point, not from the previous move, so
                // slow drags still add up past the slop.
                val deltaHorizontal = abs(event.x - touchDownX) > touchSlop
                val deltaVertical = abs(event.y - touchDownY) > touchSlop
                // A gesture that has already locked sideways can never become vertical, and a
                // vertical one can never become sideways. For example, with a slop of 8 px, a move
                // 12 px across and 3 px down locks it sideways.
                if (!isHorizontalDrag && deltaVertical) {
                    isVerticalDrag = true
                }
                if ((deltaHorizontal || isHorizontalDrag) && !isVerticalDrag) {
                    isHorizontalDrag = true
                    // Returning false keeps this layout from stealing the event, so the child goes
                    // on receiving the rest of the sideways gesture.
                    return false
                }
            }
            // Flags clear on down, up or cancel, so the lock lasts the whole gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isVerticalDrag = false
                isHorizontalDrag = false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // While a sideways drag is locked, nested scroll amounts are dropped so they cannot pull
        // the refresh spinner.
        if (isHorizontalDrag) return
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }
}
