/*
 * Drives the product review screen by building a ReviewScreenState, requesting its data in stages,
 * and turning view events into state changes or one-shot effects. handleEvents either emits an
 * effect and returns, or changes state, sets dataStage and falls through to onRefresh. initialData
 * reads dataStage to decide which data to clear, then sets it back to the initial stage, so a
 * refresh stage lasts for only one reset.
 */
package app.review3

import androidx.lifecycle.viewModelScope
import app.model.response.CategoryData
import app.inquiry.data.ShopApi
import kotlinx.coroutines.launch
import core.base.ViewEvent
import core.base.ViewState
import app.mvi.FragmentEventViewModel
import app.filter.ProductFilter

/**
 * <p>
 * <b>Summary</b>：商品评论页面的ViewModel。<br/>
 * 页面包含有：图片/文字评论，按钮事件分发<br/>
 */
class PhotoReviewViewModel(
    val targetId: String?,
    val repository: ShopApi
) : FragmentEventViewModel() {

    /**
     * Reset to 0 by initialData on every reset.
     */
    var pageIndex = 0

    var sortKey: String? = null

    var photoFilterKey: String? = null

    /**
     * When true, loadData requests the review list again even if one is already loaded.
     */
    var photoOnlyFlag: Boolean? = null

    /** The product's name and seller for the full list page, which has no product page above it. */
    var productName: String? = null

    var productSellerName: String? = null

    //数据加载阶段，决定initialData时需要清空哪些数据
    var dataStage = EVENT_STAGE_INITIAL_LOAD

    /**
     * Stage values for dataStage: the initial load clears all three data fields, and the refresh
     * load clears only the review list.
     */
    private companion object {
        const val EVENT_STAGE_INITIAL_LOAD = 1
        const val EVENT_STAGE_REFRESH_LOAD = 2
    }

    override fun isComposeViewModel(): Boolean {
        return true
    }

    override fun initialState(): ViewState {
        // Arguments are positional and must follow ReviewScreenState's constructor order. The
        // three data fields start null so that loadData fetches them.
        return ReviewScreenState(
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(
                ProductFilter.ProductFilterFactory.create(
                    6,
                    CategoryData(),
                )
            ),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(0)
        )
    }

    fun screenState(): ReviewScreenState = state()

    /**
     * Checks the three data fields in order and launches a request in viewModelScope for the first
     * one that is null, so a full load takes several calls. Example: after an initial reset all
     * three are null, so only the overview is requested; once the overview and photo reviews are
     * set, the review list is requested. Nothing is launched when targetId is null.
     */
    override fun loadData() {
        val meta = screenState().reviewMeta.value()
        val id = targetId
        when {
            // 无评论概览数据
            meta == null -> {
                if (id != null) {
                    viewModelScope.launch {
                        RequestMetaDataCoroutine(this@PhotoReviewViewModel, id)()
                    }
                }
            }

            // 有评论概览、无带图评论数据
            screenState().photoReview.value() == null -> {
                if (id != null) {
                    viewModelScope.launch {
                        RequestImagesCoroutine(this@PhotoReviewViewModel, id)()
                    }
                }
            }

            // 有评论概览、有带图评论数据：无评论列表数据或需要重新加载时请求
            else -> {
                if (screenState().review.value() == null || photoOnlyFlag == true) {
                    if (id != null) {
                        viewModelScope.launch {
                            RequestReviewDataCoroutine(this@PhotoReviewViewModel, id)()
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: after ApplyProductFilter sets the refresh stage, only the review list is cleared,
     * so the next loadData keeps the overview and photos and requests just the list.
     */
    override fun initialData() {
        pageIndex = 0
        when (dataStage) {
            EVENT_STAGE_REFRESH_LOAD -> {
                screenState().review sendState { null }
            }

            EVENT_STAGE_INITIAL_LOAD -> {
                screenState().photoReview sendState { null }
                screenState().reviewMeta sendState { null }
                screenState().review sendState { null }
            }
        }
        // Sets the stage back so a later reset clears everything unless an event sets the refresh
        // stage again.
        dataStage = EVENT_STAGE_INITIAL_LOAD
    }

    /**
     * Branches are tried top to bottom, so a specific event type listed above a broader one is
     * matched by its own branch first. Effect-only branches return before the onRefresh call at
     * the end.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ReviewEvent.Request.ReviewEventLoading -> {
                // The initial stage makes the next reset clear all three data fields.
                dataStage = EVENT_STAGE_INITIAL_LOAD
                screenState().isOnlyPhotoReview sendState { event.isOnlyPhotoReview }
                screenState().productFilter sendState { event.filter }
            }

            is ReviewEvent.ReviewEventLoading.SendReviewTotalCountToParent -> {
                screenState().productData sendState { event.productData }
            }

            is ReviewEvent.Request.ReviewEventLoadingFinished,
            is ReviewEvent.ReviewEventLoading.ReviewEventLoadingFinished -> {
                // Sets all three data fields to null, which is the state loadData treats as not
                // loaded.
                screenState().review sendState { null }
                screenState().photoReview sendState { null }
                screenState().reviewMeta sendState { null }
            }

            is ReviewEvent.ReviewImageEvent -> {
                sendEffect { ReviewEffect.Navigate.PhotoZoom(event.index, event.review) }
                return
            }

            is ReviewEvent.ShowAllReviewsEvent -> {
                sendEffect(ReviewEffect.Navigate.AllReviewList)
                return
            }

            is ReviewEvent.OrderFilterEvent -> {
                sendEffect(ReviewEffect.Action.OpenProductFilter)
                return
            }

            is ReviewEvent.ReviewEventMorePhotoReview -> {
                sendEffect(ReviewEffect.Navigate.PhotoReviewList)
                return
            }

            is ReviewEvent.RefreshEvent -> {
                // Only writes a preference, and no refresh follows.
                dataManager.repository.preferences.edit().putBoolean("photo_review_zoom_coach_mark", false).apply()
                return
            }

            is ReviewEvent.ReviewEventLoading -> {
                // Flips the photo-only switch, and the refresh stage keeps the overview and photo
                // reviews.
                dataStage = EVENT_STAGE_REFRESH_LOAD
                screenState().isOnlyPhotoReview sendState { !it }
            }

            is ReviewEvent.Filter.ApplyProductFilter -> {
                dataStage = EVENT_STAGE_REFRESH_LOAD
                screenState().productFilter sendState { event.filter }
            }

            is ReviewEvent.Filter.ApplyCategoryFilter -> {
                dataStage = EVENT_STAGE_REFRESH_LOAD
                screenState().reviewCategoryFilterTypeItem sendState { event.item }
            }

            is ReviewEvent.SingleReviewEvent -> {
                sendEffect { ReviewEffect.Action.ReviewDetail(event.index, event.reviewList, true) }
                return
            }

            is ReviewEvent.ReportEvent -> {
                sendEffect { ReviewEffect.Action.Report(event.productId, event.reviewId, event.isPhotoReview) }
                return
            }

            is ReviewEvent.TopPhotoReviewClickEvent -> {
                sendEffect { ReviewEffect.Action.ReviewDetail(event.position, event.list, false) }
                return
            }

            else -> return
        }
        // Reached only by branches that changed state.
        onRefresh()
    }

    /**
     * Reads is_cloth from the loaded overview and gives false while the overview or the field is
     * null.
     */
    fun isPhotoOnlyChecked(): Boolean {
        return screenState().reviewMeta.value()?.is_cloth ?: false
    }
}
