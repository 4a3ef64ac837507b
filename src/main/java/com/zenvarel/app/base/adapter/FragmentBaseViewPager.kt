/*
 * Extends ViewPager so that a SmartTabLayout listener receives tab-title positions rather than
 * page indices, using the titlePosition of each PageEntry in the ReviewPagerAdapter. Several pages
 * may share one title, and the listener installed in init translates scroll, state and selection
 * callbacks before forwarding them. setAdapter accepts only ReviewPagerAdapter, links it back to
 * this pager, registers its tab listener and moves to its initial page. Paging can be switched
 * off, and inner horizontal scroll views wider than their frame get horizontal drags first.
 */
package com.zenvarel.app.base.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvarel.app.view.smart_tab_layout.SmartTabLayout
import logging.Logger

/**
 * PageEntry 를 외부에서 set 하고 pageEntry 를 이용해 가시성이 있는 공통 기능들을 동작시킨다.
 * ex) 텝 이동시 컨트롤 시키기
 */
class FragmentBaseViewPager(
    context: Context,
    attributeSet: AttributeSet
) :
    ViewPager(context, attributeSet) {

    /**
     * When false, both touch handlers return false so the user cannot swipe, but setCurrentItem
     * still moves pages.
     */
    private var pagingEnabled = true

    var fragmentAdapter: ReviewPagerAdapter? = null
    /**
     * Holds a single listener, so a second SmartTabLayout listener replaces the first.
     */
    var internalViewPagerListener: SmartTabLayout.PageChangeListener? = null

    init {
        super.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (internalViewPagerListener == null) return
                val pageEntries = fragmentAdapter?.pageEntries ?: return
                // nextTabTitlePosition reads the previous page and nextNextTabTitlePosition the
                // following one, each falling back to the raw page index at the ends. If the
                // following page has the same title, a zero offset is forwarded so the indicator
                // stays put. With titles 0,0,1: at page 0 the offset is sent as 0, and at page 1
                // the real offset is sent.
                val currentTabTitlePosition =
                    pageEntries[position].titlePosition
                val nextTabTitlePosition = (if (position != 0) pageEntries[position - 1].titlePosition else position)
                val nextNextTabTitlePosition = (if (pageEntries.size - 1 != position) pageEntries[position + 1].titlePosition else position)
                Logger.verbose("BaseFragmentViewPager >>")
                Logger.verbose("BaseFragmentViewPager >> position $position")
                Logger.verbose("BaseFragmentViewPager >> currentPosition $currentItem")
                Logger.verbose("BaseFragmentViewPager >> currentTabTitlePosition $currentTabTitlePosition")
                Logger.verbose("BaseFragmentViewPager >> nextTabTitlePosition $nextNextTabTitlePosition")
                Logger.verbose("BaseFragmentViewPager >> positionOffset $positionOffset")
                Logger.verbose("BaseFragmentViewPager >> positionOffsetPixels $positionOffsetPixels")

                // Scroll callbacks for a position past currentItem are dropped.
                if (position <= currentItem) {
                    if (currentTabTitlePosition != nextNextTabTitlePosition) {
                        internalViewPagerListener?.onPageScrolled(currentTabTitlePosition, positionOffset, positionOffsetPixels)
                    } else {
                        internalViewPagerListener?.onPageScrolled(currentTabTitlePosition, 0F, 0)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (internalViewPagerListener != null)
                    internalViewPagerListener?.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                if (internalViewPagerListener != null) {
                    val pageEntries = fragmentAdapter?.pageEntries!!

                    // The selected page index is turned into its tab title position before it is
                    // forwarded.
                    val tempPageIndicator = pageEntries[position]
                    internalViewPagerListener?.onPageSelected(tempPageIndicator.titlePosition)
                }
            }
        })
    }

    /**
     * 기존의 PageChangeListener 대신에 SmartTabLayout.PageChangeListener 대신 사용하기위해서 재정의해준다.
     */
    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        // SmartTabLayout listeners go to internalViewPagerListener and receive translated
        // positions; any other listener is registered with ViewPager as usual.
        if (listener is SmartTabLayout.PageChangeListener) {
            this.internalViewPagerListener = listener
        } else {
            super.addOnPageChangeListener(listener)
        }
    }

    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // check for any inner horizontal scrolling layout
        if (v is HorizontalScrollView) {
            // Returning true tells ViewPager that the child can scroll, so a scroll view whose
            // first child is wider than itself keeps the drag instead of the pager turning the
            // page.
            val scroll = v
            val scrollWidth = scroll.measuredWidth
            if (scroll.childCount > 0) {
                val childWidth = scroll.getChildAt(0).measuredWidth
                if (scrollWidth < childWidth) {
                    return true
                }
            }
        }
        return super.canScroll(v, checkV, dx, x, y)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        // A null adapter is allowed; fragmentAdapter then becomes null and the linking below is
        // skipped.
        if (adapter != null && adapter !is ReviewPagerAdapter) {
            throw Exception("AbsFragmentPagerAdapter 상속 adapter 필수입니다.")
        }

        this.fragmentAdapter = adapter as ReviewPagerAdapter?
        super.setAdapter(adapter)

        this.fragmentAdapter?.let {
            it.viewPager = this
            val tabTouchListener = it.tabScrollHelper
            // Removing the listener before adding it keeps repeated setAdapter calls from
            // registering it twice.
            this.removeOnPageChangeListener(tabTouchListener)
            it.viewPager?.apply {
                addOnPageChangeListener(tabTouchListener)
            }
            // Position 0 is already showing, so the listener is told directly; any other position
            // is scrolled to, with animation, 500 ms after the adapter is set.
            when (it.initialPosition) {
                0 -> {
                    tabTouchListener.onPageSelected(0)
                }
                else -> {
                    it.viewPager?.postDelayed({
                        it.viewPager?.setCurrentItem(it.initialPosition, true)
                    }, 500)
                }
            }
        }
    }

    /**
     * @param position tab position
     */
    fun setCurrentItemTabTitle(position: Int) {
        // Counts pages up to the first one whose titlePosition matches, so with titles 0,0,1 a
        // position of 1 gives page 2; with no match the count equals the number of entries.
        var tempPosition = 0
        this.fragmentAdapter?.let {
            for (tempPageIndicator in it.pageEntries) {
                if (tempPageIndicator.titlePosition == position) {
                    break
                }
                tempPosition++
            }
            setCurrentItem(tempPosition, true)
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // An IllegalArgumentException from the base handler is logged and the event is treated as
        // unhandled; onTouchEvent does the same.
        try {
            return if (this.pagingEnabled) {
                super.onInterceptTouchEvent(ev)
            } else false

        } catch (e: IllegalArgumentException) {
            Logger.error(e, e.message ?: "pointerIndex out of range")
        }

        return false

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return if (this.pagingEnabled) {
                super.onTouchEvent(ev)
            } else false
        } catch (e: IllegalArgumentException) {
            Logger.error(e, e.message ?: "pointerIndex out of range")
        }
        return false
    }
}
