/*
 * Holds the state of a category product list and turns filter events into product requests.
 * handleEvents builds a ProductFilter from the event and the current filter, and updateFilter
 * stores it and then calls onRefresh. loadData fetches banners when starting at page 0 with none
 * loaded, then requests products for the filter's selected category and appends them to
 * productList. The count of products already loaded serves as the paging offset. handleEvents and
 * loadData share the State built by initialState, and both read the current filter from its
 * productFilter.
 */
package app.product.filterui

import androidx.lifecycle.viewModelScope
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.model.response.BannersMainData
import app.model.response.CategoryData
import app.model.response.ProductListData
import app.search.ProductQuery
import core.base.UiEvent
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CategoryListViewModel(
    private val repository: ShopApi,
    val rootCategory: CategoryData,
    initProductFilter: ProductFilter,
    selectedCategory: CategoryData?,
    initFirstCategoryList: List<CategoryData>,
    private val startPage: Int
) : FragmentEventViewModel() {
    /**
     * These three constructor values are read only by initialState. After that, the current filter
     * and category are read from viewState.
     */
    private val productFilter = initProductFilter
    private val selectedCategory = selectedCategory
    private val firstCategoryList = initFirstCategoryList
    val viewState = state<State>()
    private val effectFlow = effect<ScrollCommand>()
    private val composeEnabled = true
    val pageSize = 60 // 카테고리 검색 결과 개수 강제 설정

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ProductEvent.FirstCategoryClick -> {
                val newFilter = viewState.productFilter.value().copy().apply {
                    categoryOptionFilter.setSelectedCategoryData(event.categoryData)
                }
                updateFilter(newFilter)
            }
            is ProductEvent.ProductFilterEvent.ChangeOrderProductFilter -> {
                val newFilter = viewState.productFilter.value().copy().apply {
                    orderFilter = event.selectedOrderFilter
                }
                updateFilter(newFilter)
            }
            is ProductEvent.ProductFilterEvent.ChangeDefaultProductFilter -> {
                val newFilter = event.productFilter.copy()
                updateFilter(newFilter)
            }
            is ProductEvent.ProductFilterEvent.ChangeProductFilterInOtherPager -> {
                val newFilter = event.productFilter.copy()
                // Takes every setting from the other pager's filter except the category selection,
                // which comes from this screen's current filter.
                newFilter.categoryOptionFilter = viewState.productFilter.value().categoryOptionFilter
                updateFilter(newFilter)
            }
            else -> Unit
        }
    }

    private fun updateFilter(filter: ProductFilter) {
        // The filter is stored before onRefresh, so a reload that reads viewState.productFilter,
        // as loadData does, sees the new filter.
        viewState.productFilter sendState { filter }

        // 필터 변경되면 목록 초기화
        this.onRefresh()
        sendCommonEvent(UiEvent.IdleEvent.IdleState)
    }


    override fun initialData() {
        viewState.bannerList sendState { listOf() }
        viewState.productList sendState { listOf() }
        viewState.isSponsored sendState { false }
    }

    override fun initialState(): ViewState {
        return State(
            mutableBrandiStateListOf(),
            mutableBrandiStateListOf(firstCategoryList),
            mutableBrandiStateOf(productFilter),
            mutableBrandiStateOf(false),
            mutableBrandiStateListOf(),
            mutableBrandiStateOf(selectedCategory)
        )
    }

    override fun isComposeViewModel(): Boolean = composeEnabled

    /**
     * The index is not consulted. The result is true only when neither banners nor products have
     * been loaded.
     */
    override fun isEmpty(index: Int): Boolean {
        return viewState.bannerList.value().isEmpty() && viewState.productList.value().isEmpty()
    }


    override fun loadData() {
        // Also skipped once bannerList holds data.
        if (startPage == 0 && viewState.bannerList.value().isEmpty()) {
            // 처음 가져오기는 카테고리 배너 같은경우는 한번만 가져와야하기때문에
            // startPage 로 먼저 가져옴
            requestBanners()
        }

        // Runs before the new request is launched in activeFlowJob. If the filter has no selected
        // category, no product request is made.
        cancelActiveFlowJob()
        viewState.productFilter.value().let { productFilter ->
            productFilter.categoryOptionFilter.getSelectedCategory()?.let { selectedCategory ->
                requestGetCategoryProducts(productFilter, selectedCategory, false)   // 목록 요청
            }
        }
    }

    private fun requestBanners() {
        viewModelScope.launch {
            val query = ProductQuery().apply {
                // A root category whose name matches none of the listed names is sent as "all".
                addParam("type", when (rootCategory.name) {
                    "뷰티" -> "beauty"
                    "패션" -> "fashion"
                    "럭셔리" -> "luxury"
                    "스포츠" -> "sports"
                    else -> "all"
                })
            }
            repository.fetchBannerList(query.params).systemError().collectLatest {
                if (it is ApiResult.Success<*>) {
                    // Results that are not Success are ignored here. Null data or null banners
                    // leaves bannerList unchanged.
                    val bannersMainData: BannersMainData? = it.data as BannersMainData?
                    bannersMainData?.data?.mainBanners?.let { banners ->
                        viewState.bannerList sendState { banners }
                    }
                }
            }
        }
    }

    private fun requestGetCategoryProducts(filter: ProductFilter, categoryData: CategoryData, isScrollToTop: Boolean) {
        viewModelScope.launch(activeFlowJob) {
            // Used as the offset. For example, after one full page of 60 items the next request
            // passes 60.
            val lastId = viewState.productList.value().size
            val query = ProductQuery(filter, lastId, pageSize).apply {
                addParam("device-type", "android")
            }
                repository.fetchCategoriesProducts(categoryData.id.toString(), query.params)
                .loading()
                .systemError()
                .collectLatest {
                    when (it) {
                        is ApiResult.Success<*> -> {
                            val data = it.data as ProductListData?
                            viewState.isSponsored sendState { data?.meta?.isSponsored ?: false }
                            val products = data?.data
                            products?.let {
                                viewState.productList.addAll(it)
                            }
                            if (isScrollToTop) {
                                sendEffect(ScrollCommand.ScrollToTop())
                            }
                            // More loading stays enabled while a page returns items. For example,
                            // a final page of 12 items still enables it, and the next empty or
                            // null page disables it.
                            this@CategoryListViewModel.enableMoreToLoad(!products.isNullOrEmpty())
                        }
                        is ApiResult.Error -> {
                            // Only Error is handled besides Success. Other result types fall
                            // through without a state change.
                            setErrorState(it)
                        }
                    }
                }
        }
    }
}
