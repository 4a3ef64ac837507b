/*
 * Binds one delivery address to a list row and sends the row's button and area clicks to callbacks
 * the screen supplies. Each bind copies the model's callbacks, highlight flag and address into the
 * holder. The holder's click listeners are set once when the view is bound, and they read those
 * holder fields when the click happens, so a recycled row always acts on the model it last showed.
 * DeliveryAddressBinder builds the view binding by looking up every required child view, and
 * throws if any is missing.
 */
package app.epoxy.item

import android.graphics.Color
import android.view.View
import android.view.ViewParent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bridge2.AddressCallback
import app.common.ui.NumberFormatUtils
import app.databinding.EpoxyItemDeliveryChangeBinding
import app.extension.setDelayedClickListener
import com.zenvarel.R
import com.zenvarel.app.view.round.RoundTextView
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import tt.ArrayUtils
import app.epoxy.item.DeliveryAddressModel.DeliveryAddressHolder

/**
 * 배송지 목록 아이템
 * clDeliveryAddress .. 주소지 뷰
 */
abstract class DeliveryAddressModel : BindingEpoxyModel<DeliveryAddressHolder>() {
    /**
     * Becomes the holder's selectListener; both the select button and the address area call it
     * with the bound address.
     */
    @JvmField
    var onSelect: ((DeliveryAddressesDataTable) -> Unit)? = null
    /**
     * Called by the delete button only while highlighted is false.
     */
    @JvmField
    var onDeleteClick: ((DeliveryAddressesDataTable) -> Unit)? = null
    /**
     * Called by the delete button instead of onDeleteClick while highlighted is true; it receives
     * no address.
     */
    @JvmField
    var onSelectAction: (() -> Unit)? = null
    @JvmField
    var address: DeliveryAddressesDataTable? = null
    /**
     * Switches the delete button's text color and which delete callback runs.
     */
    @JvmField
    var highlighted = false
    /**
     * Its onAddressLoaded receives the bound address when the modify button is clicked.
     */
    @JvmField
    var modifyListener: AddressCallback? = null

    override fun inflateHolder(parent: ViewParent?): DeliveryAddressHolder {
        return DeliveryAddressHolder()
    }

    /**
     * The holder's click listeners read these fields at click time, so they must be copied again
     * on every bind.
     */
    override fun onBind(holder: DeliveryAddressHolder) {
        holder.deleteListener = onDeleteClick
        holder.alternateDeleteListener = onSelectAction
        holder.modifyHandler = modifyListener
        holder.selectListener = onSelect
        holder.highlighted = highlighted

        holder.address = address
        holder.viewBinding.apply {
            // When address is null the text views keep whatever the previous bind wrote into them.
            address?.let { table ->
                tvName /* 이름 */    .text = table.name
                tvTelephone /* 연락처 */ .text = NumberFormatUtils.formatPhoneNumber(table.telephone)
                tvAddress1 /* 주소 */     .text = table.address1
                tvAddress2 /* 상세 주소 */ .text = table.address2
                tvDefaultDelivery /* 기본 배송지 */ .visibility =
                    if (table.is_default) View.VISIBLE else View.GONE
                // The selected state follows is_default from the data, not which row was last
                // clicked.
                clDeliveryAddress.isSelected = table.is_default

                btnDelete.setTextColor(Color.parseColor(if (highlighted) "#B7BBBF" else "#121212"))
            }
        }
    }

    /**
     * Nothing is cleared, so the holder keeps the last callbacks and address until the next bind
     * overwrites them.
     */
    override fun unbind(holder: DeliveryAddressHolder) {}

    class DeliveryAddressHolder :
        ViewBindingHolder<EpoxyItemDeliveryChangeBinding>(DeliveryAddressBinder) {

        var deleteListener: ((DeliveryAddressesDataTable) -> Unit)? = null
        var alternateDeleteListener: (() -> Unit)? = null
        var modifyHandler: AddressCallback? = null
        var selectListener: ((DeliveryAddressesDataTable) -> Unit)? = null
        var highlighted = false
        var address: DeliveryAddressesDataTable? = null

        /**
         * These listeners are attached once for the bound view and look up the holder's current
         * fields on each click.
         */
        override fun onViewBound() {

            viewBinding.apply {
                btnDelete.setDelayedClickListener {
                    // The highlighted path calls the alternate listener even when no address is
                    // bound.
                    if (highlighted) alternateDeleteListener?.invoke()
                    else if (address?.let { ArrayUtils.containsNull(null, arrayOf(deleteListener, it))  } == false) {
                        deleteListener?.invoke(this@DeliveryAddressHolder.address!!)
                    }
                }

                btnModify.setDelayedClickListener {
                    // The handler and the address must both be non-null for the chain to reach
                    // containsNull, and its result must be false before onAddressLoaded runs.
                    if (modifyHandler?.let { address?.let { ad -> ArrayUtils.containsNull(null, arrayOf(it, ad)) } } == false) {
                        modifyHandler?.onAddressLoaded(address!!)
                    }
                }

                btnSelect.setDelayedClickListener {
                    if (selectListener?.let { address?.let { ad -> ArrayUtils.containsNull(null, arrayOf(it, ad)) } } == false) {
                        selectListener?.invoke(address!!)
                    }
                }

                // A tap on the address area does the same as the select button.
                clDeliveryAddress.setDelayedClickListener {
                    if (selectListener?.let { address?.let { ad -> ArrayUtils.containsNull(null, arrayOf(it, ad)) } } == false) {
                        selectListener?.invoke(address!!)
                    }
                }
            }
        }

        /**
         * Serves as the binding factory passed to ViewBindingHolder and maps the inflated row view
         * to EpoxyItemDeliveryChangeBinding.
         */
        object DeliveryAddressBinder : (View) -> EpoxyItemDeliveryChangeBinding {
            override fun invoke(view: View): EpoxyItemDeliveryChangeBinding {
                // id of the view being looked up, reported when it is missing
                var id = R.id.btnDelete
                // The first lookup that returns null leaves the run block early, and id still
                // names the view that was missing.
                run {
                    val btnDelete = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
                    id = R.id.btnModify
                    val btnModify = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
                    id = R.id.btnSelect
                    val btnSelect = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
                    id = R.id.clDeliveryAddress
                    val clDeliveryAddress = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                    id = R.id.tvAddress1
                    val tvAddress1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                    id = R.id.tvAddress2
                    val tvAddress2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                    id = R.id.tvDefaultDelivery
                    val tvDefaultDelivery = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
                    id = R.id.tvName
                    val tvName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                    id = R.id.tvTelephone
                    val tvTelephone = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                    // The root view is cast to LinearLayout, so a different root type throws here.
                    return EpoxyItemDeliveryChangeBinding(
                        view as LinearLayout, btnDelete, btnModify, btnSelect, clDeliveryAddress,
                        tvAddress1, tvAddress2, tvDefaultDelivery, tvName, tvTelephone
                    )
                }
                // Reaching this line means a lookup failed, and the resource name of the last id
                // tried is reported.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }
}
