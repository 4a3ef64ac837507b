/*
 * Shows the second review tab's list in a RecyclerView that a paged item controller builds,
 * linking this fragment's view model to the controller and to the parent fragment's view model.
 * initDataBinding observes the review count, the list, errors, model refreshes and deletion
 * results. initAfterBinding attaches the adapter and collects activity events that refresh, delete
 * or modify reviews. The count feeds the tracker page name and the parent's empty-state update,
 * and tracking only runs while this tab is the parent's current tab.
 */
package app.review2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge2.ActivityPageNavigator
import app.bridge2.DialogNavigator
import app.bridge2.ProductNavigator
import app.bridge2.WebNavigator
import app.event.FragmentEvent
import app.model.ApiResult
import app.mvi.FragmentEventViewModel
import app.page.MainEvent
import app.page.MainEvent2
import app.snackbar.showFragmentMessage
import app.tracking.PageInfo
import app.base.BaseFragment as AbsBaseFragment
import app.base.BaseTrackedFragment
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import com.zenvarel.app.page.review_frag.my_review_list.Pager_MyReviewListItemController
import com.zenvarel.databinding.FragmentDefaultFAdapterBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [MyReviewListFragment]의 두 번째 탭에 표시되는 리뷰 목록 fragment 입니다.
 */
class MyReviewListTabFragment :
    BaseTrackedFragment<FragmentDefaultFAdapterBinding, MyReviewListItemViewModel>() {

    override val bind: (View) -> FragmentDefaultFAdapterBinding
        get() = FragmentDefaultFAdapterBinding::bind

    override val viewModel by viewModel<MyReviewListItemViewModel>()

    /**
     * Lazy, so requireParentFragment runs only after the fragment is attached; the cast fails if
     * the parent is not a MyReviewListFragment.
     */
    val parentViewModel = lazy {
        (requireParentFragment() as MyReviewListFragment).viewModel
    }

    val reviewEventHandler = lazy {
        WebNavigator(this)
    }

    override fun getTrackerViewModel(): FragmentEventViewModel = parentViewModel.value

    /**
     * Created on first access and also stored as baseController, so the base class and this
     * fragment share the same controller.
     */
    val controller = lazy {
        Pager_MyReviewListItemController(
            ActivityPageNavigator(this),
            DialogNavigator(this),
            ProductNavigator(this),
            viewModel,
            ReviewModifyAction(this)
        ).also {
            baseController = it
        }
    }

    /**
     * Stays null until the first non-null count arrives, so printTracker skips tracking until
     * then.
     */
    var reviewCount: Int? = null


    /**
     * A null count shows as 0; for example, a count of 3 gives the subtitle followed by " (3)".
     */
    override fun getPageTrackerName(): String {
        val reviewCount = reviewCount ?: 0
        return "${PageInfo.MyReviews.subtitle} (${reviewCount})"
    }

    override val pageTrackerType: PageInfo get() = PageInfo.MyReviews


    override fun initDataBinding() {
        // The count is stored before printTracker so the tracker reads the new value, and the
        // parent's currentCount is set before updateEmptyState so that update sees it.
        viewModel.reviewCountData.observe(this) {
            if (it != null) {
                reviewCount = it
                printTracker()
                parentViewModel.value.run {
                    currentCount = it
                    updateEmptyState()
                    sendFragmentEvent(FragmentEvent().apply { type = 4 })
                }
            }
        }

        viewModel.reviews.observe(this) {
            controller.value.setReviewDataList(it)
        }

        // The pair's second value is the API name and its first is the error; errors from any
        // other API are ignored here.
        viewModel.errorState.observe(this) {
            val apiName = it?.second as? String

            when (apiName) {
                "getUsersReviews", "getUsersReviewsIsFirst" -> {
                    controller.value.errorData = it?.first as ApiResult.Error
                }

                // Matches the reference's name, "deleteReview", so a failed delete shows its
                // message instead of changing the list.
                viewModel::deleteReview.name -> {
                    showFragmentMessage((it?.first as ApiResult.Error).message.orEmpty())
                }
            }
        }

        activityViewModel.modelRefreshEvent.observe(this) {
            controller.value.requestModelBuild()
        }
        viewModel.modifiedReviewData.observe(this) {
            showFragmentMessage("리뷰가 삭제되었습니다.")

            activityViewModel.sendMainActivityEvent(
                MainEvent2.ReviewEvent.DeleteReview(
                    it
                )
            )
        }
    }

    override fun initAfterBinding() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.value.adapter
            recyclerView = this
        }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.eventFlow.collect {
                when (it) {
                    is MainEvent.ActionEvent.RefreshEvent -> {
                        // A null loading state also skips the refresh, because only an explicit
                        // false passes.
                        if (viewModel.loadingState.value == false) {
                            onRefresh()
                        }
                    }

                    is MainEvent.ActionEvent.DeleteReview -> {
                        it.changeReviewData?.let {
                            // Code 2 marks a deletion and 1 a modification; events with no review
                            // data change nothing.
                            viewModel.updateReview(2, it)
                        }
                    }

                    is MainEvent.ActionEvent.ModifyReview -> {
                        it.changeReviewData?.let {
                            viewModel.updateReview(1, it)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initStartView() {

    }

    override fun onResumeRequestModelBuild() {
        controller.value.requestModelBuild()
    }

    override fun printTracker() {
        // Only the tab the parent currently shows reports, so the hidden tab never sends a count.
        if ((parentFragment as AbsBaseFragment<*, *>).currentTab() == fragmentPagerPosition) {
            reviewCount?.let { writeTextCount ->
                JSONObject().put("작성완료리뷰수", writeTextCount)
                trackerService.appInitializer()
            }
        }
    }
}
