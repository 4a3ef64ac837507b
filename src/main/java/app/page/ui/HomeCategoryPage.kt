/*
 * Shows one home-screen category tab as a lazy column: a primary item, an optional banner
 * carousel, a sticky row of sub-category chips, products with a see-more item, and a secondary
 * item. Koin supplies the view model, built from this page's CategoryData. The chip handler, the
 * empty-state action and the screen-view log all read the selected sub-category from that view
 * model's UI state. Showing the page starts loading. A parent page change is forwarded to
 * HomeViewModel and logs a view when the page is this tab. An effect collector scrolls the list to
 * items the view model names by key.
 */
package app.page.ui

import analytics.AnalyticsSink
import analytics.PageTrackerType
import analytics2.TrackingEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.epoxy.SystemItem
import app.event.CategoryEvent
import app.filter.ProductFilter
import app.model.NoItemHolder
import app.model.response.CategoryData
import app.navigation.CategoryEventHandler
import app.product2.addProductSection
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.R
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.PagerScreenItem
import core.base.ScreenEvent
import core.base.TabItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import px.BrandColors as AppColors

class HomeCategoryPage(
    private val tracker: UserTracker,
    private val parentPagerViewModel: HomeViewModel,
    private val categoryData: CategoryData,
    private val position: Int,
) : BaseComposeScreen(), TabItem, PagerScreenItem {
    /**
     * The view model is injected lazily, so it is created with this page's CategoryData on first
     * access. categoryViewModel() hands the same instance to the helper classes.
     */
    private val viewModel: CategoryProductsViewModel by inject {
        parametersOf(categoryData)
    }

    fun categoryViewModel(): CategoryProductsViewModel {
        return viewModel
    }

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink {
        return tracker
    }

    override fun trackerType(): PageTrackerType {
        return buildScreenInfo()
    }

    override fun onPageVisible() {
        // The tab's screen starts loading when it is first shown.
        viewModel.sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    /**
     * The index always goes to the parent view model. A view is logged only when the index equals
     * this tab's position, for example page 2 on the tab at position 2.
     */
    override fun onParentPageChanged(page: Int) {
        parentPagerViewModel.onPageSelected(page)
        if (page == position) logScreenView()
    }

    fun logScreenView() {
        val name = categoryData.name
        // Without a category name nothing is sent. The selected sub-category's name is added to
        // the payload only when a sub-category is selected.
        if (name != null) {
            val event: TrackingEvent = TrackingEvent.ClickEvent.HomeTabEvent(name)
            val selectedCategory = categoryViewModel().uiState.selectCategory.value
            if (selectedCategory != null) {
                event.payload.put("2차카테고리", selectedCategory.name)
            }
            event.send()
        }
    }

    /**
     * Writes this page's name into PageInfo.Home on every call. A null name renders as the text
     * "null" in the path and description.
     */
    fun buildScreenInfo(): PageInfo {
        val screenInfo = PageInfo.Home
        val name = categoryData.name
        screenInfo.subtitle = name
        screenInfo.breadcrumb = "홈 > $name"
        screenInfo.description = "${name}탭을 방문하다"
        return screenInfo
    }

    @Composable
    fun Effect(lazyState: LazyListState) {
        // Collection restarts only if the effects flow instance changes. collectLatest moves on to
        // the newest effect when another one arrives.
        LaunchedEffect(categoryViewModel().effects) {
            categoryViewModel().effects.collectLatest { effect ->
                if (effect is ScrollTarget.ScrollToKey) {
                    // Scrolling runs in the effect's scope so a newer effect does not cancel it
                    launch {
                        // Only items currently visible are searched. A key whose item is off
                        // screen gives null, and then no scroll happens.
                        val index = lazyState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == effect.itemKey }?.index
                        if (index != null) lazyState.animateScrollToItem(index)
                    }
                }
            }
        }
    }

    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit,
    ) {
        // The navigator comes from Koin on each composition.
        val navigator: CategoryEventHandler = get()

        // The empty state copies the message, icon and button text into a new holder with fixed
        // layout numbers. Its button runs CategoryNoItemClickAction.
        SystemItem(
            NoItemHolder(noItemData.message, 12, noItemData.iconRes, noItemData.buttonText, 0, 100, 16),
            CategoryNoItemClickAction(this, navigator),
        )
    }

    @Composable
    override fun Content() {
        val lazyState = rememberLazyListState()
        val state = categoryViewModel().uiState
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val navigator: CategoryEventHandler = get()
        // Products are read once here and used both for the emptiness check and for the product
        // section.
        val products = state.productList.values()

        Effect(lazyState)

        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            noItemData = NoItemHolder("상품이 존재하지 않습니다.", 12, R.drawable.ic_default_line, "더 보기", 0, 100, 16),
            state = lazyState,
        ) {
            // The primary item is always the first row, whatever data has loaded.
            item(content = PageComposables.primaryItem)

            val banners = state.bannerList.values()
            // The carousel is added only when there are banners. It receives the screen width in
            // dp.
            if (banners.isNotEmpty()) {
                item { CategoryProductsItem(screenWidthDp, banners) }
            }

            val subCategories = state.firstCategoryList.values()
            if (subCategories.isNotEmpty()) {
                // This key must match the key passed to ChipList in StickyHeaderContent.
                stickyHeader("stickyHeaderKey") {
                    StickyHeaderContent(subCategories, this@HomeCategoryPage, lazyState)
                }
            }

            // The product section, see-more item and secondary item appear only when there is at
            // least one product.
            if (products.isNotEmpty()) {
                // buildScreenInfo() runs on every list build and rewrites the fields of
                // PageInfo.Home before they are used as the impression tracker.
                addProductSection(
                    this,
                    "HomeCategoryProduct",
                    listState = lazyState,
                    productsList = products,
                    impressionTracker = buildScreenInfo(),
                    productCountInfo = 1,
                )
                item {
                    // with(...) { invoke() } calls the SeeMoreItem built from this page and
                    // navigator inside the item's scope.
                    with(SeeMoreItem(this@HomeCategoryPage, navigator)) { invoke() }
                }
                item(content = PageComposables.secondaryItem)
            }
        }
    }
}
