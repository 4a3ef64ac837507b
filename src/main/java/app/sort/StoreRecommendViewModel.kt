package app.sort

import androidx.activity.r_2
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.mvi.FragmentEventViewModel
import app.search.RequestFilter
import com.airbnb.epoxy.m0_2
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch
import lists.appendItems

class StoreRecommendViewModel(
    private val repository: ShopApi,
    private val seedState: ProductFilter?
) : FragmentEventViewModel() {

    override fun initialState(): ViewState {
        val allRootCategoryList = dataManager.local.categoryStore.getRootCategoryList()
        val selectedRootCategory = allRootCategoryList.firstOrNull() ?: dataManager.local.categoryStore.getDefaultRootCategory()
        // A seed filter takes precedence; otherwise a fresh filter is built with id 4 for the
        // first root category, or the default when the list is empty.
        val productFilter = seedState ?: ProductFilter.ProductFilterFactory.create(4, selectedRootCategory)
        return PagerStoreListState(
            allRootCategoryList = mutableBrandiStateOf(allRootCategoryList),
            currentSelectedRootCategory = mutableBrandiStateOf(selectedRootCategory),
            storeRankList = mutableBrandiStateOf(null),
            totalCount = mutableBrandiStateOf(0),
            productFilter = mutableBrandiStateOf(productFilter),
            selectedOrderFilter = mutableBrandiStateOf(SortOrder.RECOMMEND),
        )
    }

    override val isComposeViewModel: Boolean = true

    override fun isEmpty(fetchId: Int): Boolean {
        // Only fetch id 4 counts as empty. This is the same id passed to
        // ProductFilterFactory.create in this class.
        return fetchId == 4
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun loadData() {
        val storeRankList = value(viewState().storeRankList)
        // A null or empty list takes the first-load path. Otherwise the next page is appended to
        // what is already loaded.
        if (storeRankList.isNullOrEmpty()) {
            r_2.A(this).launch(activeFlowJob, block = RequestSellerMainWithTotalCount(this))
        } else {
            r_2.A(this).launch(activeFlowJob) {
                // Loads the next page of sellers and appends it to the list
                val params = requestFilterMap(this@StoreRecommendViewModel)
                val apiFlow = repository.fetchRecentProducts(params)
                m0_2.w(apiFlow.loading().systemError()) {
                    when (it) {
                        is ApiResult.Success -> {
                            val sellerList = it.data?.sellerList
                            // Appends only when the response carries a seller list. A null list
                            // leaves the loaded items untouched.
                            if (!arrayOf(sellerList).contains(null)) {
                                val mergedList = appendItems(value(viewState().storeRankList), sellerList!!)
                                sendState(viewState().storeRankList) { mergedList }
                            }
                            // Only a full page of 30 keeps loading enabled. For example, 30 items
                            // keeps paging on, while 29 or a missing list stops it.
                            enableMoreToLoad(it.data?.sellerList?.size == 30)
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
                val recommendFilter = value(viewState().productFilter).orderFilter.isRecommend
                val currentCategoryFilter = value(viewState().productFilter).categoryOptionFilter
                val oldCategory = currentCategoryFilter.finalCategory ?: currentCategoryFilter.selectedCategoryData
                // Re-selecting the current category while the recommend order is active does
                // nothing. Any other change rebuilds the filter and reloads.
                if (event.categoryData != oldCategory || !recommendFilter) {
                    // A null category falls back to the first root category, then to the default
                    // one.
                    val category = event.categoryData ?: value(viewState().allRootCategoryList).firstOrNull()
                        ?: dataManager.local.categoryStore.getDefaultRootCategory()
                    val productFilter = ProductFilter.ProductFilterFactory.create(4, category)
                    sendState(viewState().productFilter) { productFilter }
                    // The synced category must be in state before onRefresh reloads.
                    syncSelectedSeller()
                    onRefresh()
                }
            }

            is StoreListEvent.ChangeOrderFilter -> {
                val stateData = viewState()
                val oldProductFilter = value(stateData.productFilter)
                val copiedFilter = oldProductFilter.copy()
                when (event.orderType) {
                    SortOrder.RECOMMEND -> {
                        copiedFilter.orderFilter.apply {
                            reset()
                            isRecommend = true
                        }
                        sendState(stateData.productFilter) { copiedFilter }
                        sendState(stateData.selectedOrderFilter) { SortOrder.RECOMMEND }
                    }

                    SortOrder.POP -> {
                        copiedFilter.orderFilter.resetToPopular()
                        sendState(stateData.productFilter) { copiedFilter }
                        sendState(stateData.selectedOrderFilter) { SortOrder.POP }
                    }

                    SortOrder.REG -> {
                        copiedFilter.orderFilter.apply {
                            reset()
                            isReg = true
                        }
                        sendState(stateData.productFilter) { copiedFilter }
                        sendState(stateData.selectedOrderFilter) { SortOrder.REG }
                    }
                }
                // Refresh runs after both the filter and the selected order are updated, so the
                // reload uses the new order.
                onRefresh()
            }

            is StoreListEvent.UpdateProductFilter -> {
                sendState(viewState().productFilter, DefaultStateProvider())
                syncSelectedSeller()
                onRefresh()
            }
        }
    }

    override fun initialData() {
        // Clearing the list makes the next loadData take the first-load path.
        sendState(viewState().storeRankList) { null }
    }

    fun syncSelectedSeller() {
        val state = viewState()
        val currentCategoryFilter = value(viewState().productFilter).categoryOptionFilter
        val selectedSeller = currentCategoryFilter.finalCategory ?: currentCategoryFilter.selectedCategoryData
        // The comparison uses the old root category, so it must run before it is overwritten
        // below. A category change resets the shown order to RECOMMEND.
        if (value(state.currentSelectedRootCategory) != selectedSeller) {
            sendState(state.selectedOrderFilter) { SortOrder.RECOMMEND }
        }
        sendState(state.currentSelectedRootCategory) { selectedSeller }
    }

    fun requestFilterMap(viewModel: StoreRecommendViewModel): HashMap<String, String> {
        val filterMap = viewModel.value(viewModel.viewState().productFilter)
        val sellerList = viewModel.value(viewModel.viewState().storeRankList)
        // The loaded count is the starting offset and 30 is the page size. For example, with 60
        // loaded, the next request starts at 60.
        return RequestFilter(filterMap, sellerList?.size ?: 0, 30).hashMap()
    }

    val sortOrders: List<String> =
        listOf(
            "추천순",
            "인기순",
            "최신순",
        )
}
