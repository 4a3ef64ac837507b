/*
 * Builds the Epoxy model list for an event page from the current event body, its comment list and
 * an untagged product list, rebuilding whenever the body is assigned or either list is replaced or
 * extended. addModel adds the event item first, then a comment block when data.isAnswer is set,
 * then either spacers only (isTag) or a two-column product grid (not isTag). Comments and products
 * arrive through addCommentDataList and addProductList and are cleared together with the body by
 * onRefreshEvent. Indices given to setChangeViewIndex last for one build only, because addModel
 * resets them at its end. Sticky header setup and teardown show or hide the header's bottom
 * divider and record whether a header view is attached.
 */
package com.zenvarel.app.page.event_frag.legacy

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.bridge2.AddressCallback
import app.bridge2.OrderCallback
import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import com.zenvarel.R
import app.databinding.RecyclerFooterBinding
import app.epoxy.item.CommentEpoxyItem
import app.epoxy.item.CommentMoreLoadEpoxyItem
import app.epoxy.item.CommentsInputEpoxyItem
import app.epoxy.item.EventEpoxyItem
import app.epoxy.item.ItemCache
import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.ProductBookmarkCountEpoxyItem
import app.model.NoItemHolder
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import logging.Logger
import app.model.response.CommentsEntity
import app.model.response.EventBodyData
import app.model.response.ProductListData
import app.events.EventPageViewModel

class EventPageController(
    val viewModel: EventPageViewModel,
    private val eventId: String?,
    private val bookMarkEvent: ProductCallback,
    private val goToProductEvent: PaymentCallback,
    private val goToBannerEvent: OrderCallback,
    private val goToOtherFragmentEvent: AddressCallback,
    private val onCommentsSendListener: ((EditText) -> Unit)? = null,
    private val onNextCommentsListener: (() -> Unit)? = null,
    private val commentDeleteListener: ((commentId: String, commentsEntity: CommentsEntity) -> Unit)? = null,
    private val onShowLoginPopup: (() -> Unit)? = null,
    private val onCouponDownload: ((couponId: String) -> Unit)? = null
) : BasePagedEpoxyController(viewModel) {
    override var noItemHolderData = NoItemHolder("등록된 기획전이 없습니다.")

    /**
     * Full-width items span spanSize (2) columns and each product card spans spanSize / 2 = 1, so
     * products sit two per row.
     */
    override val spanSize: Int = 2

    /**
     * Holds the last product reported to changedFirstVisibleProductData; comparing by equality
     * makes repeated reports of the same product a no-op.
     */
    var checkProductData: ProductListData.CouponProduct? = null

    /**
     * Any assignment, including the null set by onRefreshEvent, immediately requests a model
     * rebuild.
     */
    var eventBodyData: EventBodyData? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Cleared only when changedFirstVisibleProductData receives null while a body is present.
     */
    private var firstVisibleProductTagData: EventBodyData.DataBean.TagBean? = null
    var hasStickyHeaderView = false // 스티키 헤더 뷰가 설정되어 있는지 여부
    var isChangedTag = false

    private fun getVisibleProductTagData(): EventBodyData.DataBean.TagBean? {
        return firstVisibleProductTagData
    }

    private fun onSelectProductTag(productTagData: EventBodyData.DataBean.TagBean) {
        Logger.log("eventTest onSelectProductTag start")
    }

    /**
     * Replaced as a whole by addCommentDataList and kept in ascending createdAt order.
     */
    var commentDataList: MutableList<CommentsEntity> = mutableListOf()
    /**
     * Grows page by page through addProductList and is rendered only when data.isTag is false.
     */
    var noTagProductList: MutableList<ProductListData.CouponProduct> = ArrayList()

    private val tagItemCache: ItemCache by lazy { ItemCache(0) }

    /**
     * Runs its body only when eventBodyData is non-null, so a null body adds no models here; most
     * models use fixed string ids so rebuilds diff against stable ids.
     */
    override fun addModel() {
        eventBodyData?.run {
            EventEpoxyItem()
                .useEventBodyId()
                .eventBody(this)
                .viewModel(viewModel)
                .goToBannerEvent(goToBannerEvent)
                .goToOtherFragmentEvent(goToOtherFragmentEvent)
                .onShowLoginPopup(onShowLoginPopup)
                .onCouponDownload(onCouponDownload)
                .spanSizeOverride { _, _, _ -> spanSize }
                .also { add(it) }

            if (data.isAnswer) {

                // 하얀색 컬러 줄을 준다. (상단 여백) 코멘트 처리
                LineColorEpoxyItem()
                    .id("lineColorEpoxyItemComment1")
                    .height(16)
                    .color("#ffffff")
                    .spanSizeOverride { _, _, _ -> spanSize }
                    .also { add(it) }

                LineColorEpoxyItem()
                    .id("lineColorEpoxyItemComment2")
                    .height(1)
                    .color("#ebebeb")
                    .spanSizeOverride { _, _, _ -> spanSize }
                    .also { add(it) }

                // 코멘트 리스트에 넣어준다.

                if (commentDataList.isNotEmpty()) {
                    // The load-more row is added above the comments only once at least three are
                    // loaded; with one or two comments it is left out.
                    if (commentDataList.size >= 3) {
                        CommentMoreLoadEpoxyItem()
                            .id("commentMoreLoadEpoxyItem")
                            .onLoadMore(onNextCommentsListener)
                            .spanSizeOverride { _, _, _ -> spanSize }
                            .also { add(it) }
                    }
                    // Ids come from list positions, so after the list is replaced the comment at
                    // the same position keeps its id and is rebound with the new entity.
                    commentDataList.forEachIndexed { index, commentsEntity ->
                        CommentEpoxyItem()
                            .id("commentEpoxyItem_$index")
                            .comment(commentsEntity)
                            .eventId(eventId)
                            .userId(viewModel.commentsViewModel.dataManager.userInfo.userId)
                            .deleteListener(commentDeleteListener)
                            .spanSizeOverride { _, _, _ -> spanSize }
                            .also { add(it) }
                    }
                }

                // 코멘트 입력 ui
                CommentsInputEpoxyItem()
                    .useCommentsInputId()
                    .onTextChanged(onCommentsSendListener)
                    .spanSizeOverride { _, _, _ -> spanSize }
                    .also { add(it) }

                LineColorEpoxyItem()
                    .id("lineColorEpoxyItemComment3")
                    .height(60)
                    .color("#ffffff")
                    .spanSizeOverride { _, _, _ -> spanSize }
                    .also { add(it) }
            }

            // For a tagged event no products are added here, only a divider when the comment block
            // is shown and two 6-unit spacers.
            if (data.isTag) {
                // 구분좌를 넣어준다.
                if (data.isAnswer) {
                    LineColorEpoxyItem()
                        .id("lineColorEpoxyItemTag")
                        .height(8)
                        .color("#f2f4f7")
                        .spanSizeOverride { _, _, _ -> spanSize }
                        .also { add(it) }
                }

                // 여백
                LineColorEpoxyItem()
                    .id("lineColorEpoxyItemTagTop")
                    .height(6)
                    .color("#ffffff")
                    .spanSizeOverride { _, _, _ -> spanSize }
                    .also { add(it) }

                LineColorEpoxyItem()
                    .id("lineColorEpoxyItemTagBottom")
                    .height(6)
                    .color("#ffffff")
                    .spanSizeOverride { _, _, _ -> spanSize }
                    .also { add(it) }
            }
            if (!data.isTag) {
                // 구분좌를 넣어준다.
                if (data.isAnswer) {
                    LineColorEpoxyItem()
                        .id("lineColorEpoxyItemIsAnswer")
                        .height(8)
                        .color("#f2f4f7")
                        .spanSizeOverride { _, _, _ -> spanSize }
                        .also { add(it) }
                }

                LineColorEpoxyItem()
                    .id("lineColorEpoxyItemProductTop")
                    .height(16)
                    .color("#FFFFFF")
                    .spanSizeOverride { _, _, _ -> spanSize }
                    .also { add(it) }

                // Indices 0 and 1 share the first row, 2 and 3 the next; isViewChange is true only
                // for the indices last set by setChangeViewIndex.
                noTagProductList.forEachIndexed { index, couponProduct ->
                    ProductBookmarkCountEpoxyItem()
                        .id("productBookmarkCount2EpoxyItem_$index")
                        .item(couponProduct)
                        .liked(couponProduct.isProduct)
                        .position(index)
                        .viewType(2) // 기획전 상품 리스트를 2개씩 붙여야 한다.
                        .goToProductEvent(goToProductEvent)
                        .bookMarkEvent(bookMarkEvent)
                        .spanSizeOverride { _, _, _ -> spanSize / 2 }
                        .trackingKey("${data.id}:${data.title}:${data.text}")
                        .setZoningProductList()
                        .isViewChange(isChangeView(index))
                        .also { add(it) }
                }

                // The bottom spacer is added only for a non-empty list shorter than one page: 5
                // products with pageSize 20 get it, while 0 or 20 products do not.
                if (noTagProductList.size < viewModel.pageSize && noTagProductList.isNotEmpty()) {
                    // 상품 수가 페이지 크기보다 작을 경우 하단 여백을 넣어준다.

                    LineColorEpoxyItem()
                        .id("lineColorEpoxyItemProductBottom")
                        .height(72)
                        .color("#ffffff")
                        .spanSizeOverride { _, _, _ -> spanSize }
                        .also { add(it) }
                }
            }

            // Resetting here makes a change highlight apply to this build only and not to later
            // rebuilds.
            initChangeViewIndex() // 상품 변경 인덱스를 초기화
        }
    }

    /**
     * Acts only when the reported product differs from the last one. A null product with a body
     * present clears the first visible tag, then the first model position that isStickyHeader
     * accepts is refreshed and the scan stops, so at most one header is notified.
     */
    fun changedFirstVisibleProductData(productData: ProductListData.CouponProduct?) {
        if (checkProductData != productData) {
            checkProductData = productData
            eventBodyData?.run {
                if (productData == null) {
                    // 첫번째 데이터가 선택되지 않은 상태로 만든다.
                    firstVisibleProductTagData = null
                }
            }
            adapter.copyOfModels.forEachIndexed { index, epoxyModel ->
                if (isStickyHeader(index)) {
                    // Posting to the main looper runs the notify on a later main-thread pass
                    // instead of inside the current call.
                    Handler(Looper.getMainLooper()).post {
                        notifyModelChanged(index)
                    }
                    return
                }
            }
        }
    }

    override fun isStickyHeader(position: Int): Boolean {
        val stick = adapter.copyOfModels[position]
        return false
    }

    /**
     * With the body set to null, addModel adds none of the event's models, whatever the lists hold
     * at build time.
     */
    fun onRefreshEvent() {
        eventBodyData = null
        commentDataList.clear()
        noTagProductList.clear()
        viewModel.contentHeights.clear()
    }

    /**
     * The bottom divider is shown only when the sticky view's id is rootLayout; the flag is set
     * for any view.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        super.setupStickyHeaderView(stickyHeader)
        hasStickyHeaderView = true
        if (stickyHeader.id == R.id.rootLayout) {
            RecyclerFooterBinding.bind(stickyHeader).viewBottom.apply {
                visibility = View.VISIBLE // 하단 구분선 보이기
            }
        }
    }

    /**
     * Mirrors setup: the flag is cleared and the rootLayout divider is hidden again.
     */
    override fun teardownStickyHeaderView(stickyHeader: View) {
        super.teardownStickyHeaderView(stickyHeader)
        hasStickyHeaderView = false
        if (stickyHeader.id == R.id.rootLayout) {
            RecyclerFooterBinding.bind(stickyHeader).viewBottom.apply {
                visibility = View.GONE // 하단 구분선 숨기기
            }
        }
    }

    /**
     * -1 means no index is set; product positions start at 0, so -1 never matches one.
     */
    private var changeCurrentIndex = -1
    private var changeTogetherIndex = -1

    private fun initChangeViewIndex() {
        changeCurrentIndex = -1
        changeTogetherIndex = -1
    }

    /**
     * With indices 3 and 4 stored, items 3 and 4 get true and all others false, provided
     * isProductBookmark is false for both stored indices.
     */
    private fun isChangeView(index: Int): Boolean {
        return (index == changeCurrentIndex || index == changeTogetherIndex) && !isProductBookmark(
            changeCurrentIndex
        ) && !isProductBookmark(changeTogetherIndex)
    }

    private fun isProductBookmark(index: Int) = false

    /**
     * A null list keeps the current comments but still rebuilds; any non-null list, even an empty
     * one, replaces them. Sorting is skipped for zero or one item.
     */
    fun addCommentDataList(moreList: List<CommentsEntity>?) {
        moreList?.let {
            commentDataList.clear()
            commentDataList.addAll(it)
            if (commentDataList.size > 1) {
                commentDataList.sortWith(CommentDateComparator())
            }
        }
        requestModelBuild()
    }

    /**
     * Appends instead of replacing, so paged loads accumulate without duplicate filtering; null
     * still triggers a rebuild.
     */
    fun addProductList(productList: List<ProductListData.CouponProduct>?) {
        productList?.let { noTagProductList.addAll(it) }
        requestModelBuild()
    }

    /**
     * Requests no rebuild; the indices take effect at the next build and are reset at its end.
     */
    fun setChangeViewIndex(changeCurrentIndex: Int, changeTogetherIndex: Int) {
        this.changeCurrentIndex = changeCurrentIndex
        this.changeTogetherIndex = changeTogetherIndex
    }

    /**
     * Orders comments by createdAt ascending; compareValues places a null before any non-null
     * value.
     */
    class CommentDateComparator : Comparator<CommentsEntity> {
        override fun compare(comments1: CommentsEntity, comments2: CommentsEntity): Int {
            return compareValues(
                comments1.createdAt,
                comments2.createdAt
            )
        }
    }
}
