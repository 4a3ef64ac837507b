/*
 * View holder for the progress row, which has no views to wire, so onViewBound does nothing.
 */
package app.epoxy

import core.base.ViewBindingHolder
import kr.co.fenlerex.databinding.ItemProgressTempBinding

public class ProgressItemHolder : ViewBindingHolder<ItemProgressTempBinding>(
    bindingInflater = ItemProgressTempBinding::bind
) {
    override fun onViewBound() {}
}
