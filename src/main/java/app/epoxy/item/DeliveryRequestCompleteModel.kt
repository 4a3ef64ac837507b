/*
 * Renders a row whose completion text runs a callback supplied through the model; binding only
 * hands that callback to the holder.
 */
package app.epoxy.item

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import com.zenvarel.databinding.EpoxyItemDeliveryRequestFinalBinding
import app.extension.setDelayedClickListener
import app.epoxy.item.DeliveryRequestCompleteModel.DeliveryRequestCompleteViewHolder

@EpoxyModelClass
abstract class DeliveryRequestCompleteModel : BindingEpoxyModel<DeliveryRequestCompleteViewHolder>() {
    @EpoxyAttribute
    @JvmField
    var onClick: (() -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): DeliveryRequestCompleteViewHolder= DeliveryRequestCompleteViewHolder()

    override fun onBind(holder: DeliveryRequestCompleteViewHolder) {
        val holder = holder as DeliveryRequestCompleteViewHolder
        // The holder's listener reads onClick at tap time, so a rebind with a new callback takes
        // effect without setting a new listener; a null callback makes the tap do nothing.
        holder.onClick = onClick
    }

    override fun onUnbind(holder: DeliveryRequestCompleteViewHolder) = Unit

    class DeliveryRequestCompleteViewHolder :
        ViewBindingHolder<EpoxyItemDeliveryRequestFinalBinding>(EpoxyItemDeliveryRequestFinalBinding::bind) {
        var onClick: (() -> Unit)? = null

        override fun onViewBound() {
            viewBinding.tvComplete.setDelayedClickListener { onClick?.invoke() }
        }
    }
}
