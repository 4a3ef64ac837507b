/*
 * Keeps the state of a ranking screen with two tabs, one for products in a chosen top-level
 * category and one for brands, and pages both lists in from the member API. Tab and category
 * events update the state and then call onRefresh. loadData reads the active tab, requests the
 * next page using the current list length as the offset, and appends the results to the matching
 * state list. It also decides whether more can load. productJob holds the product request so that
 * a category change can cancel it before reloading.
 */
package app.home.ranking

import app.inquiry.data.MemberApi
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.model.response.RankBrandResponse
import app.model.response.StoreRankProductData
import app.search.ProductQuery
import androidx.lifecycle.viewModelScope
import com.zenvarel.app.page.main_home_frag.HomeEvent
import core.base.ViewEvent
import core.base.ViewState
import core.base.IdleEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeRankingViewModel(
    private val rankingApi: MemberApi
) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    val state: CategoryState = state<CategoryState>()

    private var productJob: Job? = null

    override fun initialState(): ViewState {
        // The root category is inserted at index 0 ahead of the top-level ones, so
        // tempList.first() makes the root the default selected category. The same list also feeds
        // the category chips.
        var categoryItemList = dataManager.helper.secondTable.findRoot()
        var tempList = dataManager.helper.secondTable.findTopLevel()
        tempList.add(0, categoryItemList)

        return CategoryState(
            selectSubTab = mutableBrandiStateOf(RankingType.RANKING_PRODUCT),
            selectStoreFirstCategory = mutableBrandiStateOf(tempList.first()),
            storeRankingProductList = mutableBrandiStateListOf(),
            storeRankingBrandList = mutableBrandiStateListOf(),
            storeFirstCategoryList = mutableBrandiStateListOf(tempList)
        )
    }

    /**
     * The product tab counts as empty only at exactly two items, and the brand tab only at exactly
     * one. Any other count, including zero, is not empty.
     */
    override fun isEmpty(itemCount: Int): Boolean =
        if (state.selectSubTab.value() == RankingType.RANKING_PRODUCT) itemCount == 2 else itemCount == 1

    override fun loadData() {
        if (state.selectSubTab.value() == RankingType.RANKING_PRODUCT) {
            // The category is read before launching, so the request uses the category selected at
            // call time even if it changes while the request runs.
            val firstCategory = state.selectStoreFirstCategory.value()
            // Only the product request is kept in productJob. The brand request launched below is
            // not held anywhere.
            productJob = viewModelScope.launch {
                val categoryKey = firstCategory.id.toString()
                val filter = buildRequestFilter(
                    state.storeRankingProductList.value().size
                )
                rankingApi.fetchMemberByKey(categoryKey, filter)
                    .loading().systemError().collect { result ->
                    if (result is ApiResult.Success<*>) {
                        val data = result.data as StoreRankProductData?
                        if (data?.data != null) {
                            val currentList = state.storeRankingProductList.value()
                            // New items are appended rather than replacing the list, because each
                            // call fetches the page that follows the items already shown.
                            val newList = currentList + data.data
                            state.storeRankingProductList sendState {
                                newList
                            }
                        }
                        val combinedList = state.storeRankingProductList.value()
                        val responseData = result.data as StoreRankProductData?
                        val fetchedCount = responseData?.data?.size ?: 0
                        // More pages load only while a full page of 100 came back and the list
                        // stays under 200. For example, a first page of 100 gives 100 items, so
                        // loading continues. A second page of 100 gives 200, so it stops. A page
                        // of 40 stops at once.
                        enableMoreToLoad(
                            fetchedCount >= 100 &&
                                    combinedList.size < 200
                        )
                        sendCommonEffect {
                            IdleEffect.Idle
                        }
                    } else if (result is ApiResult.Error) {
                        setErrorState(result)
                    }
                }
            }
        } else {
            viewModelScope.launch {
                val filter = buildRequestFilter(
                    state.storeRankingBrandList.value().size
                )
                rankingApi.fetchMemberInfo(filter).loading()
                    .systemError().collect { result ->
                        if (result is ApiResult.Success<*>) {
                            val data = result.data as RankBrandResponse?
                            if (data?.brands != null) {
                                val currentList = state.storeRankingBrandList.value()
                                val newList = currentList + data.brands
                                state.storeRankingBrandList sendState {
                                    newList
                                }
                            }
                            val combinedList = state.storeRankingBrandList.value()
                            val responseData = result.data as RankBrandResponse?
                            val fetchedCount = responseData?.brands?.size ?: 0
                            // This uses the same 100-per-page and 200-total limits as the product
                            // branch, applied to the brand list.
                            enableMoreToLoad(
                                fetchedCount >= 100 &&
                                        combinedList.size < 200
                            )
                        } else if (result is ApiResult.Error) {
                            setErrorState(result)
                        }
                    }
            }
        }
    }

    override fun handleEvents(event: ViewEvent) {
        val rankingType = when (event) {
            is HomeEvent.SwitchTab -> {
                // Position 0 selects products, and every other position selects brands.
                if (event.subTabPosition == 0) {
                    RankingType.RANKING_PRODUCT
                } else {
                    RankingType.RANKING_BRAND
                }
            }

            is CategoryAction.TabAction.SelectTab -> event.selectSubTab
            is CategoryAction.TabAction.ChangeFirstCategory -> {
                // The pending product request is cancelled before the category changes, so a late
                // response for the old category is not appended. The method then returns without
                // calling selectTab, so the current tab stays selected.
                productJob?.cancel()
                state.selectStoreFirstCategory sendState {
                    event.categoryData
                }
                onRefresh()
                return
            }

            else -> {
                // Events of any other type are ignored and leave the state unchanged.
                return
            }
        }
        selectTab(rankingType)
    }

    override fun initialData() {
        val mutableState = state
        // Both lists are emptied, so the next loadData starts from offset 0 on either tab.
        mutableState.storeRankingProductList sendState {
            emptyList()
        }
        mutableState.storeRankingBrandList sendState {
            emptyList()
        }
    }

    /**
     * Switches the active ranking tab and triggers a data refresh.
     *
     * @param tabType The [RankingType] to select (PRODUCT or BRAND).
     */
    fun selectTab(tabType: RankingType) {
        // The tab is stored before onRefresh, because loadData picks its branch from selectSubTab.
        state.selectSubTab sendState {
            tabType
        }
        onRefresh()
    }

    companion object {
        /**
         * Builds a request filter for ranking API calls with pagination offset.
         *
         * @param offset The current item count used as pagination offset for fetching the next page.
         * @return A [HashMap] containing the offset and limit query parameters.
         */
        fun buildRequestFilter(offset: Int): HashMap<String, String> {
            return ProductQuery().apply {
                setIntParam(offset, "offset")
                // The limit of 100 matches the full-page check in loadData, which treats a page of
                // 100 or more as a sign that more may follow.
                setIntParam(100, "limit")
            }.params
        }
    }
}
