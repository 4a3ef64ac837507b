package com.zenvarel.app.base.adapter

import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.m0_2
import app.base.BaseTrackedFragment
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import app.review.adapter.LoadStateObserver
import app.review.adapter.ReviewTabSelectListener

/**
 * The page count is the size of pageEntries. Titles are looked up by titlePosition, not by list
 * index.
 */
abstract class ReviewPagerAdapter(baseFragment: MyReviewListFragment) :
    m0_2(baseFragment.childFragmentManager, 0), k00.a_2 {

    var initialPosition = 0
    var viewPager: FragmentBaseViewPager? = null
    var scrollTopButton: ImageButton? = null
    val pageEntries = arrayListOf<PageEntry>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Shares the same pageEntries list, so the task sees entries added later.
     */
    val scrollTopTask = PageScrollTopRunnable(baseFragment, this, pageEntries)
    val tabScrollHelper = ReviewTabSelectListener(this, null, baseFragment)

    override fun i(): Int {
        return pageEntries.size
    }

    override fun x(i: Int): Fragment = pageEntries[i].fragment

    abstract fun pageCount(): Int

    override fun l(i: Int): CharSequence {
        pageEntries.forEach {
            if (it.titlePosition == i)
                return it.fragment.pageTrackerName
        }
        // A position with no matching entry gets an empty title.
        return ""
    }


    class PageEntry(
        val titlePosition: Int,
        val fragment: BaseTrackedFragment<*, *>
    )

    init {
        baseFragment.viewModel.fragmentEventData.e(
            baseFragment,
            LoadStateObserver(
                this
            )
        )
    }


}
