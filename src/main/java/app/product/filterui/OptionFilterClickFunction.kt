/*
 * Opens the default option filter, then builds a JSONObject of referral and category names read
 * from the screen's current state.
 */
package app.product.filterui

import app.filter.ProductFilter
import org.json.JSONObject

/**
 * 옵션 필터 click listener
 */
internal fun CategoryProductScreen.onOptionFilterClick() {
    openFilter(ProductFilter.TYPE.TYPE_DEFAULT_FILTER)
    JSONObject().apply {
        put("리퍼럴-1D", "GNB > 카테고리")
        put("대카테고리", getState().rootCategory.name)
        // With no parent category set, the first category is recorded as "전체".
        put("1차카테고리", value(getState().viewState.parentCategory)?.name ?: "전체")
        value(getState().viewState.productFilter).categoryOptionFilter.getSelectedCategory()?.let { currentCategory ->
            val secondCategory: String? =
                when {
                    currentCategory.isSecondDepth -> currentCategory.name
                    currentCategory.isTopLevel -> "전체"
                    else -> null
                }

            if (secondCategory != null) {
                put("2차카테고리", secondCategory)
            }
        }
    }
}
