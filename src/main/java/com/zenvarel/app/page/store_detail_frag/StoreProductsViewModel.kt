/*
 * Drives a store's product screen by keeping a group of mutable state holders and switching
 * between a category listing and a keyword search. Events that change what is shown cancel the
 * running flow job, empty the affected product list, update the holders and then call
 * pagedSendEvent(UiState.SuccessState). loadData reads the seller, screen type, search count and
 * selected category id to choose a loader to launch. Opening the filter screen and scrolling are
 * sent as one-shot effects. The companion extensions take their paging offset from the current
 * list size, so emptying a list makes the next request start at offset 0.
 */
package com.zenvarel.app.page.store_detail_frag

import androidx.lifecycle.viewModelScope
import analytics2.TrackingEvent
import core.base.UiState
import core.base.ViewEvent
import core.base.ViewState
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.inquiry.data.ShopApi
import app.filter.ProductFilter
import logging.Logger
import app.model.response.CategoryData
import app.mvi.FragmentEventViewModel
import app.search.ProductQuery
import app.storedetail.sellers.searchSellerProductsAction
import app.storedetail.sellers.searchSellerProductsWithCountAction
import app.storedetail.sellers.SectionType
import app.storedetail.sellers.SellersAllCategoryProductsLoader
import app.storedetail.sellers.SellersCategoryProductLoader
import app.storedetail.sellers.SellersMetaLoader
import app.storedetail.sellers.State as StoreDetailState

class StoreProductsViewModel(
    val storeId: String,
    var isEnabled: Boolean,
    val launchArgs: ShopApi
) : FragmentEventViewModel() {

    val composeEnabled = true
    val state: StoreDetailState = state()
    /**
     * Carries one-shot FilterAction values sent through sendEffect, such as opening the filter
     * screen or scrolling, rather than lasting state.
     */
    val effects: Flow<FilterAction> = this.effect()

    // Category entry standing for all of the store's products
    fun createDefaultSellerFilter(): CategoryData = CategoryData(
        -1, null, null, "전체", null, 1, null, 0, 0, false, false, false,
        false, false, null, false, false, false, false, null, null, null, null
    )

    override fun handleEvents(event: ViewEvent) {
        // Events not matched below fall into the empty else branch and change nothing.
        when (event) {
            is DetailEvent.ResetEvent.Reset -> {
                viewModelScope.launch { SellersMetaLoader(this@StoreProductsViewModel).load() }
            }
            is DetailEvent.SearchEvent.SearchQuery -> {
                val searchedKeyword = event.query.trim()
                // A query of only spaces trims to "", so the keyword is cleared and the event is
                // handled again as ClearQuery, which only acts when the search screen is showing.
                if (searchedKeyword.isBlank()) {
                    sendState(this.state.searchedKeyword) { "" }
                    handleEvents(DetailEvent.SearchEvent.ClearQuery)
                } else if (searchedKeyword != value(this.state.searchedKeyword)) {
                    // Runs only when the trimmed keyword differs from the stored one, so sending
                    // "shoes" twice searches once. Tracking below records the untrimmed
                    // event.query.
                    sendState(this.state.searchedKeyword) { searchedKeyword }
                    trackerService.firebaseTracker().logEvent("스토어홈_검색완료")
                    // The Braze event is sent only once a seller is loaded. Inside the second let,
                    // `it` is the properties object, not the seller.
                    value(this.state.seller)?.let {
                        AppboyProperties().apply {
                            addProperty("검색어", event.query)
                            addProperty("미니앱", it.type?.groupName)
                            addProperty("셀러 그룹 속성", it.type?.groupName)
                            addProperty("스토어명", it.name)
                            addProperty("스토어번호", it.id)
                            addProperty("스토어유형", it.type?.name)
                            addProperty("헬피상품여부", it.is_partner)
                        }.let {
                            trackerService.brazeTracker().sendEventWithProperties("스토어에서 검색하다", it)
                        }
                    }
                    // Stops the job started for the previous list before that list is emptied and
                    // the screen switched to search.
                    cancelActiveFlowJob()
                    sendState(this.state.screenType) { SectionType.SEARCH }
                    sendState(this.state.searchedProducts) { emptyList() }
                    // A null count makes loadData pick searchSellerProductsWithCountAction for the
                    // next load instead of the plain search action.
                    sendState(this.state.searchedTotalCount) { null }
                    this.pagedSendEvent(UiState.SuccessState)
                }
            }
            is DetailEvent.SearchEvent.ClearQuery -> {
                // On the category screen this does nothing. Otherwise it returns to categories
                // with an empty list, so category paging restarts at offset 0.
                if (value(this.state.screenType) == SectionType.SEARCH) {
                    cancelActiveFlowJob()
                    sendState(this.state.screenType) { SectionType.CATEGORY }
                    sendState(this.state.categoryProducts) { emptyList() }
                    this.pagedSendEvent(UiState.SuccessState)
                }
            }
            is DetailEvent.ChangeProductFilter -> {
                // The screen type is left as it is; only the category list is emptied, so
                // buildFilterParams starts the new filter from offset 0.
                cancelActiveFlowJob()
                sendState(state.categoryProducts) { emptyList() }
                sendState(state.productFilter) { event.productFilter }
                this.pagedSendEvent(UiState.SuccessState)
            }
            is DetailEvent.SelectEvent.ClickFilter -> {
                this.sendEffect {
                    // Hands over the current filter so the filter screen opens with what is
                    // already applied.
                    FilterAction.GoToFilter(
                        event.filterType,
                        value(this@StoreProductsViewModel.state.productFilter)
                    )
                }
            }

            is DetailEvent.SelectEvent.SelectCategory -> {
                // Storing the category first means loadData, once reached, sees the new id when it
                // chooses between the all-products and single-category loaders.
                sendState(this.state.selectedCategory) { event.categoryData }
                cancelActiveFlowJob()
                sendState(this.state.screenType) { SectionType.CATEGORY }
                sendState(this.state.categoryProducts) { emptyList() }
                this.pagedSendEvent(UiState.SuccessState)
                // Reads back the category just stored. The brand tab is tracked only when it has a
                // name.
                val seller = value(this.state.selectedCategory)
                seller.name?.let {
                    TrackingEvent.ClickEvent.BrandEvent.BrandTabEvent(it).send()
                }
            }
            is DetailEvent.ScrollEvent.NullKeyScroll -> {
                this.sendEffect {
                    // A null key is passed on as-is in the scroll effect.
                    FilterAction.ScrollAction.ScrollToKey(null)
                }
            }
            else -> {}
        }
    }

    override fun initialState(): ViewState {
        // The store starts from the cleared filter state of the store-products page type.
        val productFilter = ProductFilter.create(7, dataManager.helper.secondTable.findRoot())
        // The holders are passed by position and must stay in the order StoreDetailState's
        // constructor expects. The screen starts on CATEGORY with the default category and the
        // filter built above.
        return StoreDetailState(
            mutableBrandiStateOf(SectionType.CATEGORY),
            mutableBrandiStateListOf(),
            mutableBrandiStateOf(createDefaultSellerFilter()),
            mutableBrandiStateListOf(),
            mutableBrandiStateOf(productFilter),
            mutableBrandiStateOf(null),
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(),
            mutableBrandiStateOf(null),
            mutableBrandiStateListOf(),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf("")
        )
    }

    /**
     * The snapshot argument is not read. Any screen type other than CATEGORY checks the searched
     * list.
     */
    override fun isEmpty(snapshot: Int): Boolean {
        return value(
            if (value(this.state.screenType) == SectionType.CATEGORY) {
                this.state.categoryProducts
            } else this.state.searchedProducts
        ).isEmpty()
    }

    override fun loadData() {
        Logger.d("loadData")
        // Initial State
        if (value(state.seller) == null) {
            Logger.d("loadData getSellersProductsWithSeller")
            // The first load, with no seller yet, fetches the seller together with its products.
            // It is launched without activeFlowJob, so cancelActiveFlowJob does not stop it.
            viewModelScope.launch { SellersProductsLoader(this@StoreProductsViewModel).getSellersProductsWithSeller() }
        } else if (value(state.screenType) == SectionType.SEARCH) {
            // Search products
            Logger.d("loadData requestSearchSeller")
            // The search count is still null right after a new query, so the first page also
            // requests the count; later pages use the plain action.
            if (value(state.searchedTotalCount) == null) {
                viewModelScope.launch(activeFlowJob) { searchSellerProductsWithCountAction() }
            } else {
                viewModelScope.launch(activeFlowJob) { searchSellerProductsAction() }
            }
        } else {
            Logger.d("loadData requestSellersProducts")
            val selectedCategory = value(state.selectedCategory)
            val categoryId = selectedCategory.id
            // -1 is the id given by createDefaultSellerFilter, so the default entry loads the
            // whole store and any other category loads only its own products.
            if (categoryId == -1) {
                Logger.d("requestSellersProducts -> 전체")
                viewModelScope.launch(activeFlowJob) { SellersAllCategoryProductsLoader(this@StoreProductsViewModel).load() }
            } else {
                Logger.d("requestSellersProducts -> 변경")
                viewModelScope.launch(activeFlowJob) { SellersCategoryProductLoader(this@StoreProductsViewModel).load() }
            }
        }
    }

    override fun initialData() {
        // Resets every holder except productFilter, so the chosen filter survives a reset of the
        // data.
        sendState(this.state.screenType) { SectionType.CATEGORY }
        sendState(this.state.seller) { null }
        sendState(this.state.eventsList) { emptyList() }
        sendState(this.state.categoryProducts) { emptyList() }
        sendState(this.state.searchedProducts) { emptyList() }
        sendState(this.state.searchedTotalCount) { null }
        sendState(this.state.searchedKeyword) { "" }
        sendState(this.state.categoryList) { listOf() }
        sendState(this.state.selectedCategory) { createDefaultSellerFilter() }
        sendState(this.state.productApiDataList) { emptyList() }
        sendState(this.state.categoryProductsTotalCount) { null }
    }

    /**
     * composeEnabled is fixed at true, so this always reports a Compose view model.
     */
    override fun isComposeViewModel(): Boolean = composeEnabled

    companion object {
        @JvmStatic
        fun StoreProductsViewModel.buildFilterParams(): HashMap<String, String> {
            val productFilter = value(state.productFilter)
            val categoryProducts = value(state.categoryProducts)
            // The offset is the number of category products already loaded and the page size is
            // 30. For example, with 60 products loaded the next request asks for 30 items from
            // offset 60.
            return ProductQuery(productFilter, categoryProducts.size, 30).apply {
                addParam(
                    "type",
                    when (productFilter.sortLabel) {
                        "최신순" -> "recent"
                        "인기순" -> "popular"
                        "낮은 가격순" -> "low-price"
                        "리뷰 많은순" -> "many-reviews"
                        else -> ""
                    }
                )
            }.params
        }

        @JvmStatic
        fun StoreProductsViewModel.buildRankingParams(): HashMap<String, String> {
            // Holds the searched products, not the category list. Their count is the offset, so an
            // empty list starts at 0.
            val categoryProducts = value(state.searchedProducts)
            return ProductQuery().apply {
                setOffset(categoryProducts.size)
                setLimit(30)
                // The last item's rank is sent as "ranking". With no items yet, no ranking
                // parameter is added.
                categoryProducts.lastOrNull()?.let {
                    setIntParam(it.rank, "ranking")
                }
            }.params
        }
    }
}
