/*
 * View holder for the empty-state row; clicks on btnMore are forwarded to onClick, which the model
 * sets during binding.
 */
package app.epoxy

import app.extension.setDelayedClickListener
import core.base.ViewBindingHolder
import kr.co.fenlerex.databinding.ItemNothingTempBinding

public class NothingItemHolder : ViewBindingHolder<ItemNothingTempBinding>(
    bindingInflater = ItemNothingTempBinding::bind
) {
    public var onClick: (() -> Unit)? = null
    
    override fun onViewBound() {
        viewBinding.btnMore.setDelayedClickListener {
            onClick?.invoke()
        }
    }
}
