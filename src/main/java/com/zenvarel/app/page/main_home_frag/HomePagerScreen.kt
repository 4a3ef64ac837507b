package com.zenvarel.app.page.main_home_frag

import analytics.AnalyticsSink
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarLayout
import app.dao.DatabaseComponent
import app.event.AppEvent
import app.page.ui.HomeCategoryPage
import app.home.HomeComposables
import app.home.HomeTabData
import app.home.ranking.RankingHomePage
import app.home.single.HomeSingleScreen
import home.HomeTodayScreen
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import analytics2.TrackingEvent
import app.page.MainViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.PagerScreenOwner
import core.base.TabItem
import app.navigation.ActivityEventHandler
import org.koin.core.component.get
import org.koin.core.component.inject
import app.tabs.TabPagerContent
import analytics.PageTrackerType
import app.tracking.UserTracker

/**
 * Root pager screen for the Home tab.
 *
 * Hosts today/ranking/single tabs plus one page per category.
 * Switches tabs when [HomeViewModel.effect] emits [HomeEffect.SwitchTab].
 *
 * @property tracker User tracker for analytics events.
 * @property viewModel Home ViewModel whose effects drive tab switching.
 * @param activityViewModel Shared activity ViewModel.
 */
class HomePagerScreen(
    private val tracker: UserTracker,
    private val viewModel: HomeViewModel,
    activityViewModel: MainViewModel,
) : BaseComposeScreen(), PagerScreenOwner {
    val tabItems = mutableStateListOf<TabItem>()
    private val isRefreshingState = true

    val tabTitles = ArrayList<String>()
    private val service: DatabaseComponent by inject()

    init {
        // Fixed tab titles come first, then one title per category page.
        HomeTab.values().forEach {
            tabTitles.add(it.title)
        }
        tabItems.add(HomeTodayScreen(tracker, viewModel))
        tabItems.add(RankingHomePage(tracker, viewModel, HomeTabData()))
        tabItems.add(HomeSingleScreen(tracker, viewModel))
        // Starts at 3 because indices 0 to 2 hold the fixed pages, so each category page gets its
        // own index in tabItems (the first category is 3). HomeTab must therefore list exactly
        // three entries, or tabTitles[i] stops naming tabItems[i].
        var count = 3
        service.helper.secondTable.findTopLevel().forEach {
            // A null name becomes an empty title rather than being skipped, so titles and pages
            // stay the same length and order.
            tabTitles.add(it.name ?: "")
            tabItems.add(
                HomeCategoryPage(
                    tracker,
                    viewModel,
                    it,
                    count++
                )
            )
        }
    }

    override fun getTopBarHeight(): Int = 56

    override fun isTopBarEnabled(): Boolean {
        // Not a pure query: off tab 0, it requests a switch back to tab 0 (sub-tab 0, no filter or
        // tracker type). That event returns as an effect that scrolls the pager, and the method
        // reports false for this call.
        return if (viewModel.currentTab == 0) true else run {
            viewModel.sendEvent(HomeEvent.SwitchTab(0, 0, null, null))
            false
        }
    }

    /**
     * Always true, since isRefreshingState never changes.
     */
    fun hasBottomPadding(): Boolean = isRefreshingState

    /**
     * Observes home pager navigation effects and scrolls tabs when requested.
     *
     * @param pagerState State of this top-level pager.
     * @param eventHandler Handler receiving forwarded toast events.
     */
    @Composable
    fun observeEffects(
        pagerState: PagerState,
        eventHandler: ActivityEventHandler = get(),
    ) {
        // Keyed on the returned flow, so collection restarts only when effect() hands back a
        // different flow.
        LaunchedEffect(viewModel.effect<HomeEffect>()) {
            viewModel.effect<HomeEffect>().onEach { effect ->
                when (effect) {
                    is HomeEffect.SwitchTab -> {
                        // effect.tabPosition must be a valid tabItems index or this throws. The
                        // event goes to that page's view model before the pager moves, so the page
                        // holds the requested sub-tab and filter when it appears.
                        (tabItems[effect.tabPosition] as BaseComposeScreen).getViewModel().sendEvent(
                            HomeEvent.SwitchTab(
                                tabPosition = effect.tabPosition,
                                subTabPosition = effect.subTabPosition,
                                productFilter = effect.productFilter,
                                lastTrackerType = effect.lastTrackerType
                            )
                        )
                        // Suspends and jumps without animation; the next effect is handled only
                        // after this returns.
                        pagerState.scrollToPage(effect.tabPosition)
                    }
                    is HomeEffect.ShowToast -> {
                        eventHandler.sendGlobalEvent(AppEvent.ShowToastEvent(effect.message))
                    }
                }
            }.collect()
        }
    }

    override fun currentTab(): Int {
        return viewModel.currentTab
    }

    /**
     * The page the shown tab reports.
     */
    override fun pageTrackerType(): PageTrackerType? {
        return tabItems.getOrNull(viewModel.currentTab)?.trackerType()
    }

    override fun getTracker(): AnalyticsSink {
        return tracker
    }

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    private fun onTabClick(index: Int) {
        // getOrNull means an index with no title sends no click event instead of throwing.
        tabTitles.getOrNull(index)?.let {
            TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent(it).send()
        }
        // Only tab 0 also forwards the click to its own view model.
        if (index == 0) {
            (tabItems[index] as BaseComposeScreen).getViewModel().sendEvent(HomeEvent.TabClick(index))
        }
        // The tab row hands its taps here instead of scrolling the pager, so the tap switches the page.
        viewModel.sendEvent(HomeEvent.SwitchTab(index, 0, null, null))
    }

    /**
     * Home pager UI: effect observation, custom tab titles and the child page list.
     */
    @Composable
    override fun Content() {
        // The page count is read from tabItems each time, so it follows the snapshot list.
        val pagerState = rememberPagerState { tabItems.size }
        observeEffects(pagerState)

        TabPagerContent(
            parentsPagerScreen = this,
            pagerScreenList = tabItems,
            pagerState = pagerState,
            tabPadding = PaddingValues(horizontal = 4.dp),
            tabTitleGetter = { tabTitles[it] },
            tabContent = { index ->
                {
                    TabTitleContent(
                        screen = this@HomePagerScreen,
                        index = index,
                        pagerState = pagerState
                    )
                }
            },
            selectedTabIndex = 0,
            indicatorHeight = 2,
            indicatorColor = Color(0xFFE8046A),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
            onTabSelected = ::onTabClick,
        )
    }

    /**
     * App bar with the logo, and the search and cart icons.
     */
    @Composable
    override fun TopBar() {
        AppBarLayout(
            title = HomeComposables.LogoComposable,
            trailing = HomeComposables.IndicatorComposable,
        )
    }
}
