/*
 * Shows one delivery request option as a labelled radio row and reports a tap on an option that is
 * not already selected. bindViewHolder copies the tap event, selection callback, option and the
 * address's current request ID onto the holder, then sets the label and the selected state of the
 * icon. The holder's click listener, installed once in onViewBound, compares those copied values
 * when the row is tapped, so it depends on bind having run first.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bridge2.GlobalEvent
import app.databinding.ItemIconBinding
import app.model.response.OrderTemporaryData.DataEntity.InfoBean.DeliveryRequestsBean
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean
import app.extension.setDelayedClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import android.widget.ImageView
import android.widget.TextView

@EpoxyModelClass
abstract class DeliveryRequestHeaderEpoxyItem : BindingEpoxyModel<DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder>() {
    override fun inflateHolder(root: ViewParent?) = DeliveryRequestHeaderItemHolder()

    @EpoxyAttribute
    @JvmField
    var request: ShipAddressBean? = null

    @EpoxyAttribute
    @JvmField
    var selectedOption: DeliveryRequestsBean? = null

    @EpoxyAttribute
    @JvmField
    var onTap: GlobalEvent? = null

    /**
     * Left out of the model's hash, so a new lambda instance alone does not mark the model as
     * changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onSelected: ((DeliveryRequestsBean) -> Unit)? = null

    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        val h = holder as DeliveryRequestHeaderItemHolder
        h.callback = onTap
        h.onSelected = onSelected
        h.option = selectedOption
        // The current request ID comes from the address, not from the option, so a row is selected
        // only when the two IDs agree.
        val selectedId = request?.currentDeliveryRequestId
        h.selectedId = selectedId

        val viewBinding = h.viewBinding

        // With no selectedOption the label and icon are left alone, so a recycled view keeps the
        // text and state of its previous bind.
        selectedOption?.apply {
            viewBinding.labelText.text = requestName
            // For example, current ID "A" with option "A" shows the icon selected, and option "B"
            // shows it unselected.
            viewBinding.iconImage.isSelected = (requestId == selectedId)
        }
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
    }

    class DeliveryRequestHeaderItemHolder : ViewBindingHolder<ItemIconBinding>(DeliveryRequestHeaderBinder) {

        /**
         * Holder fields are overwritten on each bind and read by the click listener installed in
         * onViewBound.
         */
        var selectedId: String? = null
        var option: DeliveryRequestsBean? = null
        var callback:GlobalEvent? = null
        var onSelected: ((DeliveryRequestsBean) -> Unit)? = null

        override fun onViewBound() {
            viewBinding.rootView.setDelayedClickListener{
                // The keyboard is closed on every tap, even when no selection is reported.
                callback?.closeKeyboard()

                // Only report a selection when it differs from the current one
                option?.requestId?.let { tag ->
                    onSelected?.let { cb ->
                        if (selectedId != tag) {
                            // For example, current ID "A" and tapped option "B" calls the
                            // callback, while tapping "A" again does nothing; an option with a
                            // null requestId is never reported.
                            cb(option!!)
                        }
                    }
                }
            }
        }

        private object DeliveryRequestHeaderBinder : (View) -> ItemIconBinding {
            override fun invoke(root: View): ItemIconBinding {
                // id tracks the last ID looked up, so the error message names the view that was
                // not found.
                var id = R.id.ivRadio
                val iconImage = ViewBindings.findChildViewById<ImageView>(root, id)
                if (iconImage != null) {
                    id = R.id.tvTitle
                    val labelText = ViewBindings.findChildViewById<TextView>(root, id)
                    if (labelText != null) {
                        return ItemIconBinding(root as ConstraintLayout, iconImage, labelText)
                    }
                }
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
