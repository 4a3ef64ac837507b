/*
 * Compose screen that shows category pages as swipeable tabs under an app bar titled from the view
 * model's config. Content creates a pager state that starts at the state's start index, starts
 * collecting effects, and hands the page list to TabPagerContent. Collected effects open the order
 * or default filter screen and send its result back as an event, scroll to a tab, or pass filter
 * changes on to each page's own view model.
 */
package app.category.pager

import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitleText
import app.event.FilterEvent
import app.filter.ProductFilter
import app.navigation.FilterEventHandler
import app.product.filterui.CategoryListViewModel
import app.product.filterui.ProductEvent
import app.tabs.TabPagerContent
import px.BrandColors as AppColors
import app.tracking.PageInfo
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import analytics.AnalyticsSink
import analytics.PageTrackerType
import core.base.PagerScreenOwner
import core.base.TabItem
import org.koin.compose.koinInject
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
class CategoryPagerScreen(
    private val trackerService: UserTracker,
    val viewModel: PrivacyConsentViewModel,
    private val itemScreens: SnapshotStateList<TabItem>
) : BaseComposeScreen(), PagerScreenOwner {

    /**
     * The live list backs both the pager's page count and the effect fan-out, so adding or
     * removing a tab changes both.
     */
    private val pages get() = itemScreens

    override fun getTracker(): AnalyticsSink = trackerService

    @Composable
    fun handleEffects(
        pagerState : PagerState
    ){
        val effects = viewModel.effects
        val filterEventHandler = koinInject<FilterEventHandler>()
        // Keyed on the effects object, so collection survives recompositions and restarts only if
        // the view model exposes a different effects instance.
        LaunchedEffect(effects) {
            effects.collect { effect ->
                when (effect) {
                    is CategoryPagerAction.GoToFilter -> {
                        val productFilter = effect.productFilter
                        // Only the order and default filter types open a screen; any other type
                        // gives null and nothing is sent.
                        val filterEvent = when (effect.filterType) {
                            ProductFilter.TYPE.TYPE_ORDER_FILTER -> {
                                FilterEvent.GoToOrderFilterEvent(productFilter) {
                                    // The result counts only when "isResult" is true and a
                                    // "productFilter" is present; a cancelled or empty result
                                    // sends no event.
                                    val isResult = it.getBoolean("isResult", false)
                                    if (isResult) {
                                        val changeFilter = it.getParcelable<ProductFilter>("productFilter")
                                        if (changeFilter != null) {
                                            viewModel.sendEvent(
                                                CategoryPagerEvent.FilterChangeEvent.ChangeOrderProductFilter(
                                                changeFilter
                                            ))
                                        }
                                    }
                                }
                            }
                            ProductFilter.TYPE.TYPE_DEFAULT_FILTER -> {
                                FilterEvent.GoToDefaultFilterEvent(productFilter) {
                                    val isResult = it.getBoolean("isResult", false)
                                    if (isResult) {
                                        val changeFilter = it.getParcelable<ProductFilter>("productFilter")
                                        if (changeFilter != null) {
                                            viewModel.sendEvent(
                                                CategoryPagerEvent.FilterChangeEvent.ChangeDefaultFilter(
                                                changeFilter
                                            ))
                                        }
                                    }
                                }
                            }
                            else -> null
                        }
                        filterEvent?.let {
                            filterEventHandler.sendGlobalEvent(it)
                        }
                    }
                    is CategoryPagerAction.SwitchTab -> {
                        // Suspends inside the effect coroutine, so later effects wait until the
                        // scroll animation finishes.
                        pagerState.animateScrollToPage(effect.tabPosition)
                    }
                    is CategoryPagerAction.FilterAction.ChangeDefaultFilter -> {
                        val changeSelectedCategory = effect.productFilter
                        // Each page is compared to this item with `when` equality. With three
                        // pages and page 1 current, page 1 gets ChangeDefaultProductFilter and
                        // pages 0 and 2 get ChangeProductFilterInOtherPager.
                        val selectedEvent = pages[pagerState.currentPage]
                        // Every page must be a BaseComposeScreen, or the cast throws and ends
                        // effect collection.
                        pages.forEach {
                            (it as BaseComposeScreen).getViewModel().sendEvent(
                                when (it) {
                                    selectedEvent -> {
                                        ProductEvent.ProductFilterEvent.ChangeDefaultProductFilter(changeSelectedCategory)
                                    }
                                    else -> {
                                        ProductEvent.ProductFilterEvent.ChangeProductFilterInOtherPager(changeSelectedCategory)
                                    }
                                }
                            )
                        }
                    }
                    is CategoryPagerAction.FilterAction.ChangeOrderProduct -> {
                        // The sort order is shared by every category list page
                        val category = effect.productFilter.orderFilter
                        // Pages whose view model is not a CategoryListViewModel are skipped, so
                        // only list pages get the new order.
                        pages.forEach {
                            val categoryListViewModel = (it as BaseComposeScreen).getViewModel()
                            if (categoryListViewModel is CategoryListViewModel) {
                                categoryListViewModel.sendEvent(
                                    ProductEvent.ProductFilterEvent.ChangeOrderProductFilter(category)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returned as-is by getPageSize.
     */
    private val page_size = 56
    /**
     * Never changes, so hasBottomPadding always returns true.
     */
    private val swipeEnabled = true


    @Composable
    override fun Content() {
        // The start index is read only when the state is first remembered, so later changes to it
        // do not move the pager.
        val pagerState =
            rememberPagerState(
                viewModel.uiState.startIndex.value()
            ) {
                // Read each time the pager asks for its count, so it follows the current size of
                // itemScreens.
                pages.size
            }
        val coroutineScope = rememberCoroutineScope()

        handleEffects(pagerState)

        TabPagerContent(
            parentsPagerScreen = this,
            pagerScreenList = pages,
            pagerState = pagerState,
            coroutineScope = coroutineScope,
            contentPadding = PaddingValues(horizontal = 8.dp),
            tabTitleGetter = ::getTabTitle,
            tabPadding = PaddingValues(vertical = 14.5.dp, horizontal = 0.dp),
            selectedColor = AppColors.selectedTab,
            indicatorHeight = 4,
            indicatorColor = AppColors.tabIndicator,
            tabRowPadding = PaddingValues(start = 8.dp, end = 8.dp),
        )
    }

    private fun getTabTitle(index: Int): String {
        val items = viewModel.items
        // Uses viewModel.items by tab index, so items must line up with pages. The top-level item
        // is titled "전체", and a null name gives an empty title.
        return if (items[index].isTopLevel) "전체" else items[index].name ?: ""
    }

    @Composable
    override fun TopBar() {
        AppBarLayout(
            leading = {
                AppBarBackIcon()
                AppBarTitleText(titleText = viewModel.config?.name?:"")
            }
        )
    }
    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    /**
     * The current tab comes from the view model's step index, not from the pager state.
     */
    override fun currentTab(): Int = viewModel.getStepIndex()

    override fun pageTrackerType(): PageTrackerType {
        // Sets title and breadcrumb on BlankPage03 on every call and returns that same object. The
        // breadcrumb is "카테고리 > " followed by the config name.
        return PageInfo.BlankPage03.apply {
            title = viewModel.config?.name
            breadcrumb = "카테고리 > ${viewModel.config?.name}"
        }
    }

    fun hasBottomPadding(): Boolean {
        return swipeEnabled
    }

    fun getPageSize(): Int {
        return page_size
    }
}
