/*
 * Holds the store recommendation list state and loads sellers page by page through ShopApi. The
 * state starts from seedState, or from a new filter for the first top-level category. Category,
 * sort-order and filter events replace the product filter, update the selected category and then
 * call onRefresh. loadData makes the first-page request while no sellers are held, and after that
 * it appends the next page.
 */
package app.sort

import androidx.lifecycle.viewModelScope
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.mvi.FragmentEventViewModel
import app.model.response.SellerListData
import app.search.ProductQuery
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch

class StoreRecommendViewModel(
    val repository: ShopApi,
    private val seedState: ProductFilter?
) : FragmentEventViewModel() {

    override fun initialState(): ViewState {
        val allRootCategoryList = dataManager.helper.secondTable.findTopLevel()
        val selectedRootCategory = allRootCategoryList.firstOrNull() ?: dataManager.helper.secondTable.findRoot()
        // A seed filter takes priority, but the selected root category still comes from the table,
        // so the two can differ until syncSelectedSeller runs.
        val productFilter = seedState ?: ProductFilter.ProductFilterFactory.create(4, selectedRootCategory)
        return PagerStoreListState(
            rootCategoryList = mutableBrandiStateOf(allRootCategoryList),
            currentSelectedRootCategory = mutableBrandiStateOf(selectedRootCategory),
            storeRankList = mutableBrandiStateOf(null),
            totalCount = mutableBrandiStateOf(0),
            productFilter = mutableBrandiStateOf(productFilter),
            selectedOrderFilter = mutableBrandiStateOf(SortOrder.RECOMMEND),
        )
    }

    override fun isComposeViewModel(): Boolean = true

    fun viewState(): PagerStoreListState = state()

    override fun isEmpty(fetchId: Int): Boolean {
        return fetchId == 4
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun loadData() {
        val storeRankList = viewState().storeRankList.value()
        // An empty or null list means nothing is loaded yet, so the first-page request runs
        // instead of an append.
        if (storeRankList.isNullOrEmpty()) {
            viewModelScope.launch(activeFlowJob) { requestGetSellerMainWithTotalCount() }
        } else {
            viewModelScope.launch(activeFlowJob) {
                // Loads the next page of sellers and appends it to the list
                val params = requestFilterMap(this@StoreRecommendViewModel)
                val apiFlow = repository.fetchRecentProducts(params)
                apiFlow.loading().systemError().collect {
                    when (it) {
                        is ApiResult.Success<*> -> {
                            val sellerList = (it.data as SellerListData?)?.data
                            // This works as a null check: a response without a list leaves the
                            // held list as it is.
                            if (!arrayOf(sellerList).contains(null)) {
                                val mergedList = viewState().storeRankList.value().orEmpty() + sellerList!!
                                viewState().storeRankList sendState { mergedList }
                            }
                            // A full page of 30 keeps paging on, and a shorter page or a missing
                            // list turns it off.
                            enableMoreToLoad(sellerList?.size == 30)
                        }

                        is ApiResult.Error -> setErrorState(it)
                    }
                }
            }
        }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is StoreListEvent.ChangeRootCategory -> {
                // The list reloads only when the tapped category differs from the filter's current
                // category or the order is not recommend. Tapping the current category under
                // recommend order does nothing.
                val recommendFilter = viewState().productFilter.value().orderFilter.isRecommend
                val currentCategoryFilter = viewState().productFilter.value().categoryOptionFilter
                val oldCategory = currentCategoryFilter.finalCategory ?: currentCategoryFilter.selectedCategoryData
                if (event.categoryData != oldCategory || !recommendFilter) {
                    // When the event has no category, the first root category in state is used,
                    // and if there is none, the table's root.
                    val category = event.categoryData ?: viewState().rootCategoryList.value().firstOrNull()
                        ?: dataManager.helper.secondTable.findRoot()
                    val productFilter = ProductFilter.ProductFilterFactory.create(4, category)
                    viewState().productFilter sendState { productFilter }
                    // This must run after the new filter is in state, because it reads the
                    // category from that filter.
                    syncSelectedSeller()
                    onRefresh()
                }
            }

            is StoreListEvent.ChangeOrderFilter -> {
                val stateData = viewState()
                val oldProductFilter = stateData.productFilter.value()
                // The changes below are made on the copy, which is then sent as the new filter.
                val copiedFilter = oldProductFilter.copy()
                when (event.orderType) {
                    SortOrder.RECOMMEND -> {
                        copiedFilter.orderFilter.apply {
                            reset()
                            isRecommend = true
                        }
                        stateData.productFilter sendState { copiedFilter }
                        stateData.selectedOrderFilter sendState { SortOrder.RECOMMEND }
                    }

                    SortOrder.POP -> {
                        copiedFilter.orderFilter.resetToPopular()
                        stateData.productFilter sendState { copiedFilter }
                        stateData.selectedOrderFilter sendState { SortOrder.POP }
                    }

                    SortOrder.REG -> {
                        copiedFilter.orderFilter.apply {
                            reset()
                            isReg = true
                        }
                        stateData.productFilter sendState { copiedFilter }
                        stateData.selectedOrderFilter sendState { SortOrder.REG }
                    }
                }
                // Every branch reloads, even when the chosen order is already selected.
                onRefresh()
            }

            is StoreListEvent.UpdateProductFilter -> {
                viewState().productFilter sendState { event.productFilter }
                // The incoming filter may carry a different category, so the selected category is
                // worked out again before the reload.
                syncSelectedSeller()
                onRefresh()
            }
        }
    }

    override fun initialData() {
        // Setting the list to null makes the next loadData take the first-page branch.
        viewState().storeRankList sendState { null }
    }

    fun syncSelectedSeller() {
        val state = viewState()
        val currentCategoryFilter = viewState().productFilter.value().categoryOptionFilter
        val selectedSeller = currentCategoryFilter.finalCategory ?: currentCategoryFilter.selectedCategoryData
        // A category change resets only the shown order selection to RECOMMEND. The product
        // filter's own order is left as it is.
        if (state.currentSelectedRootCategory.value() != selectedSeller) {
            state.selectedOrderFilter sendState { SortOrder.RECOMMEND }
        }
        state.currentSelectedRootCategory sendState { selectedSeller }
    }

    fun requestFilterMap(viewModel: StoreRecommendViewModel): HashMap<String, String> {
        val filterMap = viewModel.viewState().productFilter.value()
        val sellerList = viewModel.viewState().storeRankList.value()
        // ProductQuery gets the held list size (0 when null) and 30. With 60 sellers held it gets
        // 60 and 30, and that 30 is the page size that enableMoreToLoad checks against.
        return ProductQuery(filterMap, sellerList?.size ?: 0, 30).params
    }

    /**
     * These labels must match the strings that StoreRecommendContent maps to SortOrder exactly, or
     * taps fall back to RECOMMEND.
     */
    val sortOrders: List<String> =
        listOf(
            "추천순",
            "인기순",
            "최신순",
        )
}
