package app.maincategory

import app.model.ApiResult
import app.search.ProductQuery

/**
 * Asks for banners of type "search" only; each result goes to the quick-menu collector.
 */
suspend fun MainCategoryViewModel.requestQuickMenuBanner() {
    // Collects the banner flow and hands each result to the collector
    val collector = QuickMenuBannerResultCollector(this)
    arguments.fetchBannerList(ProductQuery().apply {
        addParam("type", "search")
    }.params).loading().systemError().collect { collector(it as ApiResult<*>) }
}
