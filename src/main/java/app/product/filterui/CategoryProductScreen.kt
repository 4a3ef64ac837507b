package app.product.filterui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import analytics.PageTrackerType as AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.category.pager.PrivacyConsentViewModel
import app.model.ErrorType
import app.model.NoItemHolder
import app.compose.effects.rememberScreenEffects
import app.model.Category
import app.model.response.CategoryData
import app.filter.ProductFilter
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.tracking.event.CategoryEventProperties
import analytics2.TrackingEvent
import app.util.DateFormatter
import px.BrandColors
import com.airbnb.epoxy.m0_2
import com.google.android.gms.internal.ads.re0
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.base.TabItem
import core.base.TabPagerViewModel
import core.base.chunkRows
import core.lazylist.BannerTheme
import core.lazylist.PagedEffectEvent
import core.lazylist.rememberBannerTheme
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

/**
 * One category page inside a tab pager; its state comes from a Koin-provided CategoryListViewModel
 * built on first use.
 */
class CategoryProductScreen(
    private val tracker: UserTracker,
    private val parentPagerViewModel: PrivacyConsentViewModel,
    rootCategory: Category,
    categoryData: Category,
    filter: ProductFilter?,
    private val pageIndex: Int
) : BaseComposeScreen(), TabItem {

    private val stateLazy: Lazy<CategoryListViewModel>

    init {
        val stateFactoryFunc = StateFactory(this, filter, categoryData, rootCategory)
        // The view model and its parameters are created once, on the first getState(), and reused
        // afterwards.
        stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, StateResolver(this, stateFactoryFunc))
    }

    override fun sendInitialViewEvent() {
        ErrorType.sendInitialViewEvent(this)
    }

    /**
     * Writes into the category preset in place, so every call overwrites the name fields set by an
     * earlier call.
     */
    fun createTrackingParams(): PageInfo {
        return PageInfo.Presets.CATEGORY.apply {
            categoryName = getState().rootCategory.name
            viewEventName = "카테고리_" + getState().rootCategory.name + " 페이지뷰"
            screenName = "카테고리 - " + getState().rootCategory.name
        }
    }

    override fun getState(): CategoryListViewModel {
        return stateLazy.value
    }

    override fun trackFilters() {
        // Only the currently visible page reports its filter state
        if (parentPagerViewModel.currentPage == pageIndex) {
            // Throws if the filter state has not resolved to a value.
            val finalFilter = resolveState(getState().screenState.filter)!!
            val event: TrackingEvent = TrackingEvent.Category.FilterApplied

            // Options left null are omitted from the event rather than sent as empty values.
            val excludeSoldOut = finalFilter.options.excludeSoldOut
            if (excludeSoldOut != null) {
                event.properties["필터 - 품절상품제외"] = excludeSoldOut
            }

            val onSale = finalFilter.options.sale
            if (onSale != null) {
                event.properties["필터 - 세일"] = onSale
            }

            val priceRange = finalFilter.priceRange
            val minPrice = priceRange.min
            if (minPrice != null) {
                event.properties["필터 - 가격대(원) - 시작"] = minPrice
            }
            val maxPrice = priceRange.max
            if (maxPrice != null) {
                event.properties["필터 - 가격대(원) - 끝"] = maxPrice
            }

            // The sort name is always attached, unlike the optional filter fields.
            val sortName = finalFilter.sortName()
            event.properties["정렬명"] = sortName

            // First, second and third category depths of the current selection go onto the event
            // before it is sent.
            val filterParams = finalFilter.categorySelection.current()
            m0_2.n(event, CategoryEventProperties.firstDepth(filterParams))
            m0_2.n(event, CategoryEventProperties.secondDepth(filterParams))
            m0_2.n(event, CategoryEventProperties.thirdDepth(filterParams))
            event.send()
        }
    }

    override fun getAnalyticsScreen(): AnalyticsScreen {
        // Called first so the returned preset carries this screen's category names.
        createTrackingParams()
        return PageInfo.Presets.CATEGORY
    }

    override fun onPageSelected(i: Int) {
        ErrorType.onPageSelected(this, i)
    }

    override fun getPageIndex(): Int {
        return pageIndex
    }

    override fun getTracker(): AnalyticsTracker {
        return tracker
    }

    override fun getParentViewModel(): TabPagerViewModel {
        return parentPagerViewModel
    }

    override fun Content(composer: Composer, i: Int) {
        // The restart group lets Compose re-run Content alone when state it read changes.
        val restartComposer = composer.startRestartGroup(673333674)
        // Screen width is read here and passed down to the header content.
        val screenWidthDp = restartComposer.consume(LocalConfiguration).screenWidthDp
        val listState = getState().screenState
        val categories = resolveList(listState.categories)
        val filterState = resolveState(listState.filter)
        val productsList = resolveList(listState.headerItems)
        rememberScreenEffects(restartComposer)
        val lazyListState = rememberBannerTheme(restartComposer)

        CoreLazyColumn(
            this,
            null,
            Modifier.fillMaxSize().background(BrandColors.background),
            NoItemHolder("상품 목록이 없습니다.", 12, R.drawable.ic_default_line_l_gray400_40, null, 0, 0, 56),
            null,
            false,
            false,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            null,
            lazyListState,
            CategoryListBuilder(productsList, this, listState, filterState, screenWidthDp, categories, lazyListState),
            restartComposer,
            8,
            0,
            16377
        )

        // The restart lambda re-enters Content with the low flag bit forced on.
        restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
            Content(nextComposer, re0.K(i or 1))
        }
    }

    override fun PlaceholderContent(composer: Composer, i: Int) {
        val restartComposer = composer.startRestartGroup(529728570)
        // Skips only when the low flag bit is clear and the composer allows skipping.
        if ((i and 1) == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            DateFormatter.placeholder(Modifier.height(100.dp), restartComposer, 6)
        }
        restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
            PlaceholderContent(nextComposer, re0.K(i or 1))
        }
    }

    class CategoryListBuilder(
        private val productsList: List<CategoryData>,
        private val screen: CategoryProductScreen,
        private val state: CategoryListState,
        private val filterState: ProductFilter?,
        private val screenWidthDp: Int,
        private val categoriesList: List<Category>,
        private val lazyListState: BannerTheme
    ) : Function1<PagedEffectEvent, Unit> {
        /**
         * Item order is fixed: header, optional top item, category tabs, filter bar, then product
         * rows.
         */
        override fun invoke(p: PagedEffectEvent) {
            val list = productsList
            val isNotEmpty = list.isNotEmpty()
            // The header item is added only when there are header entries.
            if (isNotEmpty) {
                p.item(null, null, composableLambdaInstance(1920370107, true, CategoryHeaderContent(screenWidthDp, list)))
            }

            val showTopItem = screen.resolveState(state.showTopItem)
            if (showTopItem) {
                p.item(null, null, CategoryProductComposables.topItem)
            }

            // Category tabs stick to the top and appear only when a filter is present.
            if (filterState != null) {
                p.stickyHeader(
                    null,
                    composableLambdaInstance(-2024471201, true, CategoryTabsContent(categoriesList, screen, state))
                )
            }

            // The filter bar is always added, even without a filter.
            p.item(null, null, composableLambdaInstance(-1761098762, true, CategoryItemContent(screen, filterState)))

            // Products are laid out two per row
            val data = chunkRows(2, screen.resolveList(state.products), false)

            val keyFunctionVal = ProductKeyFunction
            val screenVal = screen
            val filterStateVal = filterState
            val lazyListStateVal = lazyListState

            // The row count is the number of chunks, not the number of products.
            p.items(
                data.size,
                IndexedItemFunction(keyFunctionVal, data),
                ItemTypeFunction(data),
                composableLambdaInstance(
                    -1091073711, true,
                    ProductItemsLazyContent(data, data, screenVal, filterStateVal, lazyListStateVal)
                )
            )
        }
    }

    class StateResolver(
        private val scope: KoinComponent,
        private val parameters: StateFactory
    ) : Function0<CategoryListViewModel> {
        /**
         * Same scope lookup as ScopeResolver; the StateFactory parameters are handed to the view
         * model definition.
         */
        override fun invoke(): CategoryListViewModel {
            val componentToUse = if (scope is KoinScopeComponent) {
                scope.scope
            } else {
                scope.getKoin().scopeRegistry.rootScope
            }
            return componentToUse.get(CategoryListViewModel::class, null, parameters)
        }
    }

    class StateFactory(
        private val owner: CategoryProductScreen,
        private val filter: ProductFilter?,
        private val categoryData: Category,
        private val rootCategory: Category
    ) : Function0<ParametersHolder> {
        /**
         * Runs once, when the view model is first requested.
         */
        override fun invoke(): ParametersHolder {
            val scopeResolver = ScopeResolver(owner)
            // The database component is looked up only when first needed, then reused for both DAO
            // calls.
            val daoHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, scopeResolver)

            // A null filter throws here; this screen needs one to build its state.
            val currentFilter = filter!!
            val filterFluent = currentFilter.categorySelection
            val parentCatData = categoryData
            // Selects the category on the filter before the filter is handed to the view model.
            filterFluent.select(parentCatData)

            val parentCategory = daoHolder.value.database.categoryDao.findParent(parentCatData)
            // With no parent found, children are looked up with a null id.
            val subCategories = daoHolder.value.database.categoryDao.findChildren(parentCategory?.id)

            // The parent category is listed first, ahead of its children
            if (parentCategory != null) {
                subCategories.add(0, parentCategory)
            }

            // Values are passed by position in this order: root category, filter, parent,
            // sub-categories, page index.
            return ParametersHolder(
                arrayOf<Any?>(rootCategory, currentFilter, parentCategory, subCategories, owner.pageIndex).toMutableList()
            )
        }
    }
}
