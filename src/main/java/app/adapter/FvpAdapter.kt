package app.adapter

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pager adapter that follows the page changes of the [viewPager] it is set on
 * (app.viewpager2.LockableViewPager links and unlinks it).
 */
abstract class FvpAdapter : PagerAdapter(), ViewPager.OnPageChangeListener {
    var viewPager: ViewPager? = null
}
