package com.zenvarel.app.view.smart_tab_layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Tab strip over a ViewPager (after the SmartTabLayout library): one text tab per page title, an
 * indicator under the selected tab that follows the pages as they scroll, and a tap on a tab
 * selects its page. The pager hears the strip through [PageChangeListener], which a pager may
 * hand other positions (FragmentBaseViewPager gives it title positions).
 */
class SmartTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val strip = TabStrip(context)
    private var viewPager: ViewPager? = null
    private val pageChangeListener = PageChangeListener()

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager?) {
        strip.removeAllViews()
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        val adapter = viewPager?.adapter ?: return
        viewPager.addOnPageChangeListener(pageChangeListener)
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (i in 0 until adapter.count) {
            val tab = TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
                setPadding(padding, 0, padding, 0)
                setTextColor(Color.parseColor("#121212"))
                setOnClickListener { viewPager.currentItem = i }
            }
            strip.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        strip.select(viewPager.currentItem, 0f)
    }

    /** The pager's page changes, as the strip follows them. */
    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (position < 0 || position >= strip.childCount) return
            strip.select(position, positionOffset)
            val tab = strip.getChildAt(position)
            val next = strip.getChildAt(position + 1)
            val x = tab.left + ((next?.left ?: tab.left) - tab.left) * positionOffset
            smoothScrollTo((x - (width - tab.width) / 2f).toInt(), 0)
        }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            strip.select(position, 0f)
        }
    }

    /** The tabs in a row, with the indicator drawn under the selected one. */
    private class TabStrip(context: Context) : LinearLayout(context) {
        private val indicator = Paint().apply { color = Color.parseColor("#121212") }
        private val indicatorHeight = 2 * resources.displayMetrics.density
        private var position = 0
        private var offset = 0f

        init {
            setWillNotDraw(false)
        }

        fun select(position: Int, offset: Float) {
            this.position = position
            this.offset = offset
            for (i in 0 until childCount) getChildAt(i).isSelected = i == position
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val tab: View = getChildAt(position) ?: return
            val next: View? = getChildAt(position + 1)
            var left = tab.left.toFloat()
            var right = tab.right.toFloat()
            if (next != null && offset > 0f) {
                left += (next.left - tab.left) * offset
                right += (next.right - tab.right) * offset
            }
            canvas.drawRect(left, height - indicatorHeight, right, height.toFloat(), indicator)
        }
    }
}
