/*
 * Serves review pages to FragmentStatePagerAdapter from MyReviewListFragment's child fragment
 * manager, in the order of the PageEntry list. Each entry pairs a fragment with the tab title
 * position it sits under. The adapter creates the scroll-top task, which shares this list, and the
 * tab listener that FragmentBaseViewPager registers. In init it observes the fragment's view-model
 * events with a LoadStateObserver.
 */
package com.zenvarel.app.base.adapter

import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.base.BaseTrackedFragment
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import app.review.adapter.LoadStateObserver
import app.review.adapter.ReviewTabSelectListener
import org.koin.core.component.KoinComponent

abstract class ReviewPagerAdapter(baseFragment: MyReviewListFragment) :
    FragmentStatePagerAdapter(baseFragment.childFragmentManager, 0), KoinComponent {

    var initialPosition = 0
    @JvmField
    var viewPager: FragmentBaseViewPager? = null
    var scrollTopButton: ImageButton? = null
    val pageEntries = arrayListOf<PageEntry>()
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    val scrollTopTask = PageScrollTopRunnable(baseFragment, this, pageEntries)
    val tabScrollHelper = ReviewTabSelectListener(this, null, baseFragment)

    /** The scroll-top task, as the tab listener posts it. */
    @JvmField
    val pageScrollTopRunnable: PageScrollTopRunnable = scrollTopTask

    /** The page the tab listener last selected. */
    @JvmField
    var selectedPosition = 0

    override fun getCount(): Int {
        return pageEntries.size
    }

    override fun getItem(i: Int): Fragment = pageEntries[i].fragment

    abstract fun pageCount(): Int

    /**
     * Returns the pageTrackerName of the first entry whose titlePosition equals i, or an empty
     * title when no entry matches.
     */
    override fun getPageTitle(i: Int): CharSequence {
        pageEntries.forEach {
            if (it.titlePosition == i)
                return it.fragment.pageTrackerName
        }
        return ""
    }


    class PageEntry(
        val titlePosition: Int,
        val fragment: BaseTrackedFragment<*, *>
    )

    init {
        baseFragment.viewModel.getFragmentEventData().observe(
            baseFragment,
            LoadStateObserver(
                this
            )
        )
    }


}
