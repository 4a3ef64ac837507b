// Stand-in for StfalconImageViewer's MultiTouchViewPager (com.github.stfalcon-studio:
// StfalconImageViewer, a JitPack artifact that no Maven registry here serves): a ViewPager that
// leaves multi-finger gestures (pinch zoom) to its pages. `a` is its page-change listener, which
// keeps isIdle.
package com.stfalcon.imageviewer.common.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MultiTouchViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var isIdle = true
        private set

    open class a(private val pager: MultiTouchViewPager) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            pager.isIdle = state == SCROLL_STATE_IDLE
        }
    }

    init {
        addOnPageChangeListener(a(this))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        if (ev.pointerCount > 1) false else super.onInterceptTouchEvent(ev)
}
