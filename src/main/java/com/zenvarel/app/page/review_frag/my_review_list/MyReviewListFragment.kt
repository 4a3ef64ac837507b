package com.zenvarel.app.page.review_frag.my_review_list

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.databinding.TabPagerBinding
import app.review2.MyReviewTabAdapter
import app.review2.ReviewEmptyStateViewModel
import com.zenvarel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * My reviews: the reviews still to write (tab 0) and the written ones (tab 1), paged by
 * [MyReviewTabAdapter]. The tabs report their counts to this fragment's [ReviewEmptyStateViewModel].
 */
class MyReviewListFragment : BaseFragment<TabPagerBinding, ReviewEmptyStateViewModel>(R.layout.fragment_my_review_list) {

    override val bind: (View) -> TabPagerBinding = { view ->
        TabPagerBinding(
            view as RelativeLayout,
            view.findViewById(R.id.appBar),
            view.findViewById(R.id.viewPager),
            view.findViewById(R.id.backButton),
            view.findViewById(R.id.tabLayout)
        )
    }

    override val viewModel: ReviewEmptyStateViewModel by viewModel()

    override fun currentTab(): Int = if (isSafeBinding()) binding.viewPager.currentItem else -1

    override fun initAfterBinding() {
        val tabAdapter = MyReviewTabAdapter(this).apply {
            initialPosition = requireArguments().getInt(TAB_POSITION, 0)
            scrollTopButton = ibScrollTop
        }
        binding.viewPager.adapter = tabAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
    }

    override fun initDataBinding() {
        // Nothing left to write but written reviews exist: show the written tab.
        viewModel.emptyState.observe(this) {
            if (it == 1 && isSafeBinding()) binding.viewPager.currentItem = 1
        }
        // A tab's count came (type 4): the tab titles carry the counts.
        viewModel.getFragmentEventData().observe(this) {
            if (it.type == 4 && isSafeBinding()) binding.tabLayout.setViewPager(binding.viewPager)
        }
    }

    object ReviewListNavigation {
        /** Opens My reviews at [tabPosition] (0 to write, 1 written). */
        fun buildNavAction(tabPosition: Int, isWebReview: Boolean): PopupTransitionConfig =
            PopupTransitionConfig(
                R.id.action_global_myReviewListFragment,
                BundleBuilder(newInstance(tabPosition, isWebReview))
            )
    }

    companion object {
        const val TAB_POSITION = "tabPosition"
        const val IS_WEB_REVIEW = "isWebReview"

        fun newInstance(tabPosition: Int, isWebReview: Boolean): Bundle = Bundle().apply {
            putInt(TAB_POSITION, tabPosition)
            putBoolean(IS_WEB_REVIEW, isWebReview)
        }

        fun buildNavAction(tabPosition: Int, isWebReview: Boolean): PopupTransitionConfig =
            ReviewListNavigation.buildNavAction(tabPosition, isWebReview)
    }
}
