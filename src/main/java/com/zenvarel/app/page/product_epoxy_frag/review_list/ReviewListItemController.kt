/*
 * Builds the Epoxy models for a paged product review list. Each of the three data properties
 * stores its value and requests a rebuild, and addModel then reads them all. When metadata is set,
 * addModel first emits a summary header and a filter bar. When the review list is set, it then
 * emits one item per review, or one empty-state item, followed by a bottom spacer. Photo-only
 * toggles and report results go back through the view model to refresh the list or set loading,
 * and the callbacks passed to the constructor are handed on to the items.
 */
package com.zenvarel.app.page.product_epoxy_frag.review_list

import android.view.View
import com.zenvarel.R
import app.model.NoItemHolder
import app.model.ApiResult
import holder.ErrorHolder
import app.model.response.PhotoReviewBean
import app.model.response.ReviewMetaData
import app.model.response.ReviewsBean
import app.compose2.LineModelFactory
import app.epoxy.NoItemEpoxyItem
import app.databinding.OrderFilterBinding
import app.epoxy.item.ProductReviewFilterEpoxyItem
import app.epoxy.item.ReviewFilterModel
import app.epoxy.item.ReviewEpoxyItem
import app.epoxy.item.ReviewItemModel
import app.epoxy.item.ReviewTopAreaEpoxyItem
import app.page.MainViewModel
import app.review.ReviewListItemViewModel
import app.epoxy.PagingErrorRetryEpoxyItem
import app.bridge2.AddressCallback
import app.bridge2.DialogNavigator
import com.zenvarel.app.dialog.report.ReviewReportDialogFragment
import app.bridge2.ProductCallback
import app.bridge2.ReviewCallback
import app.bridge2.WebViewCallback
import com.zenvarel.app.base.database.table.BookMarkDataTable
import kr.co.fenlerex.core.base.BasePagedEpoxyController

class ReviewListItemController(
    val viewModel: ReviewListItemViewModel,
    private val productName: String?,
    private val storeType: String?,
    private val bookMarkEvent: ProductCallback,
    private val goToFilterDialogEvent: ReviewCallback,
    private val goToDialogEvent: DialogNavigator,
    private val goToOtherFragmentEvent: AddressCallback,
    private val amplitudeEvent: WebViewCallback,
    private val trackerTypeEventName : String?,
    private val clickListener: ReviewListFragment.ReviewPhotoListener,
    private val clickGuestReviewReportListener: () -> Unit,
    private val activityViewModel: MainViewModel,
) : BasePagedEpoxyController(viewModel) {
    /**
     * Holds one ReviewCache per review position, passed to the review at the same index, so
     * per-position state survives rebuilds and paging.
     */
    private var itemCacheList = ArrayList<ReviewItemModel.ReviewCache>()
    private var reviewTotalCount = 0

    /**
     * Number of models built up to the end of the filter bar; it is set only when metadata is
     * present, so otherwise it keeps the value from an earlier build.
     */
    private var _defaultEpoxyModelSize = 0

    override val spanSize = 1

    var productReviewData: List<ReviewsBean>? = null
        set(value) {
            field = value
            if (value != null) {
                // Grows the cache with ReviewCache(-1) entries so that itemCacheList[index] in
                // addModel stays in range; it never shrinks. For example, 20 entries and a new
                // list of 35 add 15 entries, and a list of 10 removes none.
                while (itemCacheList.size < value.size) itemCacheList.add(ReviewItemModel.ReviewCache(-1))
            } else {
                itemCacheList = ArrayList<ReviewItemModel.ReviewCache>()
            }
            requestModelBuild()
        }

    var reviewImagesData: List<PhotoReviewBean>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Besides rebuilding, a non-null value copies total_review_count into reviewTotalCount.
     */
    var reviewMetaData: ReviewMetaData.DataBean? = null
        set(value) {
            field = value
            if (value != null) {
                reviewTotalCount = value.total_review_count
            }
            requestModelBuild()
        }
    override var noItemHolderData: NoItemHolder = NoItemHolder(
        "아직 등록된 리뷰가 없어요.",
        image = R.drawable.ic_qnada_line_r_gray50
    )

    /**
     * Both span overrides ignore their arguments and return spanSize, so these items take one
     * span.
     */
    private fun noItemSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return spanSize
    }

    private fun errorModelSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanSize
    }
    /**
     * Adds an empty-state item; a null text becomes an empty string, and retry goes to
     * onClickNoItemButton. Each empty case passes its own id, so Epoxy treats the three cases as
     * different models.
     */
    private fun addBrandiNoItem(noItemText: String?, imageSrc: Int, id: String) {
        NoItemEpoxyItem()
            .setNoItemHolderData(NoItemHolder(noItemText ?: "", image = imageSrc))
            .setRetryListener { onClickNoItemButton() }
            .id(id)
            .spanSizeOverride(::noItemSpanSize)
            .addTo(this)
    }

    /**
     * Sets moreToLoad to the photo-only flag, which the filter bar reads back as its selected
     * state, and sets tabType to 2 for photo-only or 1 for all before refreshing.
     */
    fun onPhotoOnlyClick(b: Boolean) {
        viewModel.moreToLoad = b
        viewModel.tabType = if (b) 2 else 1
        viewModel.onRefresh()
    }

    override fun addErrorModel(errorHolderData: ErrorHolder?) {
        PagingErrorRetryEpoxyItem().apply {
            // Takes the message from this controller's errorData, not from the errorHolderData
            // argument; a null errorData gives a null message.
            errorData = ApiResult.Error(message = this@ReviewListItemController.errorData?.message)
            onRetryClick = { onClickRetryButton() }
        }
            .id("ReviewListErrorRetryEpoxyHolder")
            .spanSizeOverride(::errorModelSpanSize)
            .addTo(this)
    }

    /**
     * The order is header and filter bar, then reviews or one empty-state item, then the spacer.
     * The first two need reviewMetaData, and the rest needs productReviewData.
     */
    override fun addModel() {
        reviewMetaData?.run {
            val topSelf = ReviewTopAreaEpoxyItem()
            topSelf
                .showTopLine()
                .productName(productName)
                .storeType(storeType)
                .photoReviews(reviewImagesData)
                .reviewSummary(this)
                .amplitudeEvent(amplitudeEvent)
                .goToOtherFragmentEvent(goToOtherFragmentEvent)
                .photoClickListener(clickListener)
            add(topSelf)

            val self = ProductReviewFilterEpoxyItem()
            self
                .isFilterVisible()
                .isPhotoOnlySelected(viewModel.moreToLoad)
                .productName(productName)
                .productId(viewModel.productId)
                .storeType(storeType)
                .amplitudeEvent(amplitudeEvent)
                .beforePageName(trackerTypeEventName)
                .onPhotoOnlyToggle { onPhotoOnlyClick(it) }
                .productFilter(viewModel.filterStateLiveData.value)
                .reviewCategoryFilterTypeItem(viewModel.filterLiveData.value)
                .goToFilterDialogEvent(goToFilterDialogEvent)
                .enterPageNameDefault()
            add(self)
            // getModelCountBuiltSoFar counts every model added so far in this build, including any
            // added before addModel runs.
            _defaultEpoxyModelSize = getModelCountBuiltSoFar()
        }
        productReviewData?.run {
            if (this.isNotEmpty()) {


                // Ids come from the index, so a review's model id follows its position, not its
                // review id. The bookmark state is read from the local database with the server's
                // isLiked passed in, and isMyOwnReview compares the signed-in user id with the
                // review author's id.
                this.forEachIndexed { index, it ->
                    ReviewEpoxyItem()
                        .id("_review$index")
                        .reviewsBean(it)
                        .productId(viewModel.productId)
                        .productName(productName)
                        .storeType(storeType)
                        .isBookMark(viewModel.dataManager.databaseHandle.isBookMarked(it.id, it.isLiked, BookMarkDataTable.BookMarkType.REVIEW))
                        .isReported()
                        .isLastItem(index == this.lastIndex)
                        .amplitudeEvent(amplitudeEvent)
                        .activityViewModel(activityViewModel)
                        .bookMarkEvent(bookMarkEvent)
                        .reviewCacheData(itemCacheList[index])
                        .onClick { reviewData ->
                            goToReviewReportBottomDialog(
                                it.id,
                                reviewData,
                                it.type.equals("photo", ignoreCase = true)
                            )
                        }
                        .isMyOwnReview(viewModel.dataManager.repository.getUserId() == it?.user?.id)
                        .addTo(this@ReviewListItemController)
                }
            }else{
                // Counts the active filter selections as the sizes of the four selection lists,
                // plus 1 if the height range is not 0 to 16. For example, 2 shirt sizes, 1 shoe
                // size and a minimum height of 3 give 4. A null filter gives null.
                val reviewFilterCount=viewModel.filterLiveData.value?.run {
                var totalReviewFilterCount=0
                totalReviewFilterCount+=this.selectShirtSizeList.size
                totalReviewFilterCount+=this.selectPantsSizeList.size
                totalReviewFilterCount+=this.selectShoesSizeList.size
                totalReviewFilterCount+=this.selectWearingSensationsList.size
                totalReviewFilterCount +=
                if(this.minHeightPosition != 0 || this.maxHeightPosition != 16) 1 else 0
                totalReviewFilterCount
            }
                // A count of 0 or null falls through to the photo-only check and then to the
                // general empty message.
                if(reviewFilterCount!=0 &&reviewFilterCount!=null){
                    addBrandiNoItem(
                        "선택한 필터와 일치하는 리뷰가 없어요.",
                        R.drawable.ic_qnada_line_r_gray50,
                        "brandiNoFilterItemExist"
                    )
                }else if(viewModel.tabType==2){
                    // tabType 2 is the photo-only tab that onPhotoOnlyClick sets.
                    addBrandiNoItem(
                        "아직 등록된 포토리뷰가 없어요.",
                        R.drawable.ic_no_phto,
                        "brandiNoPhotoItemExist"
                    )
                }else{
                    addBrandiNoItem(
                        "아직 등록된 리뷰가 없어요.",
                        R.drawable.ic_qnada_line_r_gray50,
                        "brandiNoItemExist"
                    )
                }
            }
            // The 100dp white spacer is added after either the reviews or the empty state, but
            // only when productReviewData is non-null.
            LineModelFactory.create("bottomSpace")
                .heightDp(100)
                .color("#FFFFFF")
                .addTo(this@ReviewListItemController)

        }
    }

    /**
     * Any model of type ReviewFilterModel sticks to the top of the list.
     */
    override fun isStickyHeader(position: Int): Boolean = adapter.getModelAtPosition(position) is ReviewFilterModel

    override val defaultEpoxyModelSize: Int get() = _defaultEpoxyModelSize
    /**
     * The filter bar's bottom line is shown while the bar is stuck; the views are bound only when
     * the header's id is the filter layout's.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        super.setupStickyHeaderView(stickyHeader)
        if (stickyHeader.id == R.id.cl_product_review_filter) {
            OrderFilterBinding.bind(stickyHeader)
                .viewFilterBottomLine
                .visibility = View.VISIBLE
        }
    }

    /**
     * Hides the bottom line again once the filter bar is no longer the sticky header.
     */
    override fun teardownStickyHeaderView(stickyHeader: View) {
        super.teardownStickyHeaderView(stickyHeader)
        if (stickyHeader.id == R.id.cl_product_review_filter) {
            OrderFilterBinding.bind(stickyHeader)
                .viewFilterBottomLine
                .visibility = View.GONE
        }
    }

    /**
     * Opens the report dialog on goToDialogEvent's fragment; a result bundle with isSuccess true
     * sets loadingLiveData to true, and any other result changes nothing.
     */
    private fun goToReviewReportBottomDialog(id: String, reviewData: String, isPhotoReview: Boolean) {
        ReviewReportDialogFragment.ReviewReportLauncher.show(viewModel.productId, id, isPhotoReview, goToDialogEvent.fragment) {
            if (it.getBoolean("isSuccess", false)) {
                viewModel.loadingLiveData.value = true
            }
        }
    }
}
