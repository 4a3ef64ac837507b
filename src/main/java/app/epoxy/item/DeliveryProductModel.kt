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
import date.DateFormatter
import dimen.dpToPx
import event.dispatch
import app.common.ui.NumberFormatUtils
import app.image.ImageLoader
import message.showMessage
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData.ProductItem
import text.ParseUtil
import text.replaceText
import text.textEquals
import ui.setDelayedClickListener
import tt.ArrayUtils

@EpoxyModelClass
abstract class DeliveryProductModel : BindingEpoxyModel() {
    @EpoxyAttribute
    var product: DeliveryProductData? = null

    @EpoxyAttribute
    var wideLayout: Boolean = false

    override fun inflateHolder(parent: ViewParent) = DeliveryProductViewHolder()

    override fun onBindHolder(holder: ViewBindingHolder<*>) {
        // Every field the click handler reads is reassigned here, because Epoxy reuses holders
        // across models and stale values would act on the wrong product.
        val holder = holder as DeliveryProductViewHolder
        // Clearing request on every bind means an image tap does nothing until request is set
        // again after this bind.
        holder.request = null
        holder.item = product?.productItem
        holder.viewBinding.also { binding ->
            product?.let {
                binding.tvDeliveryState.text = it.deliveryState
                // the first operand is always null here
                val isFast = textEquals(null, "fast")
                binding.tvArrive.run {
                    if (isFast && !it.option?.arrivalDate.isNullOrEmpty() && it.isArrived) {
                        val leftTime =
                            it.option?.arrivalDate?.let { date -> ParseUtil.parseDateMillis(date) } ?: 0L
                        visibility = View.VISIBLE
                        text = "${DateFormatter.formatDate(leftTime)} 도착 완료"
                    } else {
                        visibility = View.GONE
                    }
                }

                it.productItem?.let { item ->
                    ImageLoader.displayImage(item.imageUrl, binding.sdvDelivery)
                    binding.tvContent.text = item.productName
                    binding.tvOption.text =
                        "${item.optionText?.replaceText("/", " / ")} / 수량 ${item.quantity}개"

                    // The shipping fee is counted per unit: price 10000, fee 2500, quantity 2
                    // gives 25000 won.
                    binding.tvPrice.text =
                        NumberFormatUtils.formatWon((item.price + item.shippingFee) * item.quantity)
                }
            }
            // Padding is set in both branches so a recycled view never keeps the other layout's
            // padding: wide is 16dp sides and 30dp bottom, otherwise 12dp sides and bottom, top
            // always 0.
            binding.rlRoot.run {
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

    override fun onUnbind(holder: ViewBindingHolder<*>) = Unit

    class DeliveryProductViewHolder :
        ViewBindingHolder<EpoxyItemDeliveryProductBinding>(EpoxyItemDeliveryProductBinding::bind) {
        var item: ProductItem? = null
        var request: PaymentCallback? = null

        override fun onViewBound() = viewBinding.sdvDelivery.setDelayedClickListener {
            val product = item
            val callback = request
            // This guard is what lets the non-null assertions below hold.
            if (ArrayUtils.anyNull(product, callback)) return@setDelayedClickListener
            product!!
            callback!!
            // A deleted product shows a message instead of opening its detail.
            if (product.isDeleted) {
                viewBinding.sdvDelivery.context.showMessage("삭제된 상품입니다.")
            } else {
                callback.dispatch(
                    ProductDetailEventLogger.Builder(
                        product.rawProductId
                    ).setName(product.productName)
                        .setPrice(product.price.toString())
                )
            }
        }
    }
}
