package pager

import androidx.viewpager.widget.ViewPager

object PagerView {
    /** A page change listener that hears only the selected page. */
    abstract class PageSelectionListener : ViewPager.SimpleOnPageChangeListener()
}
