package com.zenvarel.app.page.review_frag.my_review_list

import android.os.Bundle
import app.bridge2.CartCallback
import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import app.epoxy.item.MyReviewEpoxyItem
import app.epoxy.item.ReviewEpoxyModel
import app.model.NoItemHolder
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean
import app.review2.MyReviewListItemViewModel
import kr.co.fenlerex.core.base.BasePagedEpoxyController

/**
 * The written-review tab of My reviews: one row per review, with its photo pager, the product
 * link and the edit/delete menu ([modifyHandler] gets the menu's result for the row's review).
 */
class Pager_MyReviewListItemController(
    private val bookMarkEvent: ProductCallback,
    private val goToDialogEvent: CartCallback,
    private val goToProductEvent: PaymentCallback,
    val viewModel: MyReviewListItemViewModel,
    private val modifyHandler: (ReviewsBean, Bundle) -> Unit
) : BasePagedEpoxyController(viewModel) {

    override var noItemHolderData: NoItemHolder = NoItemHolder(
        title = "작성한 리뷰가 없어요.",
        image = com.zenvarel.R.drawable.ic_qnada_line_r_gray50
    )
    override val spanSize: Int = 1

    /** Photo-pager positions by review id, kept across rebuilds. */
    private val itemCaches = HashMap<String, ReviewEpoxyModel.ItemCache>()

    private var reviewDataList: List<ReviewsBean>? = null

    /** Every call rebuilds the rows. */
    fun setReviewDataList(reviews: List<ReviewsBean>?) {
        reviewDataList = reviews
        requestModelBuild()
    }

    override fun addModel() {
        val reviews = reviewDataList ?: return
        reviews.forEachIndexed { index, review ->
            MyReviewEpoxyItem().apply {
                id("myReviewEpoxyItem${review.id}")
                this.review = review
                clickHandler = bookMarkEvent
                cache = itemCaches.getOrPut(review.id.orEmpty()) { ReviewEpoxyModel.ItemCache() }
                hideBottom = index == reviews.lastIndex
                // The controller's navigators (the row has fields of the same names).
                moreClickAction = this@Pager_MyReviewListItemController.goToDialogEvent
                bundleCallback = { bundle -> modifyHandler(review, bundle) }
                productAction = this@Pager_MyReviewListItemController.goToProductEvent
            }.also { add(it) }
        }
    }

    companion object {
        /** Every row of this list spans the controller's span size. */
        @JvmStatic
        fun spanSizeOf(controller: Pager_MyReviewListItemController?, totalSpanCount: Int, position: Int, itemCount: Int): Int =
            controller?.spanSize ?: totalSpanCount
    }
}
