package app.maincategory

import app.search.RequestFilter
import com.airbnb.epoxy.m0_2

/**
 * Asks for banners of type "search" only; each result goes to the quick-menu collector.
 */
suspend fun MainCategoryViewModel.requestQuickMenuBanner() {
    // Collects the banner flow and hands each result to the collector
    m0_2.w(arguments.fetchBannerList(RequestFilter().apply {
        addParam("type", "search")
    }.hashMap()).loading().systemError(), QuickMenuBannerResultCollector(this))
}
