/*
 * Renders a single confirm button as an Epoxy item. onBind copies the model's callback and enabled
 * flag into the holder, and the click listener installed once in onViewBound reads those holder
 * fields at click time, so each rebind takes effect without re-registering the listener.
 */
package app.epoxy.item

import android.view.View
import android.view.ViewParent
import app.extension.setDelayedClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.zenvarel.databinding.EpoxyItemButtonBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import app.epoxy.item.ConfirmButtonModel.ConfirmButtonHolder

abstract class ConfirmButtonModel : BindingEpoxyModel<ConfirmButtonHolder>() {

    /**
     * Open so subclasses can turn the button off; when false, clicks are ignored and the button is
     * drawn in its selected state.
     */
    open val isEnabled: Boolean = true

    @EpoxyAttribute
    @JvmField
    var onConfirm: (() -> Unit)? = null

    override fun inflateHolder(parent: ViewParent?): ConfirmButtonHolder= ConfirmButtonHolder()

    override fun onBind(holder: ConfirmButtonHolder) {

        holder as ConfirmButtonHolder
        holder.onConfirm = onConfirm
        holder.isConfirmEnabled = isEnabled
        holder.viewBinding.btnConfirm.text = "확인"
        // The off state is shown through isSelected, not View.isEnabled, so the view still
        // receives clicks and the holder's isConfirmEnabled flag filters them.
        holder.viewBinding.btnConfirm.isSelected = !isEnabled
    }


    override fun onUnbind(holder: ConfirmButtonHolder) {

    }

    class ConfirmButtonHolder : ViewBindingHolder<EpoxyItemButtonBinding>(ConfirmButtonBinder) {

        var onConfirm: (() -> Unit)? = null
        var isConfirmEnabled: Boolean = true

        override fun onViewBound() {
            viewBinding.btnConfirm.setDelayedClickListener {

                if (isConfirmEnabled) {
                    onConfirm?.invoke()
                }
            }
        }

        object ConfirmButtonBinder : (View) -> EpoxyItemButtonBinding {
            override fun invoke(view: View) = EpoxyItemButtonBinding.bind(view)
        }

    }
}
