/*
 * Forwards each PagedEffectEvent to the optional builder, then appends one list item that calls
 * viewModel.showPagedState with a(Modifier, 1f), pagedData, listState.state and the state holder's
 * pagedState.
 */
package core.base

import androidx.compose.ui.Modifier
import app.model.NoItemHolder
import core.list.BannerTheme
import core.list.PagedEffectEvent

class IndexedListBuilder constructor(private val builder: ((PagedEffectEvent) -> Unit)?, private val viewModel: BaseComposeScreen, private val pagedData: NoItemHolder, private val listState: BannerTheme) : (PagedEffectEvent) -> Unit {
    override fun invoke(event: PagedEffectEvent) {
        builder?.invoke(event)
        event.item(null, null) {
            viewModel.showPagedState(
                a(Modifier, 1f),
                pagedData, listState.state, viewModel.stateHolder().pagedState)
        }
    }
}
