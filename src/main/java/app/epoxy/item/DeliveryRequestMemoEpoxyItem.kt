/*
 * Shows a text field for a delivery memo tied to a shipping address and gives feedback on empty
 * input. bindViewHolder copies the required flag, address, option, validity callback and current
 * request ID onto the holder, then loads the address's deliveryMemoAlt into the field. onViewBound
 * installs input filters and posts a MemoTextChangeRunnable built from the binding and the holder.
 * MemoFilteredFlow wraps a flow of text values, updating the warning and the field border for each
 * value before passing it on, and MemoTextChangeCollector writes each value back onto the address.
 */
package app.epoxy.item

import android.text.InputFilter
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.common.ui.ControlCharFilter
import app.common.ui.MaxLengthInputFilter
import app.databinding.ItemInputBinding
import app.model.response.OrderTemporaryData.DataEntity.InfoBean.DeliveryRequestsBean
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import com.zenvarel.R

@EpoxyModelClass
abstract class DeliveryRequestMemoEpoxyItem : BindingEpoxyModel<DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder>() {
    override fun inflateHolder(root: ViewParent?) = DeliveryRequestMemoItemHolder()

    @EpoxyAttribute
    @JvmField
    var required: Boolean = false

    @EpoxyAttribute
    @JvmField
    var request: ShipAddressBean? = null

    @EpoxyAttribute
    @JvmField
    var selectedOption: DeliveryRequestsBean? = null

    /**
     * Left out of the model's hash, so a new callback instance alone does not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onValidChanged: ((Boolean) -> Unit)? = null

    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        val h = holder as DeliveryRequestMemoItemHolder
        h.required = required
        h.request = request
        h.option = selectedOption
        h.onValidChanged = onValidChanged
        // The holder compares this ID with the option's requestId to decide whether typed text is
        // saved to the address.
        h.selectedId = request?.currentDeliveryRequestId

        h.viewBinding.run {
            // A null memo gives an empty field.
            inputField.setText(request?.deliveryMemoAlt)
        }
    }

    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
    }

    class DeliveryRequestMemoItemHolder : ViewBindingHolder<ItemInputBinding>(DeliveryRequestMemoBinder) {
        /**
         * Requires both the input field and the warning text; the first one missing is named in
         * the exception.
         */
        private object DeliveryRequestMemoBinder : (View) -> ItemInputBinding {
            override fun invoke(root: View): ItemInputBinding {
                var id = R.id.etEtc
                val inputField = ViewBindings.findChildViewById<EditText>(root, id)
                if (inputField != null) {
                    id = R.id.tvWarning
                    val hintText = ViewBindings.findChildViewById<TextView>(root, id)
                    if (hintText != null) {
                        return ItemInputBinding(root as ConstraintLayout, inputField, hintText)
                    }
                }
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

        /**
         * These holder fields hold the latest bind's values and are read by the collectors below
         * while the user types.
         */
        var option: DeliveryRequestsBean? = null

        var request: ShipAddressBean? = null

        var selectedId: String? = null

        var required: Boolean = false

        var onValidChanged: ((Boolean) -> Unit)? = null

        override fun onViewBound() {
            viewBinding.run {
                // Assigning a new array replaces any filters the field had before.
                inputField.filters = arrayOf<InputFilter>(ControlCharFilter(), MaxLengthInputFilter(inputField.context))

                // Posting defers the runnable until the view's message queue runs it, after the
                // current work finishes, and not inside onViewBound itself.
                rootView.post(MemoTextChangeRunnable(viewBinding, this@DeliveryRequestMemoItemHolder))
            }
        }

        /**
         * An empty message hides the warning with GONE so it takes no space; any other message
         * shows it.
         */
        fun showWarning(msg: String) {
            viewBinding.hintText.apply {
                visibility = if (msg.isNotEmpty()) View.VISIBLE else View.GONE
                text = msg
            }
        }

        // Stores the typed memo on the address while the selected request is the one shown here
        class MemoTextChangeCollector(
                private val holder: DeliveryRequestMemoItemHolder
        ) : suspend (CharSequence) -> Unit {
            override suspend fun invoke(text: CharSequence) {
                text.toString().apply {
                    // A null option compares as an empty string, so with no option the memo is
                    // written only when selectedId is also empty; a null selectedId never matches.
                    if (holder.selectedId == (holder.option?.requestId ?: "")) {
                        holder.request?.deliveryMemoAlt = this
                    }
                }
            }
        }

        // Passes every value downstream, updating the warning and background on the way
        class MemoFilteredFlow(
                private val upstream: Flow<CharSequence>,
                private val holder: DeliveryRequestMemoItemHolder,
                private val binding: ItemInputBinding
        ) : Flow<CharSequence> {
            override suspend fun collect(collector: FlowCollector<CharSequence>) {
                // Each collect call wraps the downstream collector, so every collector gets its
                // own filtering step.
                upstream.collect(MemoFilterCollector(collector, holder, binding))
            }

            class MemoFilterCollector(
                    private val collector: FlowCollector<CharSequence>,
                    private val holder: DeliveryRequestMemoItemHolder,
                    private val binding: ItemInputBinding
            ) : FlowCollector<CharSequence> {
                override suspend fun emit(value: CharSequence) {
                    value.toString().apply {
                        // Empty text shows the required-input warning; a required field always
                        // gets the error border, and an optional one gets it only while the field
                        // has focus.
                        if (isEmpty()) {
                            holder.showWarning("필수로 입력해주세요")
                            if (holder.required) {
                                holder.updateBackground(true)
                            } else {
                                holder.updateBackground(binding.inputField.isFocused)
                            }
                        } else {
                            // Non-empty text hides the warning and restores the normal border.
                            holder.showWarning("")
                            holder.updateBackground(false)
                            if (holder.required) holder.onValidChanged?.invoke(false)
                        }
                    }
                    // The value is forwarded after the side effects, and no value is ever dropped.
                    collector.emit(value)
                }
            }
        }

        companion object {
            @JvmStatic
            fun DeliveryRequestMemoItemHolder.updateBackground(isError: Boolean) {
                // Declared as an extension in the companion with @JvmStatic so the collectors can
                // call it on the holder.
                viewBinding.inputField.setBackgroundResource(if (isError) R.drawable.round_rectangle_stroke_ff2c2c else R.drawable.round_rectangle_stroke_f2f4f7_8_1_5)
            }
        }
    }
}
