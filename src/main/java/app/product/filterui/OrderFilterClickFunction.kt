/*
 * Opens the order filter when the sort control is clicked.
 */
package app.product.filterui

import app.filter.ProductFilter

/**
 * 정렬함수 click listener
 */
internal fun CategoryProductScreen.onOrderFilterClick() {
    openFilter(ProductFilter.TYPE.TYPE_ORDER_FILTER)
}
