/*
 * Epoxy model that shows a store name with horizontal padding of 16dp when wide and 12dp
 * otherwise. onBind copies the text and store code into the holder. It also resets the holder's
 * checked flag and action handler to false and null. The holder's click listener is set once, when
 * its view is bound, and reads those fields only at click time. It then reports a
 * StoreTrackingData built from them to the handler.
 */
package app.epoxy.item

import android.view.ViewParent
import app.bridge2.CouponCallback
import app.databinding.EpoxyItemStoreTextBinding
import app.extension.setDelayedClickListener
import app.extension.dpToPx
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import product.analytics.StoreEventLogger.StoreTrackingData

@EpoxyModelClass
abstract class StoreTextModel : BindingEpoxyModel<StoreTextModel.Holder>() {

    @EpoxyAttribute
    @JvmField
    var text: String? = null

    @EpoxyAttribute
    @JvmField
    var storeCode: String? = null

    @EpoxyAttribute
    @JvmField
    var isWide: Boolean = false

    override fun inflateHolder(parent: ViewParent?): Holder = Holder()

    override fun onBind(holder: Holder) {
        holder.text = text
        holder.storeCode = storeCode
        // Resetting these on every bind stops a recycled holder from carrying the previous row's
        // checked flag or handler into this row.
        holder.isChecked = false
        holder.actionHandler = null
        with(holder.viewBinding) {
            tvStoreName.text = this@StoreTextModel.text
            // The dp value is converted to pixels before it is passed on, since setPadding works
            // in pixels.
            val padding = (if (isWide) 16F else 12F).dpToPx()

            // Only the left and right sides are padded, and the top and bottom stay at zero.
            root.setPadding(padding, 0, padding, 0)
        }
    }

    override fun onUnbind(holder: Holder) {

    }

    class Holder : ViewBindingHolder<EpoxyItemStoreTextBinding>(EpoxyItemStoreTextBinding::bind) {

        var text: String? = null

        var storeCode: String? = null

        var isChecked: Boolean = false

        var actionHandler: CouponCallback? = null

        override fun onViewBound() {
            viewBinding.tvStoreName.setDelayedClickListener {
                // Only report the selection when both the store code and the handler are set
                if (!arrayOf(storeCode, actionHandler).contains(null)) {
                    // The !! operators depend on the null check just above, which reads the same
                    // fields during the same click.
                    actionHandler!!.onCouponSelected(StoreTrackingData(storeCode!!).apply {
                        name = this@Holder.text
                        isChecked = this@Holder.isChecked
                    })
                }
            }
        }
    }
}
