package app.viewpager2

import android.view.MotionEvent
import app.adapter.FvpAdapter
import h5.a_2
import h5.b_2

class LockableViewPager protected constructor() : b_2(null) {

    var fragmentPagerAdapter: FvpAdapter? = null
    var pagingEnabled = false


    /**
     * Touches are neither intercepted nor consumed while pagingEnabled is false. The default is
     * false, so paging starts locked.
     */
    public override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // An IllegalArgumentException from the base handling is printed and reported as not
        // handled.
        return try { if (!pagingEnabled) false else super.onInterceptTouchEvent(event)  } catch (e: IllegalArgumentException) { e.printStackTrace(); false }
    }


    public override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (!pagingEnabled) false else super.onTouchEvent(event)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun setAdapter(adapter: a_2?) {
        super.setAdapter(adapter)
        // Unlinks the previously held adapter from its pager.
        fragmentPagerAdapter?.let {
            it.viewPager?.u(it)
            it.viewPager = null
        }
        if (adapter is FvpAdapter) {
            adapter.viewPager?.u(adapter)
            adapter.viewPager = this
            throw NullPointerException()
        }
    }

    fun setCurrentItemTabTitle(position1: Int) {
        fragmentPagerAdapter?.let {
            throw NullPointerException()
        }
    }
}
