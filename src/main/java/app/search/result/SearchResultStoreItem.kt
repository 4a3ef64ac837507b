/*
 * Draws the search result's store section as a lazy list item, listing the stores from the result
 * captured at construction. Store taps and the store list tap become store events sent through the
 * view model, and the section itself holds no state.
 */
package app.search.result

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.coupon.ui.StoreListModule
import app.model.response.ProductListDataWithTotalCount
import scroll.ScrollStateHolder

class SearchResultStoreItem(
    private val scope: ScrollStateHolder,
    private val searchResult: ProductListDataWithTotalCount.DataBean,
    private val viewModel: SearchResultScreen,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A store tap passes its index and seller entity on unchanged, and the fixed key names
        // this section within the list.
        StoreListModule.StoreListSection(
            key = "searchResultStoreItemKey",
            scope = scope.listState,
            itemList = searchResult.stores,
            clickToStoreDetail = { index, storeData ->
                viewModel.viewModel.sendEvent(SearchEvent.StoreEvent.StoreDetail(index = index, storeData = storeData))
            },
            clickToStoreList = { viewModel.viewModel.sendEvent(SearchEvent.StoreEvent.StoreListDetailEvent) },
            0,
            composer = composer,
            changedParams = 518,
            defaultParams = 32,
        )
    }
}
