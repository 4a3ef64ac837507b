/*
 * Drives a product search result screen, keeping every piece of screen data in the observable
 * holders of `SearchState`. Each holder is read with `value()` and written with `sendState`.
 * `loadData` starts either a first-page loader or a next-page request, depending on whether a
 * result with a total count has been stored and whether products are listed. `buildRequestFilter`
 * turns the current filter and the number of loaded products into query parameters. `handleEvents`
 * turns view events into state updates or effects. Filter changes mostly end in a refresh, either
 * through `applyFilterSelection` or by calling `onRefresh` directly.
 */
package app.search.result

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.filter.DatabaseComponentInitializer
import app.filter.ProductFilter
import app.inquiry.data.MemberApi
import app.inquiry.data.ShopApi
import app.model.response.ProductListData
import app.model.response.ProductListDataWithTotalCount
import app.mvi.FragmentEventViewModel
import app.search.ProductQuery as RequestFilter
import search.InputMethod as SearchEntryType
import search.SearchType as SearchScreenType
import app.filter.dialog.FilterCategory
import app.search2.SearchFilter
import core.base.UiEvent
import core.base.UiState
import core.base.ViewEvent
import core.base.ViewEventsContainer
import core.base.ViewState
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * `initialQuery` seeds the search text field in `initialState`, with the cursor placed after its
 * last character.
 */
class FilterViewModel(
    val query: MemberApi,
    val dataSource: ShopApi,
    val initialQuery: String
) : FragmentEventViewModel() {

    /**
     * The cast throws a `ClassCastException` if `state()` yields anything other than a
     * `SearchState`; `initialState` below builds a `SearchState`.
     */
    val screenState: SearchState = state() as SearchState

    val effectFlow = effect<SearchEffect>()

    /**
     * Returned by `isComposeViewModel`, so this view model always reports `true`.
     */
    val composeViewModel = true

    /**
     * Passed to `RequestFilter` together with the count of products already loaded, when
     * `buildRequestFilter` builds a page request.
     */
    val pageSize = 60

    override fun initialState(): ViewState {
        val rootCategory = dataManager.local.categoryStore.getRootCategory()
        val categories = dataManager.local.categoryStore.getCategories()
        // Inserting the root at index 0 makes `categories.first()` the root, so the default
        // `ProductFilter` and `firstCategories` both start from it; `getCategories()` must return
        // a mutable list for `add` to work.
        categories.add(0, rootCategory)
        // For an initial query "shoes" the cursor is `TextRange(5, 5)`. `filterCount` starts at
        // -1, the value `getFilterCount` gives a default filter.
        return SearchState(
            searchState = mutableBrandiStateOf(SearchScreenType.RESULT),
            event = mutableBrandiStateOf(null),
            searchType = mutableBrandiStateOf(null),
            searchQuery = mutableBrandiStateOf(TextFieldValue(initialQuery, TextRange(initialQuery.length, initialQuery.length))),
            productListDataWithTotalCount = mutableBrandiStateOf(null),
            productListData = mutableBrandiStateListOf(),
            productFilter = mutableBrandiStateOf(ProductFilter.create(2, categories.first())),
            sortString = mutableBrandiStateOf(""),
            filterCount = mutableBrandiStateOf(-1),
            previewFilterList = mutableBrandiStateListOf(createFilterItems()),
            scrollToTopEvent = mutableBrandiStateOf(false),
            firstCategories = mutableBrandiStateListOf(categories),
            storeStateReducer = mutableBrandiStateListOf(),
            lastTrackerType = mutableBrandiStateOf(null),
        )
    }

    /**
     * Clearing the stored result sends the next `loadData` call into its first-page branch.
     */
    override fun initialData() {
        sendState(this.screenState.productListDataWithTotalCount) { null }
        sendState(this.screenState.productListData) { emptyList() }
    }

    /**
     * With no stored result it launches `SearchProductsLoader`; with a result and a non-empty list
     * it launches `SearchProductsRequest`. With a result but an empty list nothing is launched.
     * Both run under `activeFlowJob`.
     */
    override fun loadData() {
        if (value(this.screenState.productListDataWithTotalCount) == null) {
            val keyword = value(this.screenState.searchQuery).text
            this.viewModelScope.launch(activeFlowJob, block = SearchProductsLoader(this@FilterViewModel, keyword))
        } else if (value(this.screenState.productListData).isNotEmpty()) {
            val keyword = value(this.screenState.searchQuery).text
            this.viewModelScope.launch(activeFlowJob, block = SearchProductsRequest(this@FilterViewModel, keyword))
        }
    }

    /**
     * With 120 products loaded, the request starts at 120 with size 60. The last product's rank
     * becomes "ranking", "total-count" is dropped and "is-first" is "false". With an empty list
     * there is no ranking and "is-first" is "true".
     */
    fun buildRequestFilter(): HashMap<String, String> {
        val requestFilter = RequestFilter(
            value(this.screenState.productFilter),
            value(this.screenState.productListData).size,
            this.pageSize
        )
        val ranking = value(this.screenState.productListData).lastOrNull()
        requestFilter.params.let { query ->
            ranking?.let {
                query["ranking"] = it.rank.toString()
                query.remove("total-count")
            }
        }
        requestFilter.addParam("is-first", (ranking == null).toString())
        requestFilter.addParam("is-popular-search-clicked", (value(this.screenState.searchType) == SearchEntryType.POPULAR_KEYWORD).toString())
        // A category is added only when the filter gave no "categories" parameter and the current
        // category's level is not 0.
        requestFilter.params.let { query ->
            if (!query.containsKey("categories")) {
                val category = value(this.screenState.productFilter).selectedCategoryOptionFilter.currentCategory()
                if (category.level != 0) {
                    query["categories"] = category.id.toString()
                }
            }
        }
        return requestFilter.params
    }

    /**
     * Builds one entry per selectable `FilterCategory`, in enum order, each with an empty name and
     * a count of 0.
     */
    fun createFilterItems(): ArrayList<SearchFilter> {
        val result = ArrayList<SearchFilter>()
        FilterCategory.values().filter { it.selectable }.forEach {
            result.add(SearchFilter(it, "", 0))
        }
        return result
    }

    /**
     * A `null` filter leaves the preview list unchanged. For ordinal 0 the count is always 0, and
     * for ordinal 1 it is the number of selected categories, so two selections give 2. For ordinal
     * 2 it is 1 when the price range is narrowed. A type with any higher ordinal throws
     * `NoWhenBranchMatchedException`.
     */
    fun updateFilterCounts(productFilter: ProductFilter?) {
        if (productFilter != null) {
            val list = value(this.screenState.previewFilterList).toMutableList()
            val result = list.map { searchFilter ->
                val pickCount = when (searchFilter.type.ordinal) {
                    0 -> 0
                    1 -> productFilter.selectedCategoryOptionFilter.selectedCategories.size
                    2 -> if (!productFilter.selectedPricePercentFilter.isFullRange()) 1 else 0
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only the `Category` entry gets a name, and only when the selected category's id
                // is not -1.
                val pickName = if (searchFilter.type == FilterCategory.Category) {
                    productFilter.selectedCategoryOptionFilter.category.let {
                        if (it.id != -1) {
                            it.name ?: ""
                        } else {
                            ""
                        }
                    }
                } else {
                    ""
                }
                searchFilter.copy(pickName = pickName, pickCount = pickCount)
            }
            sendState(this.screenState.previewFilterList) { result }
        }
    }

    /**
     * The filter, its count and its sort label are all in state before the refresh runs.
     */
    fun applyFilterSelection(productFilter: ProductFilter) {
        sendState(this.screenState.productFilter) { productFilter }
        sendState(this.screenState.filterCount) { getFilterCount(productFilter) }
        sendState(this.screenState.sortString) { productFilter.getSortLabel() }

        onRefresh()
    }

    /**
     * Replaces the whole product list with `products`.
     */
    fun updateCategories(products: List<ProductListData.CouponProduct>) {
        sendState(this.screenState.productListData) { products }
    }

    /**
     * Storing a non-null bean makes later `loadData` calls take the paging branch; `null` clears
     * it.
     */
    fun trackSearchResult(event: ProductListDataWithTotalCount.DataBean?) {
        sendState(this.screenState.productListDataWithTotalCount) { event }
        if (event?.products?.isEmpty() == true) {
            JSONObject().put("\uac80\uc0c9\uc5b4", value(this.screenState.searchQuery).text)
            trackerService.eventTracker
        }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is SearchEvent.Keyword.Edit -> {
                sendEffect(SearchInputEffect(value(this.screenState.searchQuery).text))
            }
            is SearchEvent.QueryChanged -> {
                // Only the text is kept; any selection in the event is dropped and the cursor
                // moves to the end.
                val text = event.textFieldValue.text
                val textFieldValue = TextFieldValue(text, TextRange(text.length, text.length))
                sendState(this.screenState.searchQuery) { textFieldValue }
            }
            is SearchEvent.Filter.Open -> {
                var category = FilterCategory.Category
                val selected = event.category
                // Asking for the `Category` tab opens `ProductType` instead unless both a category
                // and a sub-category are selected.
                if (selected == category) {
                    val categoryFilter = value(this.screenState.productFilter).selectedCategoryOptionFilter
                    if (categoryFilter.selectedSubCategory() == null || categoryFilter.selectedCategory() == null) {
                        category = FilterCategory.ProductType
                    }
                } else {
                    category = selected
                }
                val productFilter = value(this.screenState.productFilter)
                sendEffect(FilterScreenEffect(event.source, productFilter, this, category))
            }
            is SearchEvent.Filter.Apply -> {
                val filter = event.filter
                // Type 1 copies only the sort order onto the filter already in state, keeping its
                // category, price and benefit choices. Type 2 adopts the whole incoming filter.
                // Any other type does nothing.
                if (event.applyType == 1) {
                    val productFilter = value(this.screenState.productFilter)
                    productFilter.selectedOrderFilter = filter.selectedOrderFilter
                    applyFilterSelection(productFilter)
                } else if (event.applyType == 2) {
                    HashMap<Any, Any>().put(
                        filter.selectedCategoryOptionFilter.currentCategory().id,
                        filter.selectedCategoryOptionFilter.selectedOptions
                    )
                    applyFilterSelection(filter)
                }
            }
            is SearchEvent.Click.Back -> {
                sendEffect { SearchEffect.Navigation.Back }
            }
            is SearchEvent.Click.Product -> {
                sendEffect { SearchEffect.Navigation.Product(event.product, event.position) }
            }
            is SearchEvent.Click.Cart -> {
                sendEffect { SearchEffect.Navigation.Cart }
            }
            is SearchEvent.Filter.Reset -> {
                val category = event.category
                // A `null` category resets everything: a fresh filter from the root category keeps
                // only the current sort order. The `return` skips the per-category reset below.
                if (category == null) {
                    val productFilter = ProductFilter.create(2, dataManager.local.categoryStore.getRootCategory())
                    productFilter.selectedOrderFilter = value(this.screenState.productFilter).selectedOrderFilter
                    sendState(this.screenState.productFilter) { productFilter }
                    sendState(this.screenState.previewFilterList) { createFilterItems() }
                    applyFilterSelection(productFilter)
                    return
                }
                // Edits are made on a copy, which replaces the stored filter only at the
                // `sendState` after the `when`.
                val newFilter = value(this.screenState.productFilter).copy()
                // Ordinal 1 clears the category selection, ordinal 2 restores the full price range.
                when (category.ordinal) {
                    1 -> {
                        val categoryFilter = newFilter.selectedCategoryOptionFilter
                        // Below depth 3, the category is reset to the root, or to the store's
                        // match for the selected category if one is found, and the selected
                        // categories are cleared. At depth 3 only the options are cleared.
                        if (categoryFilter.depth != 3) {
                            // The initializer runs on first access, when the root category is
                            // read.
                            val categoryDataManager by lazy(
                                LazyThreadSafetyMode.SYNCHRONIZED,
                                DatabaseComponentInitializer(categoryFilter)
                            )
                            categoryFilter.category = categoryDataManager.local.categoryStore.getRootCategory()
                            val selected = categoryFilter.selectedCategory()
                            if (selected != null) {
                                val found = categoryDataManager.local.categoryStore.findCategory(selected)
                                if (found != null) {
                                    categoryFilter.category = found
                                }
                            }
                            categoryFilter.selectedCategories.clear()
                        }
                        categoryFilter.selectedOptions.clear()
                        newFilter.selectedCategoryOptionFilter.selectedOptions.clear()
                    }
                    2 -> {
                        val priceFilter = newFilter.selectedPricePercentFilter
                        priceFilter.minPrice = 1
                        priceFilter.maxPrice = 300000
                        priceFilter.minIndex = 0
                        // With an empty `priceSteps` list, `maxIndex` becomes -1.
                        priceFilter.maxIndex = priceFilter.priceSteps.size - 1
                    }
                }
                sendState(this.screenState.productFilter) { newFilter }
                sendState(this.screenState.filterCount) { getFilterCount(newFilter) }
                val previewFilterList = this.screenState.previewFilterList
                // Only the entry of the reset category loses its name and count; the other entries
                // keep theirs.
                val result = value(previewFilterList).map { searchFilter ->
                    val type = searchFilter.type
                    searchFilter.copy(
                        pickName = if (type == category) "" else searchFilter.pickName,
                        pickCount = if (type == category) 0 else searchFilter.pickCount
                    )
                }
                sendState(previewFilterList) { result }
                onRefresh()
            }
            is SearchEvent.Click.SearchBar -> {
                sendEffect(SearchInputEffect(""))
            }
            is SearchEvent.Filter.Restore -> {
                // A `null` filter ignores the event.
                val productFilter = event.filter
                if (productFilter != null) {
                    sendState(this.screenState.productFilter) { productFilter }
                    sendState(this.screenState.filterCount) { getFilterCount(productFilter) }
                    sendState(this.screenState.sortString) { productFilter.getSortLabel() }
                    val result = event.result
                    // A non-default filter with a stored result reuses that result's products and
                    // bean without a new request, then scrolls to the top. Otherwise the list is
                    // refreshed.
                    if (!productFilter.isDefaultFilter() && result != null) {
                        updateCategories(result.products)
                        trackSearchResult(result)
                        sendViewEvent(ViewEventsContainer.ScrollTopViewEvent)
                        sendEffect(FilterRestoredEffect)
                    } else {
                        onRefresh()
                    }
                    // Runs after either branch, so preview counts always match the restored
                    // filter.
                    updateFilterCounts(productFilter)
                }
            }
            // The search bar of the result page: the search icon goes back to the word input
            // with the word, the clear button with none, the keyboard's search runs it again.
            is SearchEvent.ListEvent.ListEventClick -> sendEffect(SearchInputEffect(value(this.screenState.searchQuery).text))
            is SearchEvent.StoreEvent.StoreListScrollEvent -> sendEffect(SearchInputEffect(""))
            is SearchEvent.StoreEvent.StoreListRefreshEvent -> onRefresh()
            is SearchEvent.StoreEvent.StoreListDetailEvent -> sendEffect { SearchEffect.Navigation.StoreSearch }
            is SearchEvent.StoreEvent.StoreDetail -> sendEffect { SearchEffect.Navigation.Store(event.storeData, event.index) }
        }
    }

    override fun isComposeViewModel(): Boolean {
        return composeViewModel
    }

    /**
     * Returns -1 for a `null` or default filter. Otherwise it counts the true benefit flags and
     * adds 1 for a narrowed price range, so sale on, sold-out off and a narrowed price give 2.
     * Category selections are not counted, so a filter whose only change is a category gives 0.
     */
    fun getFilterCount(productFilter: ProductFilter?): Int {
        if (productFilter == null || productFilter.isDefaultFilter()) {
            return -1
        }
        val filterBenefitCount = listOfNotNull(
            productFilter.selectedBenefitFilter.isSale,
            productFilter.selectedBenefitFilter.isExcludingSoldOut
        ).count { it }
        return productFilter.selectedPricePercentFilter.isFullRange().not().let {
            if (it) {
                filterBenefitCount + 1
            } else {
                filterBenefitCount
            }
        }
    }
}
