/*
 * A ViewPager whose swiping can be switched off, and which keeps one FvpAdapter registered as its
 * own page-change listener. Touch events reach ViewPager only while pagingEnabled is true.
 * setAdapter moves the listener link from any earlier adapter to the new one.
 */
package app.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.adapter.FvpAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    var fragmentPagerAdapter: FvpAdapter? = null
    /**
     * Starts false, so swiping stays off until a caller turns it on. Page changes made in code are
     * not blocked.
     */
    var pagingEnabled = false


    public override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // An IllegalArgumentException from the base handler is printed, and the event is reported
        // as unhandled instead of crashing.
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

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Detaches the previous adapter first, so it stops hearing this pager's page changes.
        fragmentPagerAdapter?.let {
            it.viewPager?.removeOnPageChangeListener(it)
            it.viewPager = null
        }
        // The new adapter is also removed from any pager it was listening to before it is bound
        // here.
        if (adapter is FvpAdapter) {
            adapter.viewPager?.removeOnPageChangeListener(adapter)
            adapter.viewPager = this
            addOnPageChangeListener(adapter)
            fragmentPagerAdapter = adapter
        }
    }

    fun setCurrentItemTabTitle(position1: Int) {
        fragmentPagerAdapter?.let {
            throw NullPointerException()
        }
    }
}
