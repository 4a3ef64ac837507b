package app.search.result

import androidx.compose.ui.text.input.TextFieldValue
import app.dao.CategoryDao
import app.dao.DatabaseComponent
import app.event.FilterEvent as FilterSheetEvent
import app.event.StoreEvent
import app.event.TrackingEvent
import app.filter.CategoryFilter
import app.filter.PricePercentFilter2
import app.filter.ProductFilter
import app.filter.dialog.FilterCategory
import app.filter.dialog.PriceOption
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.CategoryData
import app.model.response.CategoryFilterBean.OptionsEntity.FiltersEntity
import app.model.response.ProductListData
import app.model.response.ProductListDataWithTotalCount
import app.navigation.MainEventRouter
import app.search2.SearchFilter
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.event.NavigationEvent3
import core.base.DeliveryEffectMarker
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import destination.FilterDestination
import destination.SearchDestination
import destination.StoreDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import mapper.ProductEventMapper
import model.CategoryType
import navigation.FilterNavigator
import navigation.SearchNavigator
import navigation.StoreNavigator
import org.koin.core.component.get
import product.analytics.ProductDetailEventLogger
import search.InputMethod
import search.SearchType
import seller.SellerEntity

/**
 * The search result page's state: what the page shows, how the word was given, the word, the
 * first page's answer (totals, stores), the products loaded so far, the filter with its sort label
 * and count, the filter preview chips, the top-level categories and the page the user came from.
 */
data class SearchState(
    val searchState: ObservableState2<SearchType>,
    val event: ObservableState2<SearchResultState?>,
    val searchType: ObservableState2<InputMethod?>,
    val searchQuery: ObservableState2<TextFieldValue>,
    val productListDataWithTotalCount: ObservableState2<ProductListDataWithTotalCount.DataBean?>,
    val productListData: ListStateHolder<ProductListData.CouponProduct>,
    val productFilter: ObservableState2<ProductFilter>,
    val sortString: ObservableState2<String>,
    val filterCount: ObservableState2<Int>,
    val previewFilterList: ListStateHolder<SearchFilter>,
    val scrollToTopEvent: ObservableState2<Boolean>,
    val firstCategories: ListStateHolder<CategoryData>,
    val storeStateReducer: ListStateHolder<SearchResultState.StoreDetailState>,
    val lastTrackerType: ObservableState2<PageInfo?>,
) : ViewState

/** The screen's and the fragment's names of the same fields. */
val SearchState.inputMethod: ObservableState2<InputMethod?> get() = searchType
val SearchState.filterList: ListStateHolder<ProductListData.CouponProduct> get() = productListData
val SearchState.recommendProductListData: ListStateHolder<ProductListData.CouponProduct> get() = productListData
val SearchState.products: ListStateHolder<ProductListData.CouponProduct> get() = productListData
val SearchState.searchBarState: ObservableState2<SearchType> get() = searchState

/** The search result view model under the name its page loaders use. */
typealias SearchResultViewModel = FilterViewModel

/** What the search result view model hands its screen and fragment. */
val FilterViewModel.effects: Flow<DeliveryEffectMarker> get() = effect()

sealed class SearchEffect : DeliveryEffectMarker {
    object Idle : SearchEffect()

    /** Logs the search and its filter (after the filter sheet handed back its result). */
    object SendTracking : SearchEffect()

    /**
     * Opens the sort sheet (requestType 1) or the filter sheet (2) at [target], with the word as
     * [title] and the result preview when [showAll].
     */
    data class OpenFilter(
        val requestType: Int,
        val filter: ProductFilter,
        val title: String?,
        val target: FilterCategory?,
        val showAll: Boolean,
    ) : SearchEffect()

    sealed class Navigation : SearchEffect() {
        data class SearchInput(val keyword: String) : Navigation()
        data class StoreCollection(val product: ProductListData.CouponProduct, val position: Int) : Navigation()
        object StoreSearch : Navigation()
        object Back : Navigation()
        data class Product(val product: ProductListData.CouponProduct, val position: Int) : Navigation()
        object Cart : Navigation()
        /** A store of the result: its page opens. */
        data class Store(val store: SellerEntity, val position: Int) : Navigation()
    }
}

/** Opens the sheet of [source] at [category] with the page's word; the filter sheet previews its result. */
fun FilterScreenEffect(source: Int, productFilter: ProductFilter, viewModel: FilterViewModel, category: FilterCategory) =
    SearchEffect.OpenFilter(source, productFilter, viewModel.value(viewModel.screenState.searchQuery).text, category, source == 2)

/** Back to the word input, with [keyword] in it (the result page's fragment hands it back and leaves). */
fun SearchInputEffect(keyword: String) = BackScreen(keyword)

/** A filter from the filter sheet is in place: the search and filter logs go out. */
val FilterRestoredEffect: SearchEffect get() = SearchEffect.SendTracking

/** The first page of the search (with the totals and the stores found). */
class SearchProductsLoader(private val viewModel: FilterViewModel, private val keyword: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadFirstSearchPage(keyword)
}

/** The next page of the search. */
class SearchProductsRequest(private val viewModel: FilterViewModel, private val keyword: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.requestSearchProducts(keyword)
}

internal suspend fun FilterViewModel.loadFirstSearchPage(query: String) {
    searchQuery.updateAddress(query = query, filter = buildRequestFilter())
        .loading()
        .systemError()
        .collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data?.data
                    updateCategories(data?.products.orEmpty())
                    trackSearchResult(data)
                    updateFilterCounts(value(screenState.productFilter))
                    enableMoreToLoad(data?.products?.isNotEmpty() == true)
                }
                is ApiResult.Error -> setErrorState(result)
            }
        }
}

/** The search call of the page: GET search/products/{word} with the filter's query. */
val FilterViewModel.searchQuery: ShopApi get() = dataSource

@Suppress("UNCHECKED_CAST")
fun ShopApi.updateAddress(query: String, filter: HashMap<String, String>): Flow<ApiResult<ProductListDataWithTotalCount>> =
    searchProducts(query, filter) as Flow<ApiResult<ProductListDataWithTotalCount>>

val ProductListDataWithTotalCount.products: List<ProductListData.CouponProduct> get() = data.products

/** The first page's totals under the screen's names. */
val ProductListDataWithTotalCount.DataBean.totalCount: Int get() = total_count
val ProductListDataWithTotalCount.DataBean.data: List<ProductListData.CouponProduct> get() = products

/** The search log goes out through the tracker itself. */
val UserTracker.eventTracker: UserTracker get() = this

fun FilterNavigator.navigate(destination: FilterDestination) = when (destination) {
    is FilterDestination.Filter -> sendGlobalEvent(FilterSheetEvent.GoToOrderFilterEvent(destination.productFilter, destination.listener))
    is FilterDestination.CategoryFilter -> sendGlobalEvent(
        FilterSheetEvent.GoToDefaultFilterEvent(
            destination.productFilter,
            destination.searchQuery,
            destination.openFilterSection,
            destination.isShowPreview,
            destination.listener,
        )
    )
}

fun SearchNavigator.navigate(destination: SearchDestination) = when (destination) {
    SearchDestination.Keyword -> sendGlobalEvent(NavigationEvent3.GoBackEvent)
}

fun StoreNavigator.navigate(destination: StoreDestination) = when (destination) {
    is StoreDestination.LogClick -> get<MainEventRouter>().sendGlobalEvent(
        TrackingEvent.SendProductEvent(destination.builder.product(), destination.builder, "클릭", null)
    )
    is StoreDestination.ProductDetail -> get<MainEventRouter>().sendGlobalEvent(
        TrackingEvent.GoToProductPositionEvent(destination.builder, null, destination.builder.listPosition)
    )
    is StoreDestination.SearchStores -> sendGlobalEvent(StoreEvent.GoToStoreSellerListEvent(destination.keyword))
    is StoreDestination.Store -> sendGlobalEvent(
        StoreEvent.GoToStoreAmplitudeEvent(ProductEventMapper.toStoreTrackingData(destination.store).apply { position = destination.position })
    )
}

/** The product a referral builder was made from (id, name, prices). */
private fun ProductDetailEventLogger.Builder.product() =
    ProductListData.CouponProduct(id = productId, name = productName, price = listPrice, salePrice = salePrice)

/** The list position and section label of a product's click log. */
var ProductDetailEventLogger.Builder.position: Int
    get() = listPosition
    set(value) {
        listPosition = value
    }

var ProductDetailEventLogger.Builder.section: String?
    get() = referralLevel2
    set(value) {
        referralLevel2 = value
    }

/**
 * The page type of a filter (PageFilter's value - 1): ranking, search, category, store recommend,
 * my bookmarks, reviews, store products.
 */
enum class FilterMode { RANKING, SEARCH, CATEGORY, STORE_RECOMMEND, MY_BOOKMARK_LIST, REVIEW, STORE_PRODUCTS }

val ProductFilter.mode: FilterMode get() = FilterMode.values()[filterType - 1]

/** The filter's parts under the search page's names. */
val ProductFilter.selectedCategoryOptionFilter: CategoryFilter get() = categoryOptionFilter
val ProductFilter.selectedPricePercentFilter: PricePercentFilter2 get() = pricePercentFilter
var ProductFilter.selectedOrderFilter
    get() = orderFilter
    set(value) {
        orderFilter = value
    }
val ProductFilter.selectedBenefitFilter get() = benefitFilter
fun ProductFilter.getSortLabel(): String = sortLabel
fun ProductFilter.sortLabel(): String = sortLabel
fun ProductFilter.isDefaultFilter(): Boolean = isDefaultFilter

/** The category filter's chosen category, its chosen sub-categories and options. */
var CategoryFilter.category: CategoryData
    get() = selectedCategoryData
    set(value) {
        selectedCategoryData = value
    }
val CategoryFilter.selectedCategories: ArrayList<CategoryData> get() = selectedCategoryList
val CategoryFilter.selectedOptions: ArrayList<FiltersEntity> get() = selectedOptionList
val CategoryFilter.depth: Int get() = selectedCategoryData.depth ?: 0
fun CategoryFilter.currentCategory(): CategoryData = selectedCategoryData
fun CategoryFilter.selectedCategory(): CategoryData? = getSelectedCategory()
fun CategoryFilter.selectedSubCategory(): CategoryData? = getResolvedCategory()
fun CategoryFilter.subCategory(): CategoryData? = getResolvedCategory()
fun CategoryFilter.mainCategory(): CategoryData? = finalCategory
fun CategoryFilter.selectCategory(category: CategoryData) = setSelectedCategoryData(category)

/** A category's level (0 is the root, the "all" entry). */
val CategoryData.level: Int get() = depth ?: 0
val CategoryData.isAll: Boolean get() = level == 0
val CategoryData.isFirstDepth: Boolean get() = isTopLevel

/** No category of the app is a period (ranking periods are sort options). */
val CategoryData.type: CategoryType get() = CategoryType.CATEGORY

fun PricePercentFilter2.isFullRange(): Boolean = isFullRange
var PricePercentFilter2.minIndex: Int
    get() = minPricePosition
    set(value) {
        minPricePosition = value
    }
var PricePercentFilter2.maxIndex: Int
    get() = maxPricePosition
    set(value) {
        maxPricePosition = value
    }
val PricePercentFilter2.priceSteps get() = PriceOption.values()

/** The category table: its root, its top-level categories and the stored copy of a category. */
val DatabaseComponent.local: DatabaseComponent get() = this
val DatabaseComponent.categoryStore: CategoryDao get() = helper.secondTable
fun CategoryDao.getRootCategory(): CategoryData = findRoot()
fun CategoryDao.getCategories(): ArrayList<CategoryData> = findTopLevel()
fun CategoryDao.findCategory(category: CategoryData): CategoryData? = findById(category.id)
