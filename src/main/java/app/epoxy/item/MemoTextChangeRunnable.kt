package app.epoxy.item

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding.ItemInputBinding
import app.epoxy.item.DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.textChanges

/**
 * Posted from the memo holder's onViewBound: collects the memo field's text, debounced by 100 ms, through
 * MemoFilteredFlow into MemoTextChangeCollector in the view's lifecycle scope (nothing without an owner).
 */
class MemoTextChangeRunnable(
    private val binding: ItemInputBinding,
    private val holder: DeliveryRequestMemoItemHolder
) : Runnable {
    override fun run() {
        val owner = binding.inputField.findViewTreeLifecycleOwner() ?: return
        val changes = binding.inputField.textChanges().debounce(100L)
        owner.lifecycleScope.launch {
            DeliveryRequestMemoItemHolder.MemoFilteredFlow(changes, holder, binding)
                .collect(DeliveryRequestMemoItemHolder.MemoTextChangeCollector(holder)::invoke)
        }
    }
}
