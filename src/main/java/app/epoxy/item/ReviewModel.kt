/*
 * Binds one review row in an Epoxy list: author, date, text, option, star rating, like count, a
 * report action and, for photo reviews, a paged image viewer with a dot indicator. onBind copies
 * the model's attributes into the holder, whose listeners are set up once in onViewBound and read
 * those holder fields when clicked or paged. The photo page lives in a shared ItemCache: the page
 * callback writes it, and the next onBind restores it with setCurrentItem. Like clicks update the
 * button's label and selection locally and then notify the ProductCallback.
 */
package app.epoxy.item

import android.graphics.Typeface
import android.view.View
import android.view.ViewParent
import androidx.viewpager2.widget.ViewPager2
import app.bridge2.ProductCallback
import app.bridge2.WebViewCallback
import app.extension.setDelayedClickListener
import app.model.response.ReviewsBean
import app.page.MainViewModel
import app.util.DateFormatter
import app.ui.phonecertify.FadePageTransformer
import app.util.ColorUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import com.zenvarel.databinding.FItem1ReviewBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import org.koin.core.component.KoinComponent
import app.epoxy.item.ReviewModel.ReviewViewHolder

@EpoxyModelClass
abstract class ReviewModel : BindingEpoxyModel<ReviewViewHolder>(), KoinComponent {
    @JvmField
    @EpoxyAttribute var review: ReviewsBean? = null
    @JvmField
    @EpoxyAttribute var reviewId: String? = null
    @JvmField
    @EpoxyAttribute var sourceId: String? = null
    @JvmField
    @EpoxyAttribute var screenName: String? = null
    @JvmField
    @EpoxyAttribute var liked : Boolean = false
    @JvmField
    @EpoxyAttribute var expandable : Boolean = false
    @JvmField
    @EpoxyAttribute var likeListener: ProductCallback? = null
    @JvmField
    @EpoxyAttribute var trackingParams: WebViewCallback? = null
    @JvmField
    @EpoxyAttribute var positionCache: ItemCache? = null
    @JvmField
    @EpoxyAttribute var reportListener: ((productId : String?) -> Unit)? = null
    @JvmField
    @EpoxyAttribute var hideActions : Boolean = false
    @JvmField
    @EpoxyAttribute var hideUnderline : Boolean = false
    @JvmField
    @EpoxyAttribute var navigator : MainViewModel? = null
    override fun inflateHolder(parent: ViewParent?): ReviewViewHolder {
        return ReviewViewHolder()
    }

    override fun onBind(holder: ReviewViewHolder) {
        // holder.sourceId is filled from reviewId and holder.screenName from sourceId. The click
        // handlers pass these copies on, so they always reflect the latest bind.
        holder.run {
            review = this@ReviewModel.review
            sourceId = this@ReviewModel.reviewId
            screenName = this@ReviewModel.sourceId
            liked = this@ReviewModel.liked
            expandable = this@ReviewModel.expandable
            likeListener = this@ReviewModel.likeListener
            positionCache = this@ReviewModel.positionCache
            reportListener = this@ReviewModel.reportListener
        }

        holder.viewBinding.run {
            // Nothing below runs when review is null, so the view then keeps whatever it last
            // showed.
            review?.run {
                tvDate.text = DateFormatter.formatDate(createdTime)
                user?.let { tvTitle.text = it.name }
                viewUnderline.visibility = if(!hideUnderline) View.VISIBLE else View.GONE
                // Rating, option, indicator and photo pager start hidden and are shown again only
                // when the data below calls for it, so a recycled view does not carry them over
                // from another review.
                rbStar.visibility = View.GONE
                tvSatisfying.visibility = View.GONE
                circleIndicator.visibility = View.GONE
                vpPhoto.visibility = View.GONE

                llOption.visibility = View.GONE
                // When isLiked is true the label shows likeCount unchanged, otherwise likeCount +
                // 1; for likeCount 5 that is 5 or 6.
                val count = if(isLiked == true) likeCount else likeCount+1
                btnLikeUser.text = "$count"
                btnLikeUser.isSelected = liked

                // A non-empty optionName such as "Red/M" is shown as "Red / M"; a null or empty
                // one leaves the option row hidden.
                if(product?.optionName?.isEmpty() == false) { tvSpec.text = product?.optionName?.replace("/", " / "); llOption.visibility = View.VISIBLE }

                evaluation?.run {
                    // A satisfaction of 0 leaves the stars and label hidden.
                    if(satisfaction != 0){
                        rbStar.visibility = View.VISIBLE
                        tvSatisfying.visibility = View.VISIBLE
                        rbStar.rating = satisfaction.toFloat()
                    }
                }

                // This runs after the option check, so the user's own review never shows the
                // option row.
                if(isOwnReview) llOption.visibility = View.GONE

               if(hideActions) {
                   tvDot.visibility = View.GONE
                   tvReport.visibility = View.GONE
               }else{
                   tvDot.visibility = View.VISIBLE
                   tvReport.visibility = View.VISIBLE
               }

              tvReview.text = text

                // Only a type equal to "photo", ignoring case, shows the pager, and the adapter is
                // configured only when images is non-null.
                if(type.equals("photo", ignoreCase = true)) {
                    vpPhoto.visibility = View.VISIBLE
                    if(!arrayOf<Any?>(images).contains(null)) {
                        images!!.run {
                            // The holder's single adapter is reattached and refreshed on each
                            // bind. It receives the review, the model's sourceId and screenName,
                            // and trackingParams as its mainViewModel, with no click listener.
                            val adapter = holder.pagerAdapter
                            vpPhoto.adapter = adapter
                            adapter.apply {
                                this.review = this@ReviewModel.review
                                this.reviewId = this@ReviewModel.sourceId
                                this.screenName = this@ReviewModel.screenName
                                this.onClickListener = null
                                this.mainViewModel = this@ReviewModel.trackingParams
                                this.notifyDataSetChanged()
                            }

                            // With one image the dot indicator stays hidden. The dots are rebuilt
                            // and the saved page restored only when a positionCache is set.
                            if (count() > 1) {
                                circleIndicator.visibility = View.VISIBLE
                                positionCache?.let { cache->
                                    circleIndicator.dotMarginLeft = ColorUtils.dpToPx(4f)
                                    circleIndicator.dotMarginRight = ColorUtils.dpToPx(0f)
                                    circleIndicator.animatedDotMarginLeft = ColorUtils.dpToPx(4f)
                                    circleIndicator.animatedDotMarginRight = ColorUtils.dpToPx(0f)

                                    circleIndicator.selectedDotRes = R.drawable.ic_ellipse_selected
                                    circleIndicator.unselectedDotRes = R.drawable.ic_ellipse_unselected
                                    circleIndicator.setTotalCount(count())
                                    circleIndicator.setDotImageSize(8f)
                                    circleIndicator.rebuildDots()
                                    // false jumps without animation; the cached position was
                                    // written by the holder's page callback.
                                    vpPhoto.setCurrentItem(cache.position, false)
                                }

                            }
                        }
                    }
                }

            }

        }

    }

    override fun unbind(holder: ReviewViewHolder) {

        // careful when nulling anything here - unbind() will be called whenever this ViewModel is
        // bound and then scrolled off screen and recycled. Binding will then be called again when
        // the model goes back on screen. You probably don't want to null out your data here because
        // of that. Instead only release resources that could cause leaks if this model stays in
        // memory, such as listeners or image memory.
    }

    data class ItemCache(var position : Int = 1)
    class ReviewViewHolder : ViewBindingHolder<FItem1ReviewBinding>(FItem1ReviewBinding::bind) {
        var review: ReviewsBean? = null
        var sourceId: String? = null
        var screenName: String? = null
        var expandable : Boolean = false
        var liked : Boolean = false
        var likeListener: ProductCallback? = null
        var positionCache: ItemCache? = null
        var reportListener: ((productId : String?) -> Unit)? = null

        /**
         * One adapter per holder, reused by every bind of this view.
         */
        val pagerAdapter = CouponListAdapter()
        override fun onViewBound() {
            viewBinding.run {

                val transformer = FadePageTransformer()
                vpPhoto.setPageTransformer(transformer)

                val listener = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Storing the page in positionCache lets the next onBind restore it; the
                        // indicator dot and the adapter's currentPosition follow the same index.
                        positionCache?.position = position
                        circleIndicator.selectDot(position)
                        pagerAdapter.currentPosition = position
                    }
                }
                vpPhoto.registerOnPageChangeCallback(listener)

                // Acts only when likeListener, review and its id are all set. The selection
                // becomes the opposite of the liked value copied at bind, and the count is rebuilt
                // from the same base as onBind, plus or minus one. For likeCount 5 with isLiked
                // true, selecting shows 6 and deselecting shows 4.
                btnLikeUser.setDelayedClickListener {
                    val callback = likeListener
                    val item = review
                    val id = item?.id
                    if(!arrayOf(callback, item, id).contains(null)) {
                        btnLikeUser.isSelected = !liked
                        var count: Int? = null
                        val selected = btnLikeUser.isSelected
                        if(selected) {
                            btnLikeUser.setTypeface(btnLikeUser.getTypeface(), Typeface.BOLD);
                            review?.run {
                                count = (if(isLiked == true) likeCount else likeCount + 1) + 1
                            }
                        }
                        else {
                            btnLikeUser.setTypeface(Typeface.create(btnLikeUser.getTypeface(), Typeface.NORMAL));
                            review?.run {
                                count = (if(isLiked == true) likeCount else likeCount + 1) - 1
                            }
                        }
                        btnLikeUser.text = count.toString()
                        // When expandable is set, onLikeClick also receives the review and the
                        // holder's sourceId and screenName; otherwise onLikeToggle gets only the
                        // id. Both receive liked as copied at bind, not the new selection.
                        if(expandable) callback!!.onLikeClick(id!!, liked, item!!, sourceId, screenName) else callback!!.onLikeToggle(id!!, liked)
                    }
                }

                // The report callback receives the review's id, or null when no review is bound.
                tvReport.setDelayedClickListener {
                    reportListener?.invoke(review?.id)
                }

            }
        }

    }
}
