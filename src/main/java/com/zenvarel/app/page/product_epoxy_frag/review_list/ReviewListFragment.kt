/*
 * Shows one product's reviews in an Epoxy-driven RecyclerView. initStartView copies the product
 * name, the ID and optional filters from the arguments into the view model. initDataBinding
 * observes the view model's LiveData and feeds reviews, metadata, images and errors into a lazily
 * created ReviewListItemController. initAfterBinding wires up the app bar, the scroll-to-top
 * button, pull-to-refresh, the sticky-header list and a collector of activity events that triggers
 * refreshes. The controller reads productName once, when it is created, so it must not be accessed
 * before initStartView has set that value.
 */
package com.zenvarel.app.page.product_epoxy_frag.review_list

import core.base.setAppBarLayout
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.zenvarel.R
import com.zenvarel.databinding.ActivityReviewListBinding
import app.extension.setDelayedClickListener
import app.filter.ProductFilter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.page.MainEvent
import app.page.MainEvent2
import app.bridge2.ActivityPageNavigator
import app.bridge2.AnalyticsTracker
import app.bridge2.DialogNavigator
import app.bridge2.FragmentNavigator
import app.bridge2.OrderFilterNavigator
import app.photoreview.PhotoReviewDialog
import app.cart.RefreshListener
import app.model.response.PhotoReviewBean
import review.ReviewBundleHelper
import app.review.ReviewListItemViewModel
import app.review.filter.ReviewCategoryFilterTypeItem
import app.snackbar.showFragmentMessage
import app.tracking.PageInfo

class ReviewListFragment :
    BaseFragment<ActivityReviewListBinding, ReviewListItemViewModel>(R.layout.activity_review_list)
{

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * NONE skips lazy's locking, so the first access must come from a single thread. The factory
     * resolves the view model through Koin into this fragment's own ViewModelStore.
     */
    override val viewModel: ReviewListItemViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactory(this, FragmentProvider(this))
    )

    override val bind: (View) -> ActivityReviewListBinding = BindingFactory

    override val pageTrackerType: PageInfo
        get() = PageInfo.ReviewList

    /*******************************************************************************************
     * controller
     *******************************************************************************************/
    private val controller by lazy {
        // Built on first access. productName and the storeType argument are read at that moment,
        // and requireArguments throws if the fragment has no arguments. Because the property is
        // lazy, photoReviewListener, declared below, is already initialized when this block runs.
        ReviewListItemController(
            viewModel = viewModel,
            trackerTypeEventName = PageInfo.ReviewList.description,
            productName = productName,
            storeType = requireArguments().getString("storeType"),
            bookMarkEvent = ActivityPageNavigator(this),
            goToFilterDialogEvent = OrderFilterNavigator(this, ProductFilterResultAction(this)),
            goToDialogEvent = DialogNavigator(this),
            goToOtherFragmentEvent = FragmentNavigator(this),
            amplitudeEvent = AnalyticsTracker(this),
            clickListener = photoReviewListener,
            clickGuestReviewReportListener = GuestReviewReportAction(this),
            activityViewModel = activityViewModel,
        ).also {
            // Hands the new controller to baseController as soon as it exists.
            baseController = it
        }
    }

    var productId: String? = null
    var productName = ""

    /**
     * totalCount prefers the metadata's photo_count and falls back to the size of the list passed
     * in. With metadata not yet loaded and 12 photo reviews, the count is 12. isCloth falls back
     * to false in the same case. The list is copied into an ArrayList before it goes to the
     * dialog.
     */
    private val photoReviewListener = ReviewPhotoListener { mPosition,
                                                            isMoreLoading,
                                                            mSelectedImageIndex,
                                                            mSelectedPhotoId,
                                                            mSelectedPhotoUrl,
                                                            mSelectedPhotoUrlThumb,
                                                            photoReviews ->
        PhotoReviewDialog.show(
            fragment = this@ReviewListFragment,
            index = mPosition,
            isCloth = viewModel.metaDataLiveData.value?.data?.is_cloth ?: false,
            totalCount = viewModel.metaDataLiveData.value?.data?.photo_count ?: photoReviews.size,
            productId = productId,
            productName = productName,
            storeType = requireArguments().getString("storeType"),
            hasMore = isMoreLoading,
            photoReviews = ArrayList(photoReviews)
        )
    }

    /**
     * A fun interface, so the listener above can be written as a lambda.
     */
    fun interface ReviewPhotoListener {
        fun onReviewSelected(
            mPosition: Int,
            isMoreLoading: Boolean,
            mSelectedImageIndex: Int,
            mSelectedPhotoId: String?,
            mSelectedPhotoUrl: String?,
            mSelectedPhotoUrlThumb: String?,
            mPhotoReviewsBean: List<PhotoReviewBean>,
        )
    }

    /*******************************************************************************************
     * data binding
     *******************************************************************************************/
    override fun initDataBinding() {
        // Any new delete state forces the controller to rebuild its models.
        activityViewModel.reviewDeleteState.observe(this) {
            controller.requestModelBuild()
        }

        // The observers below unwrap the response's data, so a null value on any of them also
        // clears the matching controller property.
        viewModel.metaDataLiveData.observe(this) {
            controller.reviewMetaData = it?.data
        }

        viewModel.reviewsLiveData.observe(this) {
            controller.productReviewData = it
        }

        viewModel.imagesLiveData.observe(this) {
            controller.reviewImagesData = it?.data
        }

        // The pair holds the error and the request it came from. Only errors from the review and
        // metadata requests reach the controller, and null values or errors from other sources are
        // dropped.
        viewModel.errorState.observe(this) {
            it?.let { pair ->
                val from = pair.second
                if (from == ReviewListItemViewModel.REVIEWS_FIRST
                    || from == ReviewListItemViewModel.REVIEWS
                    || from == ReviewListItemViewModel.META_DATA
                ) {
                    controller.errorData = pair.first
                }
            }
        }

        viewModel.loadingLiveData.observe(this) {
            showFragmentMessage("\uC2E0\uACE0\uAC00 \uC811\uC218\uB418\uC5C8\uC2B5\uB2C8\uB2E4.")
            activityViewModel.sendMainActivityEvent(
                MainEvent2.ReviewEvent.ReviewCancel
            )
        }
    }

    /*******************************************************************************************
     * init view
     *******************************************************************************************/
    override fun initStartView() {
        // A missing name becomes an empty string, while a missing productId stays null.
        productName = requireArguments().getString("productName") ?: ""
        productId = requireArguments().getString("productId")

        // The filter state is written only when the argument is present. Without it, the view
        // model keeps its current value.
        val filterState = arguments?.getParcelable<ProductFilter>("productFilter")
        filterState?.let {
            viewModel.filterStateLiveData.value = it
        }
        viewModel.productId = productId

        // On API 33 and above the item is read through ReviewBundleHelper, and below that through
        // the untyped getParcelable. The cast to a nullable type turns a missing entry into null,
        // but an entry of another type throws ClassCastException.
        val filter = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ReviewBundleHelper.getCategoryFilterItem(requireArguments()) else
            requireArguments().getParcelable<Parcelable>("reviewCategoryFilterTypeItem")) as ReviewCategoryFilterTypeItem?
        filter?.let {
            viewModel.filterLiveData.value = it
        }
    }

    /**
     * Rebuilds the Epoxy models each time the base class asks for it on resume.
     */
    override fun onResumeRequestModelBuild() {
        controller.requestModelBuild()
    }

    /*******************************************************************************************
     * init view after binding
     *******************************************************************************************/
    override fun printTracker() {}

    override fun visibilityGNB() =
        false

    override fun initAfterBinding() {
        setAppBarLayout(binding.appBar)

        binding.ibtnTopScroll.setDelayedClickListener {
            scrollTop()
        }
        binding.includeRecyclerView.refreshLayout.setOnRefreshListener(RefreshListener(2, this))

        binding.includeRecyclerView.recyclerView.apply {
            // The sticky-header layout manager comes from Epoxy and is needed for any header
            // models to stick. The adapter is the controller's own.
            layoutManager = StickyHeaderLinearLayoutManager(binding.includeRecyclerView.recyclerView.context)
            adapter = controller.adapter
            // Also stores the list in the base class's recyclerView property.
            this@ReviewListFragment.recyclerView = this
            // Lets the Epoxy models receive visibility callbacks while they scroll on and off
            // screen.
            EpoxyVisibilityTracker().attach(this)
        }

        /*******************************************************************************************
        // refresh
        *******************************************************************************************/
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed
            // and starts again with the next view.
            activityViewModel.eventFlow.onEach { event ->
                if (
                    event is MainEvent.ActionEvent.RefreshEvent
                    || event is MainEvent.ActionEvent.DeleteReview
                    || event is MainEvent.ActionEvent.ModifyReview
                ) {
                    // A refresh starts only when loadingState is exactly false. A null or true
                    // value skips the event, so events that arrive during a load are dropped
                    // rather than queued.
                    if (viewModel.loadingState.value == false) {
                        viewModel.run {
                            // Setting both values to null makes the observers above clear the
                            // controller's images and metadata before onRefresh reloads them.
                            imagesLiveData.value = null
                            metaDataLiveData.value = null
                        }
                        onRefresh()
                    }
                }
            }.collect()
        }
    }
}
