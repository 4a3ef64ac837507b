/*
 * Binds product card data (image, name, seller, price, sale percent, sold-out state, like state)
 * to a fixed-width card and passes card, heart and recycle events to model callbacks. The model
 * copies its callbacks into the holder on each bind, and the holder's click listeners, attached
 * once in bindView, call those callbacks. Through ActionCallback.run the holder calls the recycle
 * callback. A heart tap asks onHeartToggle for the new state, then updates the button and
 * animation locally.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ui.NumberFormatUtils
import app.extension.setDelayedClickListener
import app.image.ImageLoader
import app.ui.phonecertify.ActionCallback
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvarel.R
import app.util.ColorUtils
/**
 * 상품 카드 Epoxy 모델
 */
abstract class ProductCardModel :
    EpoxyModelWithHolder<ProductCardModel.ProductCardHolder>() {
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var productName: String? = null
    /**
     * When null, the bind leaves the heart button and animation as they were.
     */
    @JvmField
    var liked: Boolean? = null
    @JvmField
    var finalPrice: String? = null
    /**
     * A value of 0 hides the sale label; any other value is shown as text like "15%".
     */
    @JvmField
    var salePercent: Int = 0
    @JvmField
    var sellerName: String? = null
    /**
     * When null, the enabled state and sold-out label are left as they were; false shows the
     * sold-out label.
     */
    @JvmField
    var contentEnabled: Boolean? = null
    @JvmField
    var onProductClick: (() -> Unit)? = null
    @JvmField
    var onRecycle: (() -> Unit)? = null
    /**
     * Returns the new liked state, which the holder applies; a null result keeps the stored state.
     */
    @JvmField
    var onHeartToggle: (() -> Boolean)? = null

    override fun createNewHolder(parent: ViewParent): ProductCardHolder = ProductCardHolder()

    override fun bind(holder: ProductCardHolder) {
        holder.productClickListener = onProductClick
        holder.heartToggleListener = onHeartToggle
        holder.recycleListener = onRecycle

        ImageLoader.displayImage(imageUrl, holder.productImage)
        holder.productNameView.text = productName
        holder.sellerNameView.text = sellerName

        contentEnabled?.let {
            holder.contentLayout.isEnabled = it
            holder.soldOutText.visibility = if (it.not()) View.VISIBLE else View.GONE
        }

        // The price arrives as a String and is passed to formatNumber unchanged.
        holder.finalPriceView.text = NumberFormatUtils.formatNumber(finalPrice)
        holder.salePercentView.visibility = if (salePercent != 0) View.VISIBLE else View.GONE
        // The text is set even when hidden, so salePercent 0 writes "0%" into the invisible view.
        holder.salePercentView.text = "${salePercent}%"

        // Stored on the holder so a heart tap can re-apply it when the toggle callback is missing
        // or returns null.
        holder.liked = liked
        liked?.let { isLiked ->
            holder.heartAnimation.visibility = if (isLiked) View.VISIBLE else View.GONE
            holder.heartButton.isSelected = isLiked
        }
    }

    /**
     * Finds its child views once in bindView; the model fills them and replaces the listener
     * fields on each bind.
     */
    class ProductCardHolder : EpoxyHolder(), ActionCallback {
        lateinit var outerLayout: ConstraintLayout
        lateinit var salePercentView: TextView
        lateinit var productImage: SimpleDraweeView
        lateinit var sellerNameView: TextView
        var liked: Boolean? = null
        lateinit var productNameView: TextView
        lateinit var finalPriceView: TextView
        lateinit var heartButton: ImageButton
        lateinit var heartAnimation: LottieAnimationView
        lateinit var contentLayout: ConstraintLayout
        lateinit var soldOutText: TextView
        lateinit var itemView: View
        var productClickListener: (() -> Unit)? = null
        var recycleListener: (() -> Unit)? = null
        var heartToggleListener: (() -> Boolean)? = null

        /**
         * Runs the recycle callback supplied by the model.
         */
        override fun run() {
            recycleListener?.invoke()
        }

        override fun bindView(itemView: View) {
            this.itemView = itemView
            outerLayout = itemView.findViewById(R.id.outerLayout)
            val innerRoot: ConstraintLayout = itemView.findViewById(R.id.rootLayout)
            salePercentView = itemView.findViewById(R.id.tv_sale_percent)
            productImage = itemView.findViewById(R.id.ivProduct)
            sellerNameView = itemView.findViewById(R.id.tv_seller_name)
            productNameView = itemView.findViewById(R.id.tv_product_name)
            finalPriceView = itemView.findViewById(R.id.tv_final_price)
            heartButton = itemView.findViewById(R.id.ibtn_heart)
            heartAnimation = itemView.findViewById(R.id.lottie_heart)
            contentLayout = itemView.findViewById(R.id.cl_content)
            soldOutText = itemView.findViewById(R.id.tv_sold_out)

            // Card width is screenWidth() divided by 2.75 and truncated; for 1080 this gives 392.
            val size = (ColorUtils.screenWidth() / 2.75).toInt()
            outerLayout.layoutParams.width = size

            itemView.setDelayedClickListener {
                productClickListener?.invoke()
            }

            // The stored liked value is updated from the toggle result first, then used to set the
            // selected state and animation; the animation plays only when liked becomes true.
            heartButton.setDelayedClickListener {
                heartToggleListener?.invoke()?.let { liked = it }
                liked?.let {
                    heartButton.isSelected = it
                    heartAnimation.visibility = if (it) View.VISIBLE else View.GONE
                    if (it) heartAnimation.playAnimation()
                    liked = it
                }
            }
        }
    }
}
