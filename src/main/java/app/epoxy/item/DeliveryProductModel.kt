/*
 * Shows one delivered product line of an order: its status, a fast-delivery arrival line, a
 * thumbnail, the name, the option and the total price, with padding chosen by layout width.
 * Binding stores the callback and the product item on the holder and fills the views from
 * DeliveryProductData. The thumbnail's listener reads those holder fields only when tapped, then
 * either shows a deleted-product message or passes an event builder for that product to the
 * callback.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import product.analytics.ProductDetailEventLogger
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.bridge2.PaymentCallback
import com.zenvarel.databinding.EpoxyItemDeliveryProductBinding
import app.util.DateFormatter
import app.extension.dpToPx
import app.common.ui.NumberFormatUtils
import app.image.ImageLoader
import util.showMessage
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData.ProductItem
import android.text.TextUtils.equals as textEquals
import app.extension.setDelayedClickListener
import androidx.viewbinding.ViewBinding

@EpoxyModelClass
abstract class DeliveryProductModel : BindingEpoxyModel<DeliveryProductModel.DeliveryProductViewHolder>() {
    @EpoxyAttribute
    @JvmField
    var product: DeliveryProductData? = null

    @EpoxyAttribute
    @JvmField
    var wideLayout: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var paymentCallback: PaymentCallback? = null

    override fun inflateHolder(parent: ViewParent?) = DeliveryProductViewHolder()

    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        val holder = holder as DeliveryProductViewHolder
        // request is taken from this model's callback on every bind, so an image tap acts for
        // the product bound here.
        holder.request = paymentCallback
        holder.item = product?.product
        holder.viewBinding.also { binding ->
            product?.let {
                binding.tvDeliveryState.text = it.statusName
                // the line's own delivery type, beside the schedule that gives the arrival date
                val isFast = textEquals(it.deliveryInfo?.deliveryType, "fast")
                binding.tvArrive.run {
                    // The arrival line needs three things: the fast delivery type, a non-empty
                    // arrival date and a finished line. If any one is missing the line is hidden
                    // with GONE, so it takes no space. A null delivery type never equals "fast".
                    if (isFast && !it.deliveryInfo?.schedule?.arrivalDate.isNullOrEmpty() && it.isDone) {
                        val leftTime =
                            it.deliveryInfo?.schedule?.arrivalDate?.let { date -> date.toLongOrNull() } ?: 0L
                        visibility = View.VISIBLE
                        text = "${DateFormatter.formatDate(leftTime)} 도착 완료"
                    } else {
                        visibility = View.GONE
                    }
                }

                it.product?.let { item ->
                    ImageLoader.displayImage(item.imageThumbnailUrl, binding.sdvDelivery)
                    binding.tvContent.text = item.name
                    // Spaces are added around each slash in the option name, e.g. "Red/L" becomes
                    // "Red / L", and the quantity follows.
                    binding.tvOption.text =
                        "${item.optionName?.replace("/", " / ")} / 수량 ${item.qty}개"

                    // The option's added price is counted per unit: price 10000, option 2500,
                    // quantity 2 gives 25000 won.
                    binding.tvPrice.text =
                        NumberFormatUtils.formatWon((item.salePrice + item.optionAddPrice) * item.qty)
                }
            }
            binding.rlRoot.run {
                // Wide layouts get 16 dp on each side and 30 dp at the bottom; otherwise the sides
                // and bottom get 12 dp. Top padding is 0 in both cases.
                if (wideLayout) {
                    val side = 16f.dpToPx()
                    setPadding(side, 0, side, 30f.dpToPx())
                } else {
                    val side = 12f.dpToPx()
                    setPadding(side, 0, side, side)
                }
            }
        }
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) = Unit

    class DeliveryProductViewHolder :
        ViewBindingHolder<EpoxyItemDeliveryProductBinding>(EpoxyItemDeliveryProductBinding::bind) {
        var item: ProductItem? = null
        var request: PaymentCallback? = null

        override fun onViewBound() = viewBinding.sdvDelivery.setDelayedClickListener {
            val product = item
            val callback = request
            // A tap does nothing if the last bind had no product or no callback.
            if (arrayOf(product, callback).contains(null)) return@setDelayedClickListener
            product!!
            callback!!
            if (product.isDelete) {
                showMessage("삭제된 상품입니다.")
            } else {
                callback.onPaymentRequested(
                    ProductDetailEventLogger.Builder(
                        product.parentId ?: product.id
                    ).apply { productName = product.name }
                        .apply { salePrice = product.salePrice.toString() }, null, null, null, null
                )
            }
        }
    }
}
