/*
 * Epoxy model and holder for the review filter bar, which has a photo-review toggle and a sort
 * label. onBind copies callbacks and product fields into the holder and sets the toggle state and
 * the sort text. The click listeners installed in onViewBound read those holder fields at click
 * time, so they act on whatever the latest bind supplied. The toggle's state lives on the view and
 * is reported outward through onToggle and onFilterListener.
 */
package app.epoxy.item

import android.view.ViewParent
import app.databinding.FItem1ProductReviewFilterBinding
import app.extension.setDelayedClickListener
import app.bridge2.WebViewCallback
import app.bridge2.ReviewCallback
import app.filter.ProductFilter
import app.review.filter.ReviewCategoryFilterItem
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import org.json.JSONObject
import app.epoxy.item.ReviewFilterModel.ReviewFilterHolder

@EpoxyModelClass
abstract class ReviewFilterModel : BindingEpoxyModel<ReviewFilterHolder>() {
    @JvmField
    @EpoxyAttribute
    var onFilterListener: WebViewCallback? = null

    @JvmField
    @EpoxyAttribute
    var productName: String? = null

    @JvmField
    @EpoxyAttribute
    var productNumber: String? = null

    @JvmField
    @EpoxyAttribute
    var storeType: String? = null

    @JvmField
    @EpoxyAttribute
    var filterTag: String? = null

    @JvmField
    @EpoxyAttribute
    var reviewFilter: ReviewCategoryFilterItem? = null

    @JvmField
    @EpoxyAttribute
    var onOrderListener: ReviewCallback? = null

    /**
     * orderInfo, onToggle and selected are left out of Epoxy's equals and hashCode, so a model
     * that differs only in them is not treated as changed.
     */
    @JvmField
    @EpoxyAttribute(hash = false)
    var orderInfo: ProductFilter? = null

    @JvmField
    @EpoxyAttribute(hash = false)
    var onToggle: ((Boolean) -> Unit)? = null

    @JvmField
    @EpoxyAttribute
    var extraText: String? = null

    /**
     * Applied to tvPhotoReviewFilter on each bind, replacing any state a previous click left on
     * the reused view.
     */
    @JvmField
    @EpoxyAttribute(hash = false)
    var selected: Boolean = false

    override fun inflateHolder(parent: ViewParent?): ReviewFilterHolder {
        return ReviewFilterHolder()
    }

    override fun onBind(holder: ReviewFilterHolder) {
        (holder as ReviewFilterHolder).apply {
            onToggle = this@ReviewFilterModel.onToggle
            orderInfo = this@ReviewFilterModel.orderInfo
            orderListener = this@ReviewFilterModel.onOrderListener
            filterListener = this@ReviewFilterModel.onFilterListener
            productName = this@ReviewFilterModel.productName
            productNumber = this@ReviewFilterModel.productNumber
            storeType = this@ReviewFilterModel.storeType
            filterTag = this@ReviewFilterModel.filterTag
        }.viewBinding.run {
            tvPhotoReviewFilter.isSelected = selected
            // A null orderInfo leaves tvOrder with empty text.
            tvOrder.text = orderInfo?.sortLabel
        }
    }

    override fun onUnbind(holder: ReviewFilterHolder) {
    }

    class ReviewFilterHolder : ViewBindingHolder<FItem1ProductReviewFilterBinding>(
        FItem1ProductReviewFilterBinding::bind
    ) {
        var onToggle: ((Boolean) -> Unit)? = null

        /**
         * These fields are written only by the model's onBind and read by the click listeners
         * below.
         */
        var orderInfo: ProductFilter? = null

        var orderListener: ReviewCallback? = null

        var filterListener: WebViewCallback? = null

        /**
         * 상품명.
         */
        var productName: String? = null

        /**
         * 상품번호.
         */
        var productNumber: String? = null

        /**
         * 스토어 유형.
         */
        var storeType: String? = null

        var filterTag: String? = null

        override fun onViewBound() {
            viewBinding.run {
                tvPhotoReviewFilter.setDelayedClickListener {
                    // The selected state is flipped first, so onToggle and the JSON both carry the
                    // new value. For example, clicking an unselected filter reports true.
                    tvPhotoReviewFilter.isSelected = !tvPhotoReviewFilter.isSelected
                    this@ReviewFilterHolder.onToggle?.invoke(tvPhotoReviewFilter.isSelected)

                    // Sent only if a filterListener was bound, with the tag and product fields
                    // taken from the latest bind.
                    filterListener?.onResult(
                        JSONObject().apply {
                            put("리퍼럴-1D", this@ReviewFilterHolder.filterTag)
                            put("포토리뷰만보기", tvPhotoReviewFilter.isSelected)
                            put("상품명", this@ReviewFilterHolder.productName)
                            put("상품번호", this@ReviewFilterHolder.productNumber)
                            put("스토어유형", this@ReviewFilterHolder.storeType)
                        }
                    )
                }

                tvOrder.setDelayedClickListener {
                    // Nothing happens unless both orderInfo and orderListener were bound. When
                    // they were, the current orderInfo is passed to onDetailLoaded as it is.
                    val info = orderInfo ?: return@setDelayedClickListener
                    val listener = orderListener ?: return@setDelayedClickListener

                    listener.onDetailLoaded(info)
                }
            }
        }
    }
}
