/*
 * Shows a search result page: a top search bar, and a lazy list of headers, a store section,
 * product rows and an empty-result block, all built from the filter view model's screen state.
 * User actions go to the view model as SearchEvent values. ObserveEffects collects the view
 * model's effects flow and turns each SearchEffect into navigation through Koin-resolved
 * navigators, or into tracking. Filter screens report back through a Bundle callback, and the
 * chosen ProductFilter returns to the view model as a result event. trackView sends a page event
 * from the same state, and sendTrackingEvents builds a filter event whose fields depend on the
 * filter mode.
 */
package app.search.result

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import analytics2.TrackingEvent
import destination.FilterDestination
import destination.SearchDestination
import destination.StoreDestination
import product.analytics.FilterEventLogger
import app.filter.ProductFilter
import filterpage.FilterTarget
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import lazylist.BannerStyle
import lazylist.BannerTheme
import mapper.ProductEventMapper.map as productEventBuilder
import model.CategoryType
import model.SearchResponse
import navigation.FilterNavigator
import navigation.SearchNavigator
import navigation.StoreNavigator
import org.json.JSONObject
import org.koin.androidx.compose.get
import app.tracking.PageInfo
import page.PageTracker
import placeholder.ErrorOrSpacer
import screen.BaseScreen
import core.base.CoreLazyColumn
import screen.rowsOf
import searchfield.searchKeywordTextField
import spacing.EmptySpace
import px.BrandColors as Palette
import analytics.PageTrackerType
import analytics.AnalyticsSink
import core.base.BaseMviViewModel

/**
 * Screen bound to one FilterViewModel and one PageTracker, both handed to BaseScreen through the
 * overrides below.
 */
class SearchResultScreen(
    val trackerService: PageTracker,
    @get:JvmName("filterViewModel") val viewModel: FilterViewModel,
) :
    BaseScreen() {

    /**
     * BaseScreen gets the filter view model through this override, the same instance the
     * composables read state from and send events to.
     */
    override fun getViewModel(): BaseMviViewModel = viewModel

    /**
     * The page tracker passed in is the sink BaseScreen uses for analytics.
     */
    override fun getTracker(): AnalyticsSink = trackerService

    /**
     * Must be composed for effects to be handled at all; Content calls it before ResultList.
     */
    @Composable
    fun ObserveEffects() {
        // Navigators are resolved from Koin during composition, so each must be registered there
        // or this call fails.
        val storeNavigationHandler = get<StoreNavigator>()
        val filterEventHandler = get<FilterNavigator>()

        val activityEventHandler = get<SearchNavigator>()
        // Keyed on the effects flow, so collection restarts only if a different flow instance
        // appears, and it is cancelled when this composable leaves the composition.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.onEach { effect ->
                when (effect) {
                    is SearchEffect.OpenFilter -> {
                        // Only request types 1 and 2 open a screen; any other value makes the
                        // effect do nothing.
                        if (effect.requestType == 1) {
                            filterEventHandler.navigate(
                                FilterDestination.Filter(effect.filter) { _bundle: Bundle ->
                                    if (_bundle.getBoolean("isResult", false)) {
                                        // The filter screen answers through this callback; a
                                        // result counts only when "isResult" is true and a
                                        // ProductFilter is present under "productFilter",
                                        // otherwise nothing is sent.
                                        val productFilter = _bundle.getParcelable<ProductFilter>("productFilter")
                                        if (productFilter != null) {
                                            viewModel.sendEvent(SearchEvent.FilterEvent.FilterResult(1, productFilter))
                                        }
                                    }
                                }
                            )
                        } else if (effect.requestType == 2) {
                            // A null target falls back to FilterTarget.ProductType before the
                            // category filter screen opens.
                            filterEventHandler.navigate(
                                FilterDestination.CategoryFilter(
                                    effect.filter,
                                    effect.title,
                                    effect.target ?: FilterTarget.ProductType,
                                    effect.showAll
                                ) { _bundle: Bundle ->
                                    if (_bundle.getBoolean("isResult", false)) {
                                        // As with the plain filter, the result is sent only when
                                        // "isResult" is true and a ProductFilter is present.
                                        val productFilter = _bundle.getParcelable<ProductFilter>("productFilter")
                                        if (productFilter != null) {
                                            // The "searchResult" parcelable may be absent; it is
                                            // passed on as null in that case.
                                            viewModel.sendEvent(
                                                SearchEvent.FilterEvent.CategoryFilterResult(
                                                    productFilter,
                                                    _bundle.getParcelable<SearchResponse.Result>("searchResult")
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                        }
                    }

                    is SearchEffect.Navigation.SearchInput -> {
                        JSONObject().put("검색어", current(viewModel.screenState.searchQuery).text)
                        // Opens the keyword input screen; the query is not passed in this navigate
                        // call.
                        activityEventHandler.navigate(SearchDestination.Keyword)
                    }

                    is SearchEffect.Navigation.StoreCollection -> {
                        // The click is logged through its own destination before the detail page
                        // opens, using an event that carries the list position and the
                        // store-collection section label.
                        val clickEvent = productEventBuilder(effect.product)
                        val position = effect.position
                        clickEvent.position = position
                        clickEvent.section = "스토어 컬렉션"
                        storeNavigationHandler.navigate(StoreDestination.LogClick(clickEvent))
                        // A fresh mapping of the same product feeds the detail destination; only
                        // the position is set on it here, not the section.
                        val detailEvent = productEventBuilder(effect.product)
                        detailEvent.position = position
                        storeNavigationHandler.navigate(StoreDestination.ProductDetail(detailEvent))
                    }

                    is SearchEffect.Navigation.StoreSearch -> {
                        // Store search uses the query text as it is at the moment the effect
                        // arrives.
                        val query = current(viewModel.screenState.searchQuery).text
                        storeNavigationHandler.navigate(StoreDestination.SearchStores(query))
                    }

                    is SearchEffect.SendTracking -> sendTrackingEvents()

                    // A store of the result: its page.
                    is SearchEffect.Navigation.Store ->
                        storeNavigationHandler.navigate(StoreDestination.Store(effect.store, effect.position))

                    // A product of the list: its detail page, with its place in the list.
                    is SearchEffect.Navigation.Product -> {
                        val detailEvent = productEventBuilder(effect.product)
                        detailEvent.position = effect.position
                        storeNavigationHandler.navigate(StoreDestination.ProductDetail(detailEvent))
                    }

                    else -> {}
                }
            }.collect()
        }
    }

    /**
     * 상품 리스트 + (상점 스토어)
     */
    @Composable
    override fun Content() {
        // Effect collection is set up first, then the list is composed.
        ObserveEffects()
        ResultList()
    }

    /**
     * Fixed 56 dp bar on the palette background, with the text field centred vertically.
     */
    @Composable
    override fun TopSearchBar() {
        val screenState = viewModel.screenState
        Row(
            Modifier.fillMaxWidth().height(56.dp).background(Palette.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each callback only sends an event: typing sends the new value, the IME action asks
            // for a store list refresh, close asks for a store list scroll, and the search icon
            // sends a list click.
            searchKeywordTextField(
                current(screenState.searchQuery),
                current(screenState.searchBarState),
                onQueryChange = { textFieldValue ->
                    viewModel.sendEvent(SearchEvent.SearchQueryEvent(textFieldValue))
                },
                onImeAction = {
                    viewModel.sendEvent(SearchEvent.StoreEvent.StoreListRefreshEvent)
                },
                onCloseClick = {
                    viewModel.sendEvent(SearchEvent.StoreEvent.StoreListScrollEvent)
                },
                onSearchIconClick = {
                    viewModel.sendEvent(SearchEvent.ListEvent.ListEventClick)
                }
            )
        }
    }

    /**
     * The banner theme defaults to BannerTheme.default() and is passed unchanged to every row.
     */
    @Composable
    fun ResultList(
        bannerTheme: BannerStyle = BannerTheme.default()
    ) {
        val configuration = LocalConfiguration.current
        // Width for items in the empty-result content; on a 360 dp wide screen this is 360 / 3.5 ≈
        // 102.86, a Double.
        val itemWidth = configuration.screenWidthDp / 3.5
        val screenState = viewModel.screenState
        // Recommended items and first categories are read once per composition of ResultList,
        // outside the list builder.
        val recommendItems = currentList(screenState.recommendProductListData)
        val conceptCategories = currentList(screenState.firstCategories)
        // Pagination and user scrolling are both turned on for this list.
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Palette.background),
            enablePagination = true,
            userScrollEnabled = true,
            bannerTheme = bannerTheme,
            listContent = {
                val productListData = current(viewModel.screenState.productListDataWithTotalCount)
                if (productListData != null) {

                    // The top spacer and the sticky header appear only when there are recommended
                    // items; otherwise the list starts with the store or title item.
                    if (recommendItems.isNotEmpty()) {
                        item(null, null) {
                            ResultTopSpacer()
                        }
                        stickyHeader("stickyHeaderItem") {
                            HeaderContent(viewModel, screenState, bannerTheme)
                        }
                    }

                    // The store section needs a non-empty product list and a selected category
                    // whose id is -1; any other category id hides it.
                    if (productListData.data.isNotEmpty() &&
                        current(screenState.productFilter).categoryOptionFilter.category.id == -1
                    ) {
                        item("searchResultStoreItemKey", null) {
                            SearchResultStoreItem(bannerTheme, productListData, viewModel)
                        }
                    }

                    // The product title row appears whenever product data with total count exists,
                    // even with no products in it.
                    item("SearchResultProductTitleScreenKey", null) {
                        ProductTitleItem(bannerTheme, productListData, viewModel)
                    }
                }

                val currentState = viewModel.screenState
                if (currentList(currentState.filterList).isNotEmpty()) {
                    // two products per row
                    val rows = rowsOf(2, currentList(currentState.filterList), false)
                    // One lazy item per row, keyed by the row's hashCode, so rows whose hashes
                    // match get the same key.
                    items(
                        rows.size,
                        { index -> rows[index].hashCode() },
                        { null }
                    ) { index ->
                        ProductRow(rows[index], viewModel, bannerTheme)
                    }
                }

                if (current(currentState.productListDataWithTotalCount) != null && currentList(currentState.filterList).isEmpty()) {

                    // Product 0 개일 경우 빈 화면 처리
                    item(null, null) {
                        // Shown only when product data exists but the filtered list is empty,
                        // followed by the concept categories content.
                        EmptySearchItem()
                    }

                    item(null, null) {
                        ResultItemsContent(
                            conceptCategories,
                            itemWidth,
                            viewModel
                        )
                    }
                }
            })
    }

    /**
     * Sets the description on PageInfo.SearchResults, to the fixed result label when the filtered
     * list has items or to null when it is empty, and returns that same value.
     */
    fun resultPageType(): PageInfo {
        val page = PageInfo.SearchResults
        page.description =
            if (currentList(viewModel.screenState.filterList).isNotEmpty()) "검색 결과" else null
        return page
    }

    /**
     * Sends nothing until product data with total count exists; success is totalCount > 0, so a
     * total of 0 is logged as false.
     */
    override fun trackView() {
        val productListData = current(viewModel.screenState.productListDataWithTotalCount)
        if (productListData != null) {
            TrackingEvent.PageEvent.SearchPageEvent.SearchResultPageEvent.apply {
                payload.put("검색성공여부", productListData.totalCount > 0)
                val screenState = viewModel.screenState
                payload.put("정렬명", current(screenState.productFilter).sortLabel())
                // The sort label and query are read from the current state when the event is
                // built.
                payload.put("검색어", current(screenState.searchQuery).text)
            }.send()
        }
    }

    /**
     * resultPageType is called for its description update on PageInfo.SearchResults; the value
     * returned is that same entry.
     */
    override fun getPageTrackerType(): PageTrackerType {
        resultPageType()
        return PageInfo.SearchResults
    }

    override fun sendTrackingEvents() {
        // Tracking runs only for a non-empty query and non-null product list data; otherwise
        // nothing is sent.
        if (viewModel.screenState.searchQuery.read(this).text.isNotEmpty()) {
            val screenState = viewModel.screenState
            if (screenState.productListData.read(this) != null) {
                resultPageType()
                val screen = PageInfo.SearchResults
                val filterState = screenState.productFilter.read(this)
                val query = screenState.searchQuery.read(this).text
                // The input method label is null when no input method is set, and is stored that
                // way in mode 1.
                val inputMethod = screenState.inputMethod.read(this)?.label
                // True when the filtered list has items; in mode 1 it becomes the search success
                // property.
                val isLeftSelected = screenState.filterList.read(this).isNotEmpty()
                var leftCategory: String? = null
                // The main category is looked up only in mode 1, the only branch that uses it.
                if (filterState != null && filterState.mode.ordinal == 1) {
                    leftCategory = filterState.categoryOptionFilter.mainCategory()?.name
                }
                FilterEventLogger().also {
                    it.screen = screen
                    if (filterState != null) {
                        it.filterState = filterState
                        // Branches follow mode.ordinal, so they depend on the order in which the
                        // mode's values are declared; an ordinal outside 0 to 3 adds no fields
                        // before send.
                        when (filterState.mode.ordinal) {
                            // In mode 0 only a PERIOD category adds fields; other category types
                            // send the event with just screen and filter state.
                            0 -> when (filterState.categoryOptionFilter.category.type) {
                                CategoryType.PERIOD -> {
                                    it.put("기간", it.filterState!!.sortLabel())
                                    val category = it.filterState!!.categoryOptionFilter.category
                                    // isAll is checked before isFirstDepth, so a category that is
                                    // both is logged with the fixed all label.
                                    if (category.isAll) {
                                        it.put("1차카테고리", "전체")
                                    } else if (category.isFirstDepth) {
                                        it.put("1차카테고리", category.name)
                                    }
                                }

                                else -> {}
                            }

                            1 -> {
                                // In mode 1, query, input method and sort go in before flush, then
                                // the second-depth names, the category filter log, the main
                                // category when found and the success flag after it.
                                it.put("검색어", query)
                                it.put("입력방식", inputMethod)
                                it.put("정렬", it.filterState!!.sortLabel())
                                it.flush()

                                // Each selected category contributes its name, in selection order;
                                // no selection gives an empty list.
                                val categories =
                                    it.filterState!!.categoryOptionFilter.selectedCategories.map { category ->
                                        category.name
                                    }
                                it.putList("필터 - 2차카테고리", categories)

                                it.logCategoryFilter(true)
                                // Added only when a main category was found above.
                                leftCategory?.let { category ->
                                    it.put("필터 - 대카테고리", category)
                                }
                                it.properties.put("검색성공", isLeftSelected)
                            }

                            2 -> {
                                // In mode 2 the category filter is logged with false, the
                                // sub-category only if it is second depth, and the sort label is
                                // added before flush.
                                it.logCategoryFilter(false)
                                // 필터 매치 카테고리 및 파라미터 설정
                                val subCategory = it.filterState?.categoryOptionFilter?.subCategory()
                                if (subCategory != null && subCategory.isSecondDepth) {
                                    it.put("2차카테고리", subCategory.name)
                                }
                                it.put("정렬", it.filterState!!.sortLabel())
                                it.flush()
                            }

                            // Mode 3 adds only the sort label.
                            3 -> it.put("정렬", it.filterState!!.sortLabel())
                        }
                    }
                }.send()
            }
        }
    }

    @Composable
    override fun PlaceholderContent() {
        // A fixed 100 dp empty space stands in while content is pending.
        EmptySpace(Modifier.height(100.dp))
    }

    @Composable
    override fun DefaultScreen(modifier: Modifier) {
        // Shows the shared error-or-spacer placeholder.
        ErrorOrSpacer()
    }
}
