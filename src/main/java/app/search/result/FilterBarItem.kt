/*
 * Draws the store filter bar as a lazy list item. The total count comes from the data captured at
 * construction, while the sort label and the category comparison are read from the view model's
 * screen state on each call, so they follow the current filter. Taps become filter events sent
 * through the view model.
 */
package app.search.result

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.coupon.ui.StoreFilterBar
import app.model.response.ProductListDataWithTotalCount
import scroll.ScrollStateHolder

class FilterBarItem(
    private val scope: ScrollStateHolder,
    private val productListData: ProductListDataWithTotalCount.DataBean,
    private val viewModel: SearchResultScreen,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A filter tap sends type 1 and a sort tap type 2; isRocket is true only when the stored
        // category equals the filter's current category.
        StoreFilterBar.FilterBar(
            scope = scope.listState,
            totalCount = productListData.totalCount,
            onClickFilter = { viewModel.viewModel.sendEvent(SearchEvent.FilterEvent.Type(1)) },
            sortString = viewModel.resolveState(viewModel.viewModel.screenState.productFilter).sortLabel,
            onClickSort = { viewModel.viewModel.sendEvent(SearchEvent.FilterEvent.Type(2)) },
            isRocket = viewModel.viewModel.dataManager.storage.categoryStore.storedCategory() ==
                viewModel.viewModel.value(viewModel.viewModel.screenState.productFilter).categoryOptionFilter.currentCategory(),
            composer = composer,
            changedParams = 0,
        )
    }
}
