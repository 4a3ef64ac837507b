/*
 * Binds a product card in an Epoxy list: image, ad badge, name, prices, seller, and either a
 * bookmark count or a purchase count chosen by viewType. onBind copies the model's product,
 * trackers and liked state into the reused ProductBookmarkHolder. The holder sets its click
 * listeners once in onViewBound and reads those fields only when a click happens. Event-logging
 * options are built only when position is non-null, and both the card click and the onImpression
 * report need them along with product and tracker. Subclasses can change the output by overriding
 * isLiked, isOriginalPriceVisible and onBindExtras.
 */
package app.epoxy.item

import android.graphics.Paint
import android.view.View
import android.view.ViewParent
import androidx.core.view.isVisible
import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import app.bookmark.product.isBookmarked
import app.bookmark.product.productId
import app.common.ui.NumberFormatUtils
import app.data.mapper.toProductTableWithExtras
import app.extension.setDelayedClickListener
import app.image.ImageLoader
import app.model.response.ProductListData
import com.airbnb.epoxy.VisibilityState
import com.zenvarel.R
import com.zenvarel.databinding.EpoxyItemProductBookmarkCountBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import event.EventDispatcher
import product.analytics.ProductDetailEventLogger
import tracking.ProductEventMapper
import util.ColorUtils
import java.text.DecimalFormat

/**
 * 북마크 수 또는 구매 수를 표시하는 상품 모델
 */
abstract class ProductBookmarkModel: BindingEpoxyModel<ProductBookmarkModel.ProductBookmarkHolder>() {

    /**
     * Pixel values converted from 16 dp and 5 dp when the model is created; position parity in
     * onBind decides which side of the card gets which value.
     */
    val edgePadding = ColorUtils.dpToPx(16F)
    val innerPadding = ColorUtils.dpToPx(5F)

    @JvmField
    var product: ProductListData.CouponProduct? = null
    @JvmField
    var liked: Boolean = false
    @JvmField
    var position: Int? = null
    @JvmField
    var tracker: PaymentCallback? = null
    @JvmField
    var heartListener: ProductCallback? = null

    @JvmField
    var referrer: String? = null
    @JvmField
    var section: String? = null

    var isHighlighted: Boolean = false
    @JvmField
    var showOriginalPrice = true

    /**
     * Chooses the count line in onBind: 2 shows the bookmark count, 3 shows the purchase count,
     * and any other value hides tvCount.
     */
    @JvmField
    var viewType: Int = 2

    /** The card's list/grid toggle as the generated item stores it. */
    @JvmField
    var viewChange: Boolean = false

    open fun updatePreviousSize() {}

    /**
     * onBind calls these hooks instead of reading the fields directly, so a subclass can supply
     * its own liked state or its own rule for showing the original price.
     */
    open fun isLiked(): Boolean {
        return liked
    }

    open fun isOriginalPriceVisible(): Boolean {
        return showOriginalPrice
    }

    override fun inflateHolder(parent: ViewParent?): ProductBookmarkHolder {
        return ProductBookmarkHolder()
    }

    override fun onBind(holder: ProductBookmarkHolder) {
        val productHolder: ProductBookmarkHolder = holder as ProductBookmarkHolder
        // The holder keeps its own copy of liked, and the heart click listener uses it to work out
        // the toggled state.
        productHolder.liked = isLiked()
        productHolder.product = product
        productHolder.tracker = tracker
        productHolder.heartListener = heartListener
        // Holders are reused, so options is cleared here. It is only rebuilt below when position
        // is non-null, which keeps logging data from an earlier item from being reused for this
        // one.
        productHolder.onProductClick = null
        productHolder.options = null

        productHolder.viewBinding.apply {
            product?.let { product ->

                // 이미지 설정
                ImageLoader.displayImage(product.imageUrl, ivProduct)

                // 광고 표시
                ivAd.isVisible = product.isAd

                // 상품명 설정
                tvProductName.text = product.name

                // 판매 가능 여부(품절)
                clContent.isEnabled = product.isAvailable
                tvSoldOut.isVisible = product.isSoldOut

                // 원가, 판매가, 할인율 설정
                val listPrice = product.salePrice
                val salePercent = product.salePercent

                // With a zero discount only the sale price is shown, and the original price and
                // percent label are hidden. Any other value shows the percent and lets
                // isOriginalPriceVisible decide whether the original price appears.
                if(salePercent != 0) {
                    llOriginalPrice.isVisible = isOriginalPriceVisible()
                    tvProductSalePrice.text = NumberFormatUtils.formatNumber(listPrice)
                    tvProductPrice.text = NumberFormatUtils.formatNumber(product.listPrice)
                    tvSalePercent.apply {
                        isVisible = true
                        text = "$salePercent%"
                    }
                } else {
                    llOriginalPrice.isVisible = false
                    tvProductSalePrice.text = NumberFormatUtils.formatNumber(listPrice)
                    tvSalePercent.isVisible = false
                }


                // 스토어명
                tvSellerName.text = product.seller?.name

                // 북마크 표시
                if(product.isAvailable) {
                    when(viewType) {
                        2 -> {

                            // 북마크 수 표기 로직
                            val isServerBookmarked = product.wasBookmarked
                            // The count is only trusted as stored when both flags agree. When they
                            // differ, the count is moved one step toward the client state.
                            val isClientBookmarked = product.isBookmarked()
                            var bookmarkCount = product.bookmarkCount

                            run {
                                // Example: a count of 5 with server false and client true gives 6.
                                // Server true and client false with a count of 1 gives 0, which
                                // hides tvCount and returns from run before any text is set.
                                val currentCount = if(isServerBookmarked == isClientBookmarked) {
                                    bookmarkCount
                                } else {
                                    if(product.isBookmarked()) bookmarkCount + 1 else bookmarkCount - 1
                                }

                                if(currentCount > 0) {
                                    tvCount.isVisible = true
                                } else {
                                    tvCount.isVisible = false
                                    return@run
                                }

                                // bookmark 표기
                                if(isServerBookmarked != isClientBookmarked) {
                                    // Applies the same ±1 adjustment to bookmarkCount itself, so
                                    // the formatted text matches currentCount.
                                    bookmarkCount += if(product.isBookmarked()) 1 else -1
                                }

                                // 1,234 형태로 천단위 쉼표.
                                val formatted = DecimalFormat("#,##0").format(bookmarkCount)
                                tvCount.text = "$formatted"
                                // Puts the wish icon at the start of the count text.
                                tvCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ico_wish_s, 0, 0, 0)


                            }
                        }
                        3 -> {
                            val purchaseCount = product.purchaseCount
                            if(purchaseCount > 0) {
                                tvCount.isVisible = true
                                tvCount.text = "${NumberFormatUtils.formatCount(purchaseCount)}개 구매중"
                                // Clears the drawables because a reused holder may still show the
                                // wish icon from a viewType 2 binding.
                                tvCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            } else {
                                tvCount.isVisible = false
                            }
                        }
                        else -> {
                            tvCount.isVisible = false
                        }
                    }
                } else {
                    tvCount.isVisible = false
                }

                // 북마크 버튼 표시
                lottieHeart.visibility = if (isLiked()) View.VISIBLE else View.GONE
                // Both views follow isLiked(), so lottieHeart is visible only for liked items.
                ibtnHeart.isSelected = isLiked()

                position?.let { position ->
                    // 좌우 패딩 추가
                    when {
                        // Even positions get edgePadding on the left and innerPadding on the
                        // right, and odd positions the reverse. For example, position 3 gets 5 dp
                        // on the left and 16 dp on the right.
                        position%2 == 0 -> {
                            clProduct.setPadding(
                                edgePadding,
                                0,
                                innerPadding,
                                0
                            )
                        }
                        else -> {
                            clProduct.setPadding(
                                innerPadding,
                                0,
                                edgePadding,
                                0
                            )
                        }
                    }

                    // Subclass hook, called only when position is set and after the common views
                    // are filled, so an override can adjust them.
                    onBindExtras()

                    tvIndex.isVisible = false

                    // Builds the options read by the click handler and onVisibilityStateChanged.
                    // listPosition takes position unchanged, referrer and section fill referral
                    // levels 4 and 5, and the other referral and store fields are set to null.
                    productHolder.options = ProductEventMapper.toEventBuilder(product).apply {
                        listPosition = position + 0
                        referralLevel1 = null
                        referralLevel4 = referrer
                        referralLevel2 = null
                        sortOption = null
                        referralLevel5 = section
                        storeType = null
                        isAdminDisplayed = product.isAdminDisplayed
                    }
                }


            }
        }
    }

    open fun onBindExtras() {
        // override
    }

    override fun onUnbind(holder: ProductBookmarkHolder) {
    }

    /**
     * Reads everything from the holder rather than the model, so it reports whatever onBind last
     * stored there.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: ProductBookmarkHolder) {
        val productHolder: ProductBookmarkHolder = holder as ProductBookmarkHolder
        // 전체 노출 상태
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            // Only a full impression is reported; partial visibility states are ignored.
            val product = productHolder.product
            val options = productHolder.options
            val tracker = productHolder.tracker
            if (product != null && options != null && tracker != null) {
                tracker.onImpression(product, options, null)
            }

            // The impression URL goes to onPaymentError without needing options, so it still fires
            // for items bound without a position.
            val impressionUrl = productHolder.product?.impressionUrl
            val impressionTracker = productHolder.tracker
            if (impressionUrl != null && impressionTracker != null) {
                impressionTracker.onPaymentError(impressionUrl)
            }
        }
    }

    /**
     * Keeps the data from the latest bind. Its listeners, set once in onViewBound, read these
     * fields only when clicked, so they always act on the most recent values.
     */
    class ProductBookmarkHolder:
        ViewBindingHolder<EpoxyItemProductBookmarkCountBinding>(EpoxyItemProductBookmarkCountBinding::bind) {
        var product: ProductListData.CouponProduct? = null
        var options: ProductDetailEventLogger.Builder? = null

        var tracker: PaymentCallback? = null
        var heartListener: ProductCallback? = null

        var liked: Boolean = false

        var onProductClick: ((String) -> Unit)? = null


        override fun onViewBound() {
            viewBinding.apply {

                // 원가 취소선
                tvProductPrice.paintFlags = tvProductPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags, as done for tvProductPrice
                // above, keeps the other paint flags and adds the strike-through.
                tvWon.paintFlags = tvWon.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                root.setDelayedClickListener {
                    // A click does nothing unless the last bind set product, options and tracker,
                    // and options in turn needs a non-null position.
                    if(product == null || options == null || tracker == null) return@setDelayedClickListener

                    // If productId is null, only the onProductClick callback is skipped and click
                    // logging still runs.
                    product?.let { product ->
                        product.productId?.let { productId -> onProductClick?.invoke(productId) }

                        options?.let { options ->
                            EventDispatcher.logClick(tracker ?: return@setDelayedClickListener, options, product)
                            // After the click is logged, linkUrl is passed to onPaymentError; a
                            // null linkUrl ends the handler at this point.
                            tracker?.onPaymentError(product.linkUrl ?: return@setDelayedClickListener)
                        }
                    }




                }

            }
            viewBinding.apply {
                ibtnHeart.setDelayedClickListener {
                    // The product is converted into the listener's parameters first; with no
                    // product, the click does nothing.
                    val params = product?.toProductTableWithExtras() ?: return@setDelayedClickListener
                    // The button is flipped from the liked value stored at bind time, and the
                    // animation plays only when going from not liked to liked. The listener
                    // receives the pre-click liked value.
                    heartListener?.let { listener ->
                        ibtnHeart.isSelected = !liked
                        lottieHeart.visibility = if (liked) View.GONE else View.VISIBLE
                        if (!liked) lottieHeart.playAnimation()
                        listener.onProductLoaded(params, liked, null)
                    }
                }
            }
        }
    }
}
