/*
 * Shows the entries that can still be reviewed as a one-column Epoxy list, with one
 * MyReviewWriteEpoxyItem row per entry. Assigning reviewWriteDataList triggers a rebuild, and
 * addModel then creates the rows. Each row gets the four navigation and tracking callbacks passed
 * to the constructor, plus a shared click listener. A click launches
 * ProductsReviewsAvailableCoroutine in the view model's scope, passing a query that carries the
 * entry's id.
 */
package com.zenvarel.app.page.review_frag.my_review_list

import androidx.lifecycle.viewModelScope
import app.model.NoItemHolder
import app.epoxy.item.MyReviewWriteEpoxyItem
import app.bridge2.AddressCallback
import app.bridge2.CouponCallback
import app.bridge2.PaymentCallback
import app.bridge2.WebViewCallback
import kotlinx.coroutines.launch
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.response.ReviewWriteData
import app.review2.ProductsReviewsAvailableCoroutine
import app.review2.ReviewListViewModel
import app.search.ProductQuery

class Pager_MyReviewWriteItemController(
    private val goToOtherFragmentEvent: AddressCallback,
    private val goToProductEvent: PaymentCallback,
    private val goToStoreEvent: CouponCallback,
    private val amplitudeEvent: WebViewCallback,
    val viewModel: ReviewListViewModel
) : BasePagedEpoxyController(viewModel) {

    /**
     * Empty-state title and icon handed to the base controller.
     */
    override var noItemHolderData: NoItemHolder = NoItemHolder(
        title = "작성할 수 있는 리뷰가 없어요.",
        image = com.zenvarel.R.drawable.ic_qnada_line_r_gray50
    )
    override val spanSize: Int = 1

    var reviewWriteDataList: List<ReviewWriteData>? = null
        set(value) {
            field = value
            // Every assignment rebuilds the rows, including assigning null or the same list again.
            requestModelBuild()
        }

    /**
     * The query always gets "order-detail-no" set to the entry's own id, while the coroutine is
     * keyed by the product id; an entry with no product or product id launches nothing.
     */
    private val reviewClickListener: (ReviewWriteData) -> Unit = { item ->
        ProductQuery().apply {
            addParam("order-detail-no", item.id)
        }.also { query ->
            item.product?.id?.also {
                // Checks in the view model's scope whether a review can be written for this product
                viewModel.viewModelScope.launch(
                    block = ProductsReviewsAvailableCoroutine(viewModel, it, query, item)
                )
            }
        }
    }

    override fun addModel() {
        // A null or empty list adds no rows at all.
        reviewWriteDataList?.takeIf { it.isNotEmpty() }?.run {
            forEachIndexed { index, reviewWriteData ->
                MyReviewWriteEpoxyItem().apply {
                    // IDs follow position, so the third entry is "myReviewWriteEpoxyItem2"; they
                    // are unique within one build, but an entry's ID changes if it moves in the
                    // list.
                    id("myReviewWriteEpoxyItem$index")
                    setReviewWriteData(reviewWriteData)
                    setGoToOtherFragmentEvent(goToOtherFragmentEvent)
                    setGoToProductEvent(goToProductEvent)
                    setGoToStoreEvent(goToStoreEvent)
                    setAmplitudeEvent(amplitudeEvent)
                    setOnCallback(this@Pager_MyReviewWriteItemController.reviewClickListener)
                }.also {
                    add(it)
                }
            }
        }
    }
}
