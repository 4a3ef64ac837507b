/*
 * Epoxy model for an error row. onBind hands the button callback to the holder, then fills the
 * text, top icon and button from errorData. onUnbind leaves the holder as it is.
 */
package app.epoxy

import android.view.View
import android.view.ViewParent
import holder.ErrorHolder
import com.zenvarel.R
import core.base.BindingEpoxyModel

public abstract class ErrorItemModel internal constructor() : BindingEpoxyModel<ErrorItemHolder>() {
    @JvmField
    public var errorData: ErrorHolder? = null
    
    @JvmField
    public var onButtonClick: (() -> Unit)? = null
    
    override fun getDefaultLayout(): Int = R.layout.item_error
    
    public override fun inflateHolder(parent: ViewParent?): ErrorItemHolder = ErrorItemHolder()
    
    public override fun onBind(holder: ErrorItemHolder) {
        // Assigned on every bind, including null, so a recycled holder does not keep the previous
        // model's callback.
        holder.onClick = this@ErrorItemModel.onButtonClick
        with(holder.viewBinding) {
            // When errorData is null, the views keep whatever an earlier bind left in them.
            errorData?.apply {
                tvContent.text = message
                // Zero means no icon; the drawables are cleared so a recycled view drops an older
                // icon.
                if (iconRes != 0) {
                    tvContent.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
                } else {
                    tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                btnMore.apply {
                    // An empty label hides the button entirely, so it takes no space.
                    visibility = if (buttonLabel.isNotEmpty()) View.VISIBLE else View.GONE
                    text = buttonLabel
                }
            }
        }
    }
    
    public override fun onUnbind(holder: ErrorItemHolder) {
    }
}
