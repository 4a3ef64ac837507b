/*
 * Shows a pager tab listing order lines the user can still review, and drives its view model's
 * LiveData into a controller whose adapter backs the RecyclerView. Activity events for modifying,
 * deleting or refreshing reviews trigger a reload when nothing is loading. The count of writable
 * reviews feeds the page name, the parent list's empty state and a page-view report.
 * `trackerPending` makes that report fire once per arming: on pause, on a count change, or on a
 * page-view event for another tab. Tapping a line either opens the review write screen or shows
 * the reason it is unavailable.
 */
package app.review2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.page.MainEvent.ActionEvent
import app.bridge2.AnalyticsTracker
import app.bridge2.FragmentNavigator
import app.bridge2.ProductNavigator
import app.bridge2.StoreDetailNavigator
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.FragmentEvent
import app.mvi.FragmentEventViewModel
import app.snackbar.showFragmentMessage
import tracker.TrackerEvent as StateTracker
import app.tracking.PageInfo
import app.base.BaseFragment as AbsBaseFragment
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import com.zenvarel.app.page.review_frag.my_review_list.Pager_MyReviewWriteItemController
import app.base.BaseTrackedFragment
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import com.zenvarel.databinding.FragmentDefaultFAdapterBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class Pager_MyReviewWriteItemFragment : BaseTrackedFragment<FragmentDefaultFAdapterBinding, Pager_MyReviewWriteItemViewModel>() {
    override val bind: (View) -> FragmentDefaultFAdapterBinding
        get() = FragmentDefaultFAdapterBinding::bind

    /**
     * Koin resolves this view model.
     */
    override val viewModel: Pager_MyReviewWriteItemViewModel by viewModel()

    /**
     * Cleared only when a report actually fires, so repeated `printTracker` calls do nothing until
     * something re-arms it.
     */
    private var trackerPending = true
    /**
     * Stays null until the first count arrives, so `printTracker` waits for it and the page name
     * reads `(0)`.
     */
    private var reviewCount: Int? = null

    /**
     * Assumes the parent is a `MyReviewListFragment` whose view model is a
     * `ReviewEmptyStateViewModel`; otherwise the cast throws on first use.
     */
    private val reviewListViewModel by lazy {
        (requireParentFragment() as MyReviewListFragment).viewModel as ReviewEmptyStateViewModel
    }

    override val pageTrackerType: PageInfo = PageInfo.ReviewWrite
    /**
     * With subtitle `S` and a count of 3 this yields `"S (3)"`.
     */
    override fun getPageTrackerName(): String = "${pageTrackerType.subtitle} (${reviewCount ?: 0})"
    override fun getTrackerViewModel(): FragmentEventViewModel = reviewListViewModel

    /**
     * Built on first access, which `initRecyclerview` performs. It also registers itself as
     * `baseController` for the base class.
     */
    private val controller by lazy {
        Pager_MyReviewWriteItemController(
            FragmentNavigator(this), ProductNavigator(this), StoreDetailNavigator(this), AnalyticsTracker(this),
            viewModel
        ).also { baseController = it }
    }

    override fun initAfterBinding() {
        initRecyclerview()

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.eventFlow.onEach {
                if (it is ActionEvent.ModifyReview
                    || it is ActionEvent.DeleteReview
                    || it is ActionEvent.RefreshEvent
                ) {
                    // `== false` also skips the refresh while the loading state is still null.
                    if (viewModel.loadingState.value == false) {
                        onRefresh()
                    }
                }
            }.collect()
        }
    }

    override fun printTracker() {
        // Reports only when armed and this tab is the parent's current tab.
        if (trackerPending && (parentFragment as AbsBaseFragment<*, *>).currentTab() == fragmentPagerPosition) {
            val count = reviewCount
            if (count != null) {
                trackerPending = false
                JSONObject().put("작성가능리뷰수", count)
                trackerService.appInitializer()
            }
        }
    }

    /* -----------------------------------------------
     * Tracker
     ------------------------------------------------ */
    override fun onPause() {
        // Re-arms the report so the next visible resume reports again.
        trackerPending = true
        super.onPause()
    }

    override fun onResumeRequestModelBuild() {
        controller.requestModelBuild()
    }

    override fun initScreenTracker() {
        // A page-view event for a different position only re-arms the report; other event types
        // are ignored.
        reviewListViewModel.trackerEventData.observe(this) { event ->
            when (event.type) {
                StateTracker.TrackerEventType.PAGE_VIEW -> {
                    if (fragmentPagerPosition == event.position) {
                        printTracker()
                    } else {
                        trackerPending = true
                    }
                }
                else -> Unit
            }
        }
    }

    override fun initStartView() = Unit

    override fun initDataBinding() {
        with(viewModel) {
            reviewCountData.observe(this@Pager_MyReviewWriteItemFragment) {
                // Equal repeated counts are dropped, so the report, empty-state update and parent
                // event run only on real changes.
                if (reviewCount != it) {
                    reviewCount = it
                    trackerPending = true
                    printTracker()

                    // The parent view model's empty state is computed from this count.
                    reviewListViewModel.previousCount = it
                    reviewListViewModel.updateEmptyState()

                    reviewListViewModel.sendFragmentEvent(FragmentEvent().apply { type = 4 })
                }
            }

            reviewWriteDataList.observe(this@Pager_MyReviewWriteItemFragment) {
                controller.reviewWriteDataList = it
            }

            selectedPairData.observe(this@Pager_MyReviewWriteItemFragment) {
                // `is_available` decides between launching the write screen and showing the
                // server's reason.
                if (it.first.is_available) {
                    val data = it.second
                    // Copies brand info onto the seller before the null check; a null seller makes
                    // this a no-op.
                    data.seller?.brandInfoData = data.brandInfo

                    // If either the product or the seller is null, nothing is launched.
                    if (!arrayOf(data.product, data.seller).contains(null)) {
                        val product = data.product!!
                        val seller = data.seller!!
                        startActivityForResult(
                            ReviewWriteActivity.ReviewWriteIntent.createIntent(
                                requireContext(),
                                product.id,
                                product.parentId,
                                product.optionName,
                                seller.id,
                                product.imageThumbnailUrl,
                                product.name,
                                seller.section_group?.id,
                                seller.type?.name, seller.type?.id,
                                seller.is_partner,
                                data.shippingType, orderDetailNo = data.id),
                            6261
                        )
                    }
                } else {
                    // The dialog has only a confirm button. A missing reason shows empty title and
                    // text, and the callback discards its result.
                    TwoButtonDialogFragment.show(
                        this@Pager_MyReviewWriteItemFragment,
                        TwoButtonDialogFragment.DataModel(
                            titleText = it.first.available_reason?.title ?: "",
                            contentText = it.first.available_reason?.text ?: "",
                            confirmText = "확인"
                        ),
                        EmptyBundleCallback2
                    )
                }
            }

            errorState.observe(this@Pager_MyReviewWriteItemFragment) {
                // Routes errors by the name of the call that failed: list loads go to the
                // controller, the availability check shows a message, and anything else is
                // ignored.
                when(it?.second) {
                    "getUsersReviewsIsFirst",
                    "getUsersReviews" -> {
                        controller.errorData = it.first
                    }
                    "getProductsReviewsIsAvailable" -> {
                        showFragmentMessage(it.first.message.orEmpty())
                    }
                }
            }

            dialogLoadingState.observe(this@Pager_MyReviewWriteItemFragment) {
                if (it.first) {
                    showProgress()
                } else hideProgress()
            }
        }
    }

    /* -----------------------------------------------
     * Rv
     ------------------------------------------------ */
    private fun initRecyclerview() {
        // The configured RecyclerView is also stored in the base class's `recyclerView` field.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
        }.also { recyclerView = it }
    }
}
