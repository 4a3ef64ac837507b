package product.analytics

import app.filter.ProductFilter

internal class FilterEventLogger : AbstractEventLogger() {
    var filterState: ProductFilter? = null

    fun logCategoryFilter(hasTopLevelCategoryPreset: Boolean) {
        // filterState must be set first, or this throws NullPointerException.
        val filter = filterState!!
        val category = filter.categoryOptionFilter.finalCategory
        // With no first-level category selected nothing is logged.
        if (category == null) {
            return
        }
        val key = if (hasTopLevelCategoryPreset) "필터 - 1차카테고리" else "1차카테고리"
        putNonEmpty(key, category.name)
    }

    fun logPriceFilter() {
        val filter = filterState!!
        val priceFilter = filter.pricePercentFilter
        // A full range logs no price. A null bound is skipped on its own.
        if (priceFilter.isFullRange) {
            return
        }
        putOptionalInt("필터 - 가격대(원) - 시작", priceFilter.minPrice)
        putOptionalInt("필터 - 가격대(원) - 끝", priceFilter.maxPrice)
    }

    fun flush() {
        // only resolves the tracker's client; nothing else is done with it here
        analyticsTracker.value.appInitializer()
    }
}
