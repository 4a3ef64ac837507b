/*
 * View holder for the paging retry row that forwards btnRetry clicks to onRetryClick, set by the
 * model on bind.
 */
package app.epoxy

import app.extension.setDelayedClickListener
import core.base.ViewBindingHolder
import kr.co.fenlerex.databinding.ItemPagingErrorRetryBinding

public class PagingErrorItemHolder : ViewBindingHolder<ItemPagingErrorRetryBinding>(
    bindingInflater = ItemPagingErrorRetryBinding::bind
) {
    public var onRetryClick: (() -> Unit)? = null
    
    override fun onViewBound() {
        viewBinding.btnRetry.setDelayedClickListener {
            onRetryClick?.invoke()
        }
    }
}
