/*
 * Epoxy row for a review-writing entry. onBind copies every attribute onto the holder, then fills
 * the seller image and name, the order completion date, styled review text and an optional product
 * thumbnail. The holder sets click listeners in onViewBound that read its own fields when clicked,
 * so clicks act on whatever onBind last copied. Seller clicks send store tracking data, product
 * clicks send a product event, the review button logs an event and calls the review callback, and
 * a row click reports the ALL order status code.
 */
package app.epoxy.item

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.view.ViewParent
import app.bridge2.CallbackListener
import app.bridge2.OrderStatusItemListener
import app.bridge2.ProductListener
import app.bridge2.SellerListener
import app.util.DateFormatter
import app.extension.setDelayedClickListener
import app.image.ImageLoader
import app.image.setActualImageScaleType
import app.model.response.OrderStatus
import app.model.response.ReviewWriteData
import app.tracking.PageInfo.ReviewWrite
import tt.ArrayUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.zenvarel.databinding.FItem1MyPageAlarmBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import product.analytics.ProductDetailEventLogger
import product.analytics.StoreEventLogger.StoreTrackingData

@SuppressLint("NonConstantResourceId")
abstract class ReviewItemModel : BindingEpoxyModel<ReviewItemModel.ReviewItemHolder>() {
    /** A review row's image-pager position, as the product review list keeps one per row. */
    typealias ReviewCache = ReviewModel.ItemCache

    @JvmField @EpoxyAttribute var review: ReviewWriteData? = null
    @JvmField @EpoxyAttribute var filterListener: OrderStatusItemListener? = null
    @JvmField @EpoxyAttribute var productListener: ProductListener? = null
    @JvmField @EpoxyAttribute var sellerListener: SellerListener? = null
    @JvmField @EpoxyAttribute var chatListener: CallbackListener? = null
    @JvmField @EpoxyAttribute var reviewClickListener: ((ReviewWriteData) -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): ReviewItemHolder = ReviewItemHolder()

    override fun onBind(holder: ReviewItemHolder) {
        // Copying happens before the null check, so the click handlers always see this bind's
        // values, including nulls.
        holder.review = review
        holder.filterListener = filterListener
        holder.productListener = productListener
        holder.sellerListener = sellerListener
        holder.chatListener = chatListener
        holder.reviewClickListener = reviewClickListener

        val binding = holder.viewBinding
        // A null review stops here, leaving the views with their previous content.
        val rb = review ?: return
        val brand = rb.brandInfo
        val seller = rb.seller

        // Attaches the brand info to the seller object inside the review, so openSellerInfo reads
        // the same seller with its brand set.
        seller?.brandInfoData = brand
        val sellerImage = seller?.imageUrl
        binding.ivSeller.run {
            // Without a seller image the view keeps whatever image controller it had from an
            // earlier bind.
            if (sellerImage != null) {
                setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                // Circular seller image, scaled down inside its border
                hierarchy.roundingParams = RoundingParams()
                    .setRoundAsCircle(true)
                    .setScaleDownInsideBorders(true)
                controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(ImageLoader.AspectRatioListener(false, this))
                    .setUri(sellerImage)
                    .setAutoPlayAnimations(true)
                    .build()
            }
        }
        seller?.brandInfoData = brand
        binding.tvSellerName.text = seller?.name
        val context = binding.root.context
        val completeDate = DateFormatter.formatDate(context, rb.orderCompletedTime)
        binding.tvDate.text = completeDate

        val text = rb.text
        val head: String? = text?.head
        val content: String? = text?.content

        val buffer = StringBuffer()
        // The head comes first in red bold, followed by a space, ahead of the content.
        if (head != null && head.isNotEmpty()) {
            buffer.append("<font color=\"#ff204b\"><b>").append(head).append("</b></font> ")
        }
        if (content != null && content.isNotEmpty()) {
            // Text wrapped in {} is shown in bold black; the braces themselves are dropped
            val tmp = content.replace("\n", "<br>")
            var openPos = -1
            var closePos: Int
            var i = 0
            // Example: "a{bc}d" yields "a", bold black "bc", then "d". A '}' with no open brace is
            // kept as text. A '{' with nothing open after it drops all later text, and a second
            // '{' moves the start, so "{x{y}" shows only bold "y". A '{' as the last character is
            // dropped without opening.
            while (i < tmp.length) {
                val c = tmp[i]
                if (c == '{') {
                    val curPos = i + 1
                    if (curPos < tmp.length) {
                        openPos = curPos
                    }
                } else if (c == '}' && openPos != -1) {
                    closePos = i
                    buffer.append("<font color=\"#000000\"><b>")
                    buffer.append(tmp.substring(openPos, closePos))
                    buffer.append("</b></font>")
                    openPos = -1
                } else if (openPos == -1) {
                    buffer.append(c)
                }
                i++
            }
        }
        // Head and content are inserted as they are, so any HTML they hold is rendered by
        // fromHtml.
        val info = Html.fromHtml(buffer.toString())
        binding.tvInfo.text = info

        val ivProduct = binding.ivProduct
        // Hidden first so a recycled row shows a thumbnail only when this product has both URLs.
        ivProduct.visibility = View.GONE
        val product = rb.product

        // Both the full and thumbnail URLs must be non-empty, though only the thumbnail is loaded.
        if (!product?.imageUrl.isNullOrEmpty() && !product?.imageThumbnailUrl.isNullOrEmpty()) {
            ivProduct.visibility = View.VISIBLE
            ImageLoader.displayImage(product?.imageThumbnailUrl, ivProduct)
        }
        // These three views get fixed visibility on every bind, whatever the review holds.
        binding.ivNext.visibility = View.GONE
        binding.btnReview.visibility = View.VISIBLE
        binding.tvReviewComplete.visibility = View.GONE
    }

    override fun onUnbind(holder: ReviewItemHolder) {}

    class ReviewItemHolder : ViewBindingHolder<FItem1MyPageAlarmBinding>(FItem1MyPageAlarmBinding::bind) {
        @JvmField var review: ReviewWriteData? = null
        @JvmField var productListener: ProductListener? = null
        @JvmField var filterListener: OrderStatusItemListener? = null
        @JvmField var sellerListener: SellerListener? = null
        @JvmField var chatListener: CallbackListener? = null
        @JvmField var reviewClickListener: ((ReviewWriteData) -> Unit)? = null

        /**
         * Builds StoreTrackingData from the seller's id, name, section group name and partner
         * flag, then passes it to onCouponSelected on the seller listener.
         */
        private fun openSellerInfo(vh: ReviewItemHolder) {
            val seller = vh.review?.run {
                seller?.brandInfoData = brandInfo
                seller
            }
            val sellerId = vh.review?.run {
                seller?.brandInfoData = brandInfo
                seller?.id
            }
            if (ArrayUtils.isAnyNull(null, seller, sellerId, vh.sellerListener)) return

            val sellerTrackingData = StoreTrackingData(sellerId!!).apply {
                name = seller?.name
                type = seller?.sectionGroup?.name
                code = seller?.isPartner
            }
            vh.sellerListener?.onCouponSelected(sellerTrackingData)
        }

        override fun onViewBound() {
            with(viewBinding) {
                // The seller image and seller name both open the same seller info.
                ivSeller.setDelayedClickListener {
                    openSellerInfo(this@ReviewItemHolder)
                }

                tvSellerName.setDelayedClickListener {
                    openSellerInfo(this@ReviewItemHolder)
                }

                // Builds a product event from the product id, with the product name as
                // referralLevel5, and passes it to productListener.
                ivProduct.setDelayedClickListener {
                    val data = this@ReviewItemHolder.review
                    val eventDto = data?.product?.let { product ->
                        ProductDetailEventLogger.Builder(product.id).apply {
                            referralLevel5 = product.name
                        }
                    }
                    if (ArrayUtils.isAnyNull(null, eventDto, productListener)) return@setDelayedClickListener

                    productListener?.onProductClick(eventDto!!)
                }

                // The ReviewWrite event name, if set, is sent to chatListener before the review
                // callback gets the bound review.
                btnReview.setDelayedClickListener {
                    val data = this@ReviewItemHolder.review
                    val listener = this@ReviewItemHolder.reviewClickListener
                    if (ArrayUtils.isAnyNull(null, data, listener)) return@setDelayedClickListener
                    ReviewWrite.eventName?.let {
                        chatListener?.chatEventStart(it)
                    }
                    listener?.invoke(data!!)
                }

                // A row click always reports the ALL order status code, whatever review is bound.
                root.setDelayedClickListener {
                    if (ArrayUtils.isAnyNull(null, filterListener)) return@setDelayedClickListener

                    filterListener?.onOrderStatusItemClick(OrderStatus.ALL.code)
                }
            }
        }
    }
}
