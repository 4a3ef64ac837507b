/*
 * Hands the shared scroll-top button to the page the pager is showing. When run, the fragment at
 * currentItem gets the button, and a ScrollTopClickListener for it is set on the adapter's
 * scrollTopButton. The ibScrollTop of every other page is cleared. The entry list is the adapter's
 * own instance, so pages added later are included.
 */
package com.zenvarel.app.base.adapter

import app.base.BaseFragment
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import app.mvi.FragmentEventViewModel
import app.review.adapter.ScrollTopClickListener

class PageScrollTopRunnable(
    fragment: MyReviewListFragment,
    private val pagerAdapter: ReviewPagerAdapter,
    private val pageEntries: ArrayList<ReviewPagerAdapter.PageEntry>
) : Runnable {
    private val fragment: BaseFragment<*, out FragmentEventViewModel> = fragment

    override fun run() {
        val fragment = this@PageScrollTopRunnable.fragment
        val ibScrollTop = fragment.ibScrollTop
        val pagerAdapter = this@PageScrollTopRunnable.pagerAdapter
        val viewPager = pagerAdapter.viewPager
        // If the button or the pager is missing, the run does nothing and leaves the pages
        // untouched.
        if (!arrayOf<Any?>(ibScrollTop, viewPager).contains(null)) {
            val vp = viewPager!!
            this@PageScrollTopRunnable.pageEntries.forEachIndexed { index, entry ->
                entry.fragment.run {
                    if (index == vp.currentItem) {
                        this.ibScrollTop = ibScrollTop
                        pagerAdapter.scrollTopButton?.setOnClickListener(ScrollTopClickListener(fragment, this))
                    } else {
                        this.ibScrollTop = null
                    }
                }
            }
        }
    }
}
