package app.product.filterui

import app.category.pager.FilterEvent

/**
 * 정렬함수 click listener
 */
internal fun CategoryProductScreen.onOrderFilterClick() {
    // The sheet opens with the currently applied product filter as its starting selection.
    filterEventDispatcher.sendEvent(
        FilterEvent.OpenFilterSheet(2, currentValue(getState().uiState.productFilter))
    )
}
