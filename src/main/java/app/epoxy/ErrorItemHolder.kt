/*
 * View holder for the error row; clicks on btnMore go to the onClick callback, which the model
 * assigns on each bind.
 */
package app.epoxy

import app.extension.setDelayedClickListener
import core.base.ViewBindingHolder
import kr.co.fenlerex.databinding.ItemErrorBinding

public class ErrorItemHolder : ViewBindingHolder<ItemErrorBinding>(
    bindingInflater = ItemErrorBinding::bind
) {
    public var onClick: (() -> Unit)? = null
    
    override fun onViewBound() {
        viewBinding.btnMore.setDelayedClickListener {
            onClick?.invoke()
        }
    }
}
