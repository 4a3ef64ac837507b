/*
 * Epoxy model and holder for one review row, showing product info, point status, rating, like
 * count and an optional photo pager. onBind copies the model's attributes onto the holder. The
 * holder's listeners, set up in onViewBound, read those holder fields when a click or page change
 * happens. ItemCache is one mutable object shared by model and holder: the pager writes the
 * selected page into it, and a later bind restores that page. Attributes marked DoNotHash are left
 * out of Epoxy's model diffing, so new callback instances alone do not mark the model as changed.
 */
package app.epoxy.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import androidx.viewpager2.widget.ViewPager2
import app.banner.ZoomAdapter
import app.bridge2.CartCallback
import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import tt.ArrayUtils
import app.extension.dpToPx
import app.extension.setDelayedClickListener
import app.util.DateFormatter
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean
import app.navigation.onReviewClick
import product.analytics.ProductDetailEventLogger
import app.ui.phonecertify.FadePageTransformer
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.databinding.FItem1MyReviewBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.ReviewEpoxyModel.ReviewHolder

@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
abstract class ReviewEpoxyModel : BindingEpoxyModel<ReviewHolder>() {
    @EpoxyAttribute
    @JvmField
    var review: ReviewsBean? = null

    @EpoxyAttribute
    @JvmField
    var clickHandler: ProductCallback? = null

    @EpoxyAttribute
    @JvmField var isBookMark: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField var itemCache: ItemCache? = null

    @EpoxyAttribute
    @JvmField var isLastItem: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField var goToDialogEvent: CartCallback? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var bundleCallback: ((Bundle) -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField var goToProductEvent: PaymentCallback? = null

    /** The attributes above under the names this model's code reads them by. */
    var buttonSelected: Boolean
        get() = isBookMark
        set(value) { isBookMark = value }
    var cache: ItemCache?
        get() = itemCache
        set(value) { itemCache = value }
    var hideBottom: Boolean
        get() = isLastItem
        set(value) { isLastItem = value }
    var moreClickAction: CartCallback?
        get() = goToDialogEvent
        set(value) { goToDialogEvent = value }
    var productAction: PaymentCallback?
        get() = goToProductEvent
        set(value) { goToProductEvent = value }

    override fun inflateHolder(parent: ViewParent?): ReviewHolder { return ReviewHolder() }

    /**
     * Keeps its own copies of the bound values because its listeners are created once and must see
     * whichever review and callbacks the latest bind assigned.
     */
    class ReviewHolder : ViewBindingHolder<FItem1MyReviewBinding>(FItem1MyReviewBinding::bind) {
        var review: ReviewsBean? = null
        var cache: ItemCache? = null
        /**
         * One ZoomAdapter per holder. onBind replaces its items rather than creating a new
         * adapter.
         */
        val adapter = ZoomAdapter()
        var moreClickAction: CartCallback? = null
        var bundleCallback: ((Bundle) -> Unit)? = null
        var productAction: PaymentCallback? = null
        override fun onViewBound() {
            view.vpPhoto.adapter = adapter
            val transformer = FadePageTransformer()
            view.vpPhoto.setPageTransformer(transformer)
            view.vpPhoto.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Records the page in the shared cache so that rebinding this review can
                    // return to it.
                    cache?.position = position
                    view.circleIndicator.updateSelection(position)
                }
            })
            view.ivMore.setDelayedClickListener {
                // The wrapper reads bundleCallback only when the bundle arrives, so a callback
                // replaced by a later bind still receives it.
                moreClickAction?.onCouponApplied(ReviewBundleCallback(this))
            }
            view.clProduct.setDelayedClickListener {
                val p = review?.product
                val builder = if (review != null && p != null) {
                    // The logger is keyed by parentId when that is non-blank, and by id otherwise.
                    // No builder is made when the review or its product is null.
                    ProductDetailEventLogger.Builder(if (p.parentId.isNullOrBlank()) p.id else p.parentId).apply {
                        productId = p.name
                        salePrice = p.sellerId
                    }
                } else {
                    null
                }
                if (ArrayUtils.anyNull(null, productAction, builder).not()) {
                    productAction!!.onReviewClick(productBuilder = builder!!)
                }
            }
        }
    }

    /**
     * Copies the callbacks and cache first so the holder's listeners act on this row. The views
     * are then filled only when review is non-null.
     */
    override fun onBind(viewHolder: ReviewHolder) {
        viewHolder.review = review
        viewHolder.cache = cache
        viewHolder.moreClickAction = moreClickAction
        viewHolder.bundleCallback = bundleCallback
        viewHolder.productAction = productAction

        val r = review

        viewHolder.view.apply {
            r?.let {
                val ds = it.createdTime
                // A missing or non-numeric createdTime falls back to 0L, so "abc" is formatted as
                // time 0.
                val l = ds?.toLongOrNull() ?: 0L
                val dateFormatted = DateFormatter.formatDate(l)
                tvDate.text = dateFormatted
                tvProductName.text = it.product?.name
                sdvProduct.setImageURI(it.product?.imageThumbnailUrl)
                // The bottom view is gone for the last item and visible for every other item.
                viewBottom.visibility = if (!hideBottom) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val pointStatus = it.pointStatus
                // Only the code PS03 gets the first color. Any other code, or a null status, gets
                // the second.
                val color = if (pointStatus?.code == "PS03") {
                    "#FF5166"
                } else {
                    "#7A7F86"
                }
                tvPointStatus.setTextColor(Color.parseColor(color))
                tvPointStatus.text = "포인트 ${pointStatus?.name}"
                // All optional parts start hidden on each bind because the holder may be reused
                // from a row that showed them. The checks below turn back on only what this review
                // has.
                circleIndicator.visibility = View.GONE
                vpPhoto.visibility = View.GONE
                llOption.visibility = View.GONE
                rbStar.visibility = View.GONE
                tvSatisfying.visibility = View.GONE
                val product = it.product
                val optionName = product?.optionName
                if (optionName?.isNotEmpty() == true) {
                    // Spaces are put around each slash, so "Red/XL" becomes "Red / XL".
                    val formatOption = optionName.replace("/", " / ")
                    tvSpec.text = formatOption
                    llOption.visibility = View.VISIBLE
                }
                val eva = it.evaluation
                if (eva != null) {
                    // An unparsable satisfaction counts as 0, and 0 keeps the stars and label
                    // hidden. A value of "4.5" shows 4.5 stars.
                    val satisfaction = eva.satisfaction.toFloatOrNull() ?: 0f
                    if (satisfaction != 0f) {
                        rbStar.visibility = View.VISIBLE
                        tvSatisfying.visibility = View.VISIBLE
                        rbStar.rating = satisfaction
                    }
                }
                tvReview.text = it.description
                val likes = it.adjustedLikeCount()
                // Counts above 999 are capped in the text: 1500 shows as 999+, while 999 shows as
                // 999.
                val countText = when {
                    likes > 999 -> "999+명에게 도움이 됐어요."
                    else -> "${likes}명에게 도움이 됐어요."
                }
                btnLikeUser.text = countText
                // The like button's selected state mirrors isBookMark through the buttonSelected
                // alias.
                btnLikeUser.isSelected = buttonSelected
                // Matches photo in any letter case, so PHOTO also shows the pager.
                if (it.type.equals("photo", ignoreCase = true)) {
                    val imageList = it.images
                    if (ArrayUtils.anyNull(null, imageList).not()) {
                        vpPhoto.visibility = View.VISIBLE
                        // The whole item list is replaced, so the entire adapter is refreshed.
                        viewHolder.adapter.items = imageList!!
                        viewHolder.adapter.notifyDataSetChanged()
                        // A single image shows the pager without dots. The indicator appears only
                        // from two images up.
                        if (imageList.size > 1) {
                            circleIndicator.visibility = View.VISIBLE
                            circleIndicator.setTotalCount(imageList.size)
                            circleIndicator.apply {
                                // Dot styling and the page restore run only when a cache is bound.
                                // setCurrentItem with false jumps to the saved page without a
                                // scroll animation.
                                cache?.let { cs ->
                                    marginLeft = 4f.dpToPx()
                                    marginTop = 0f.dpToPx()
                                    marginRight = 4f.dpToPx()
                                    marginBottom = 0f.dpToPx()
                                    selectedDrawable =
                                        com.zenvarel.R.drawable.ic_ellipse_selected
                                    unselectedDrawable =
                                        com.zenvarel.R.drawable.ic_ellipse_unselected
                                    setDotImageSize(8f)
                                    rebuildDots()
                                    vpPhoto.setCurrentItem(cs.position, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    override fun onUnbind(viewHolder: ReviewHolder) { }

    /**
     * Passed by reference to the holder in onBind, so page writes from the pager land on the same
     * object the model holds. It starts at page 0.
     */
    data class ItemCache(var position: Int = 0)
}
