/*
 * Shows one category page inside a pager as a lazy column of banners, sticky category chips, a
 * filter bar and product rows. The backing CategoryListViewModel is fetched from Koin only the
 * first time getState() is called. StateFactory builds that view model's parameters: it marks the
 * page's category as selected in the filter and loads its parent and leaf categories through the
 * DatabaseComponent. StateResolver picks the Koin scope to resolve from. Page changes go to the
 * parent pager view model, and filter tracking is sent only by the page whose pageIndex equals the
 * pager's step index.
 */
package app.product.filterui

import analytics.AnalyticsSink
import analytics.PageTrackerType
import analytics2.TrackingEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.category.pager.CategoryPagerEvent
import app.category.pager.PrivacyConsentViewModel
import app.filter.ProductFilter
import app.model.NoItemHolder
import app.model.response.CategoryData
import app.product2.addProductSection
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.PagerScreenItem
import core.base.ScreenEvent
import core.base.TabItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import px.BrandColors

class CategoryProductScreen(
    private val tracker: UserTracker,
    private val parentPagerViewModel: PrivacyConsentViewModel,
    rootCategory: CategoryData?,
    categoryData: CategoryData,
    filter: ProductFilter?,
    val pageIndex: Int
) : BaseComposeScreen(), TabItem, PagerScreenItem {

    /**
     * This is resolved at most once, under a lock, so every caller of getState() shares one view
     * model. Nothing is resolved until the first call.
     */
    private val stateLazy: Lazy<CategoryListViewModel>

    init {
        // A missing root category falls back to the page's own category, so the root handed to the
        // view model is never null.
        val stateFactoryFunc = StateFactory(this, filter, categoryData, rootCategory ?: categoryData)
        // StateResolver is the lazy initializer. On first access it asks Koin for the view model,
        // passing the parameters StateFactory returns.
        stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, StateResolver(this, stateFactoryFunc))
    }

    /**
     * Writes into the category page info in place, so every call overwrites the name fields set
     * by an earlier call.
     */
    fun createTrackingParams(): PageInfo {
        return PageInfo.BlankPage03.apply {
            title = getState().rootCategory.name
            description = "카테고리_" + getState().rootCategory.name + " 페이지뷰"
            breadcrumb = "카테고리 - " + getState().rootCategory.name
        }
    }

    /**
     * Every call goes through the shared lazy, so whichever call comes first (composition,
     * tracking or an event) performs the Koin lookup.
     */
    fun getState(): CategoryListViewModel {
        return stateLazy.value
    }

    override fun getViewModel(): BaseMviViewModel = getState()

    override fun getTracker(): AnalyticsSink = tracker

    /**
     * Returns the shared page info after rewriting it, so each tracker query refreshes the names
     * from the current root category.
     */
    override fun trackerType(): PageTrackerType = createTrackingParams()

    override fun onPageVisible() {
        // The page starts loading when it is first shown.
        getState().sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    /**
     * The pager's step index is stored before trackFilters runs, because trackFilters compares
     * getStepIndex() with pageIndex and does nothing when they differ.
     */
    override fun onParentPageChanged(page: Int) {
        parentPagerViewModel.setStepIndex(page)
        if (page == pageIndex) trackFilters()
    }

    fun trackFilters() {
        // Only the currently visible page reports its filter state
        if (parentPagerViewModel.getStepIndex() == pageIndex) {
            // The filter is read from the view model's current state at the moment of tracking,
            // not from the filter the screen was built with.
            val finalFilter = getState().viewState.productFilter.value
            val event: TrackingEvent = TrackingEvent.PageEvent.CategoryPageEvent

            event.payload.put("필터 - 품절상품제외", finalFilter.benefitFilter.isExcludingSoldOut)
            event.payload.put("필터 - 세일", finalFilter.benefitFilter.isSale)
            // Price bounds are reported only when the price filter is narrowed; a full range sends
            // neither bound.
            if (!finalFilter.pricePercentFilter.isFullRange) {
                event.payload.put("필터 - 가격대(원) - 시작", finalFilter.pricePercentFilter.minPrice)
                event.payload.put("필터 - 가격대(원) - 끝", finalFilter.pricePercentFilter.maxPrice)
            }

            event.payload.put("정렬명", finalFilter.sortLabel)
            // When no category is selected, the value put here is null.
            event.payload.put("카테고리", finalFilter.categoryOptionFilter.getSelectedCategory()?.name)
            event.send()
        }
    }

    /**
     * Opens the sort sheet, or the filter sheet, with this page's filter; the pager applies the
     * result to its pages.
     */
    fun openFilter(type: ProductFilter.TYPE) {
        parentPagerViewModel.sendEvent(CategoryPagerEvent.GoToFilter(type, getState().viewState.productFilter.value))
    }

    @Composable
    override fun Content() {
        val state = getState().viewState
        val lazyListState = rememberLazyListState()
        val banners = state.bannerList.values()
        val categories = state.firstCategoryList.values()
        val filterState = state.productFilter.value()
        val products = state.productList.values()

        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.background),
            noItemData = NoItemHolder("상품 목록이 없습니다.", 12, R.drawable.ic_default_line_l_gray400_40, null, 0, 0, 56),
            state = lazyListState,
        ) {
            // Item order is fixed: banners, category chips, filter bar, then product rows.
            if (banners.isNotEmpty()) {
                item { BannerListItem(banners) }
            }

            // Category chips stick to the top.
            if (categories.isNotEmpty()) {
                stickyHeader {
                    StickyHeaderContent(categories, this@CategoryProductScreen, state)
                }
            }

            // The filter bar is always added.
            item { with(CategoryItemContent(this@CategoryProductScreen, filterState)) { invoke() } }

            // Products are laid out two per row
            addProductSection(
                this,
                "Product$pageIndex",
                listState = lazyListState,
                productsList = products,
                impressionTracker = createTrackingParams(),
                productCountInfo = 2,
            )
        }
    }

    /**
     * Chooses where the view model comes from: the owner's own Koin scope when it is a
     * KoinScopeComponent, otherwise the global root scope.
     */
    class StateResolver(
        private val scope: KoinComponent,
        private val parameters: StateFactory
    ) : Function0<CategoryListViewModel> {
        override fun invoke(): CategoryListViewModel {
            val componentToUse = if (scope is KoinScopeComponent) {
                scope.scope
            } else {
                scope.getKoin().scopeRegistry.rootScope
            }
            return componentToUse.get(CategoryListViewModel::class, null, parameters)
        }
    }

    /**
     * Collects the view model's constructor parameters. It runs inside the lazy initializer, so
     * its database lookups happen on the first getState() call rather than when the screen is
     * built.
     */
    class StateFactory(
        private val owner: CategoryProductScreen,
        private val filter: ProductFilter?,
        private val categoryData: CategoryData,
        private val rootCategory: CategoryData
    ) : Function0<ParametersHolder> {
        override fun invoke(): ParametersHolder {
            val scopeResolver = ScopeResolver(owner)
            // The DatabaseComponent is resolved at most once, even though both category lookups
            // below read it.
            val daoHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scopeResolver() }

            // A null filter makes this throw, so a screen created without a filter fails on its
            // first getState() call.
            val currentFilter = filter!!
            val filterFluent = currentFilter.categoryOptionFilter
            val parentCatData = categoryData
            // This changes the filter object that was passed in, so the caller's filter also shows
            // this page's category as selected.
            filterFluent.setSelectedCategoryData(parentCatData)

            val parentCategory = daoHolder.value.helper.secondTable.resolveParent(parentCatData)
            // If no parent is found, its null id is what the leaf lookup receives.
            val subCategories = daoHolder.value.helper.secondTable.findLeafCategories(parentCategory?.id)

            // The parent category is listed first, ahead of its children
            if (parentCategory != null) {
                // Example: parent A with leaves B and C yields the list [A, B, C].
                subCategories.add(0, parentCategory)
            }

            // Koin hands these values out by position, so reordering them would shift which value
            // every later position delivers.
            return ParametersHolder(
                arrayOf<Any?>(rootCategory, currentFilter, parentCategory, subCategories, owner.pageIndex).toMutableList()
            )
        }
    }
}
