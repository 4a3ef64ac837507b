/*
 * Fills a product page's review header: it shrinks to one pixel when there are no reviews, shows a
 * horizontal strip of photo reviews when there are enough, and writes a star rating and review
 * count. onBind copies the model's attributes into the holder's one ReviewPhotoAdapter, then
 * submits a copy of the photo list in which only the last entry is flagged. The adapter copies the
 * same values into each ReviewPhotoHolder in bindItem. The holder's click listener and posted
 * runnable read those values from the holder's own fields, so bindItem must have run for them to
 * be set.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.AddressCallback
import app.bridge2.WebViewCallback
import app.extension.DelayedRunnable
import app.extension.setDelayedClickListener
import app.image.ImageLoader
import app.model.response.PhotoReviewBean
import app.model.response.ReviewBean
import app.model.response.ReviewsBean
import app.ui.list.BaseListAdapter
import app.util.ColorUtils
import app.util.DateFormatter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import com.zenvarel.app.page.product_epoxy_frag.review_list.ReviewListFragment
import com.zenvarel.databinding.EpoxyItemReviewTopAreaBinding
import com.zenvarel.databinding.ViewProductReviewBinding as PhotoHeaderBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * Every attribute is passed through to the photo adapter in onBind, and reviewSummary drives all
 * visibility choices; when it is null, onBind changes nothing.
 */
@EpoxyModelClass(layout = R.layout.epoxy_item_review_top_area)
abstract class ReviewTopAreaModel : BindingEpoxyModel<ReviewTopAreaModel.ReviewTopAreaHolder>() {
    @EpoxyAttribute
    var productName: String? = null

    @EpoxyAttribute
    var storeType: String? = null

    @EpoxyAttribute
    var reviews: List<PhotoReviewBean>? = null

    @EpoxyAttribute
    var reviewSummary: ReviewsBean.DataBean? = null

    @EpoxyAttribute
    var trackListener: WebViewCallback? = null

    @EpoxyAttribute
    var photoClickListener: AddressCallback? = null

    @EpoxyAttribute
    var reviewClickListener: ReviewListFragment.ReviewPhotoListener? = null

    override fun inflateHolder(parent: ViewParent?): ReviewTopAreaHolder = ReviewTopAreaHolder()

    override fun onBind(holder: ReviewTopAreaHolder) {
        with(holder.viewBinding) {
            reviewSummary?.let { summary ->
                // 전체 리뷰 수가 0 일 경우 리뷰 영역 사이즈 최소화
                root.layoutParams.height = if (summary.totalReviewCount == 0) {
                    // The layout params are changed in place on a reused view, so both branches
                    // set the height on every bind.
                    1
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // photoReviewCount decides whether the strip shows: 3 hides it, while 4 shows it
                // if the list is non-null. DecimalFormat("#,##0") renders 1234 as "1,234".
                val photoCount = summary.photoReviewCount
                // 포토 리뷰 영역
                if (photoCount < 4 || reviews == null) {
                    clPhotoReview.visibility = View.GONE
                } else {
                    clPhotoReview.visibility = View.VISIBLE
                    tvPhotoReviewTitle.text =
                        "포토리뷰 ${DecimalFormat("#,##0").format(photoCount)}건"
                    // The adapter belongs to the holder and outlives each bind. Its fields must be
                    // set before submitList, because bindItem reads them.
                    val photoAdapter = holder.adapter
                    photoAdapter.storeType = storeType
                    photoAdapter.productName = productName
                    photoAdapter.reviewSummary = summary
                    photoAdapter.trackListener = trackListener
                    photoAdapter.photoClickListener = photoClickListener
                    photoAdapter.reviewClickListener = reviewClickListener
                    // This stored list, not the flagged copies, is what each holder later hands to
                    // reviewClickListener.
                    photoAdapter.reviews = reviews ?: emptyList()
                    // 마지막 사진 여부를 표시한 목록으로 갱신
                    photoAdapter.submitList(photoAdapter.reviews.mapIndexed { index, review ->
                        review.copy(isLastItem = index == photoAdapter.reviews.size - 1)
                    })
                }
                // 별점 영역
                val reviewCount = summary.totalReviewCount
                // The return leaves onBind entirely, so any code placed after this block would be
                // skipped when there are no reviews.
                if (reviewCount == 0) {
                    clReviewInfo.visibility = View.GONE
                    return
                }
                clReviewInfo.visibility = View.VISIBLE
                // The count and rating texts are written only when statistics is non-null.
                summary.statistics?.apply statistics@ {
                    val satisfaction = this@statistics.satisfaction
                    // A zero satisfaction leaves the rating bar's current value, while the text
                    // below still shows "0.0". A value of 4.5f shows as "4.5".
                    if (satisfaction != 0f) {
                        rbStars.rating = satisfaction
                    }

                    tvReviewCount.text = "리뷰 ${DecimalFormat("#,##0").format(reviewCount)}건"
                    tvReviewRating.text = satisfaction.toString()
                }
            }
        }
    }

    /**
     * Nothing is released on unbind; the adapter keeps its listeners until the next bind
     * overwrites them.
     */
    override fun onUnbind(holder: ReviewTopAreaHolder) { }

    /**
     * Each holder owns one adapter. onViewBound attaches it to rvReview with a left-to-right
     * horizontal LinearLayoutManager.
     */
    class ReviewTopAreaHolder : ViewBindingHolder<EpoxyItemReviewTopAreaBinding>(EpoxyItemReviewTopAreaBinding::bind) {
        val adapter = ReviewPhotoAdapter()

        override fun onViewBound() {
            with(viewBinding.rvReview) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ReviewTopAreaHolder.adapter
            }
        }
    }

    /**
     * Holds the values onBind copies in and hands them to every holder it binds. Each list item
     * supplies only its thumbnail, its review and its last-item flag.
     */
    class ReviewPhotoAdapter : BaseListAdapter<PhotoReviewBean, RecyclerView.ViewHolder>() {
        var storeType: String? = null
        var productName: String? = null
        var reviews: List<PhotoReviewBean> = emptyList()
        var reviewSummary: ReviewsBean.DataBean? = null
        var trackListener: WebViewCallback? = null
        var photoClickListener: AddressCallback? = null
        var reviewClickListener: ReviewListFragment.ReviewPhotoListener? = null

        /**
         * Items match only when fully equal, but contents compare just id and isLastItem. For
         * example, when a review is appended, the old last entry's new copy has isLastItem false,
         * so it counts as a different item.
         */
        override fun areItemsTheSame(oldItem: PhotoReviewBean, newItem: PhotoReviewBean) = oldItem == newItem
        override fun areContentsTheSame(
            oldItem: PhotoReviewBean,
            newItem: PhotoReviewBean
        ): Boolean {
            return oldItem.id == newItem.id && oldItem.isLastItem == newItem.isLastItem
        }

        override val itemLayoutId: Int = R.layout.view_product_review

        override fun bindItem(holder: RecyclerView.ViewHolder, item: PhotoReviewBean, position: Int) {
            (holder as ReviewPhotoHolder).apply {
                this.itemPosition = position
                // Width is a quarter of the screen minus 56dp, plus 8dp for the gap. If
                // dpToPx(56f) is 168 and dpToPx(8f) is 24 on a 1080px screen, positions 0 to 2 get
                // 228 + 24 = 252px and position 3 gets 228px.
                val padding = ColorUtils.dpToPx(8f)
                // Only position 3 loses its right padding; positions after 3 get the same padded
                // width as 0 to 2.
                val isLast = position == 3
                itemView.layoutParams.width = (ColorUtils.getScreenWidth() - ColorUtils.dpToPx(56f)) / 4 + if (isLast) 0 else padding
                itemView.setPadding(0, 0, if (isLast) 0 else padding, 0)
                this.storeType = this@ReviewPhotoAdapter.storeType
                this.review = item.review
                this.productName = this@ReviewPhotoAdapter.productName
                this.reviews = this@ReviewPhotoAdapter.reviews
                this.trackListener = this@ReviewPhotoAdapter.trackListener
                this.photoClickListener = this@ReviewPhotoAdapter.photoClickListener
                this.reviewClickListener = this@ReviewPhotoAdapter.reviewClickListener
                this.reviewSummary = this@ReviewPhotoAdapter.reviewSummary
                this.binding.let {
                    // Reset to GONE first because holders are reused. The more panel shows only on
                    // the flagged last item, and only when photoCount is at least 5.
                    it.clMore.visibility = View.GONE
                    reviewSummary?.apply summary@ {
                        if (item.isLastItem && this@summary.photoCount >= 5) {
                            it.clMore.visibility = View.VISIBLE
                        }
                    }
                    ImageLoader.displayImage(
                        item.imageThumbnailUrl,
                        it.ivPhotoReview
                    )
                }
            }
        }

        override fun createViewHolder(view: View): RecyclerView.ViewHolder = ReviewPhotoHolder(view)

        /**
         * Its fields are written by bindItem on every bind. The listener and runnable set up in
         * init read them at run time, not at construction.
         */
        class ReviewPhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
            var itemPosition = 0
            var storeType: String? = null
            var review: ReviewBean? = null
            var productName: String? = null
            var reviews: List<PhotoReviewBean> = emptyList()
            var trackListener: WebViewCallback? = null
            var photoClickListener: AddressCallback? = null
            var reviewClickListener: ReviewListFragment.ReviewPhotoListener? = null
            var reviewSummary: ReviewsBean.DataBean? = null
            val binding = PhotoHeaderBinding.bind(view)

            init {
                binding.run {
                    val padding = ColorUtils.dpToPx(8f)
                    // bindItem later overwrites the width and padding set here, using the real
                    // position.
                    val isLast = bindingAdapterPosition == 3
                    val computePadding = if (isLast) 0 else padding
                    // 한 화면에 사진 4장이 보이도록 너비 계산
                    var computedWidth = ((ColorUtils.getScreenWidth() - ColorUtils.dpToPx(56f)) / 4)
                    computedWidth += if (isLast) 0 else padding
                    view.run {
                        layoutParams.width = computedWidth
                        setPadding(0, 0, computePadding, 0)
                    }
                    // The click is forwarded only when both the product parentId and reviewSummary
                    // are non-null and photoCount is at least 5. That check is what keeps rid!!
                    // from throwing.
                    clMore.setDelayedClickListener {
                        val rid = review?.product?.parentId
                        reviewSummary?.apply summary@ {
                            if (!arrayOf<Any?>(rid, this@summary).contains(null)
                                && this@summary.photoCount >= 5) {
                                photoClickListener?.onAddressSaved(this@summary.photoCount, rid!!, productName, storeType, this@summary.isCloth)
                            }
                        }
                    }

                    // reviewClickListener gets itemPosition and the stored reviews list, with
                    // false, 0 and an empty string standing in for a missing summary or product
                    // id.
                    view.post(DelayedRunnable(view, 2000) {
                        reviewClickListener?.apply {
                            this.onReviewSelected(itemPosition, reviewSummary?.isCloth ?: false, reviewSummary?.photoCount ?: 0, review?.product?.parentId ?: "", productName, storeType, reviews)
                        }
                        trackListener?.apply {
                            // Each put stores one review field under its key, and a null
                            // createdTime is formatted as 0L. trackListener.onClose runs after the
                            // object is built.
                            JSONObject().apply {
                                put("상품명", productName)
                                put("상품번호", review?.product?.parentId)
                                put("스토어유형", storeType)
                                put("리뷰번호", review?.id)
                                put("리뷰별점", review?.evaluation?.satisfaction)
                                put("리뷰어회원번호", review?.user?.id)
                                put("리뷰작성일", DateFormatter.formatDate((review?.createdTime ?: 0L)))
                            }.also {
                                this.onClose()
                            }
                        }
                    })
                }
            }
        }
    }
}
