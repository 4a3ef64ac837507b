package app.page.ui

import analytics.AnalyticsSink as Tracker
import analytics.PageTrackerType as TrackingScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.airbnb.epoxy.m0_2
import com.zenvarel.R
import com.zenvarel.app.page.main_home_frag.MainHomePagerViewModel
import common.NoItemData
import component.NoItem
import core.base.CoreLazyColumn
import core.PagerPage
import core.PagerViewModel
import core.TrackablePage
import corelist.CoreLazyListState
import corelist.rememberCoreLazyListState
import designsystem.CategorySkeleton
import destination.Destination
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logevent.LogEvent
import logevent.toLogParams
import model.Category
import navigation.Navigator
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import product.productItems
import productlist.ProductListInfo
import px.BrandColors as AppColors
import analytics.AnalyticsSink as HomeTracker
import tracking.ScreenInfo

/**
 * Pager page for one home category tab; position doubles as its page id.
 */
class HomeCategoryPage(
    private val tracker: HomeTracker,
    private val parentPagerViewModel: MainHomePagerViewModel,
    private val categoryData: Category,
    private val position: Int,
) : PagerPage(),
    TrackablePage {
    /**
     * Resolved lazily through Koin with this page's category as a parameter, so each tab gets a
     * view model bound to its own category.
     */
    private val viewModel: HomeCategoryViewModel by inject {
        parametersOf("categoryData", categoryData)
    }

    override fun gett(): HomeCategoryViewModel {
        return viewModel
    }

    override fun parentViewModel(): PagerViewModel {
        return parentPagerViewModel
    }

    override fun eventTracker(): Tracker {
        return tracker
    }

    override fun screenInfo(): TrackingScreen {
        return buildScreenInfo()
    }

    override fun getPageId(): Int {
        return position
    }

    /**
     * A category without a name sends no visit event. Selected-category params are added only once
     * that category has loaded.
     */
    override fun logScreenView() {
        val name = categoryData.name
        if (name != null) {
            val event: LogEvent = LogEvent.Home.Category.TabVisit(name)
            val selectedCategory = dataOrNull(gett().state.selectedCategory)
            if (selectedCategory != null) {
                m0_2.n(event, selectedCategory.toLogParams())
            }
            event.send()
        }
    }

    /**
     * Writes this page's name into ScreenInfo.Home on every call. A null name renders as the text
     * "null" in the path and description.
     */
    fun buildScreenInfo(): ScreenInfo {
        val screenInfo = ScreenInfo.Home
        val name = categoryData.name
        screenInfo.screenName = name
        screenInfo.screenPath = "홈 > $name"
        screenInfo.screenDescription = "${name}탭을 방문하다"
        return screenInfo
    }

    @Composable
    fun Effect(lazyState: CoreLazyListState) {
        // Keyed on the effect flow, so collection restarts only when the flow instance changes.
        LaunchedEffect(gett().effect) {
            gett().effect.collectLatest { effect ->
                if (effect is HomeCategoryEffect.ScrollToItem) {
                    // Scrolling runs in the effect's scope so a newer effect does not cancel it
                    launch {
                        lazyState.scrollToKey(effect.key)
                    }
                }
            }
        }
    }

    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemData,
        onClick: () -> Unit,
    ) {
        val navigator: Navigator = get()

        NoItem(
            NoItemData(noItemData.message, 12, noItemData.iconRes, noItemData.buttonText, 0, 100, 16),
            {
                // Opens the product list for the selected category. It does nothing while no
                // category is loaded.
                val categoryData = dataOrNull(gett().state.selectedCategory)
                val openImageSheet = categoryData?.let {
                    val searchScreenInfo = ProductListInfo.of(3, categoryData)
                    Destination.ProductList(searchScreenInfo, categoryData)
                }
                openImageSheet?.let(navigator::navigate)
            },
        )
    }

    @Composable
    override fun Content(modifier: Modifier) {
        // Without banners, the base content is shown as is, with no filler below it.
        if (dataList(gett().state.banners).isEmpty()) {
            super.Content(modifier)
        } else {
            val screenHeight = LocalConfiguration.current.screenHeightDp
            Column {
                super.Content(modifier)

                // Filler as tall as the screen
                Divider(thickness = screenHeight.dp, color = Color.Transparent)
            }
        }
    }

    @Composable
    override fun PageContent() {
        val lazyState = rememberCoreLazyListState()
        val state = gett().state
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val navigator: Navigator = get()
        // Read outside the list builder so the product checks below use the same list.
        val products = dataList(state.products)

        Effect(lazyState)

        // Item order is header, banners, sub-category tabs, products, more button, then footer.
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            noItemData = NoItemData("상품이 존재하지 않습니다.", 12, R.drawable.ic_default_line, "더 보기", 0, 100, 16),
            lazyState = lazyState,
        ) {
            item { CategoryListHeader() }

            val banners = dataList(state.banners)
            if (banners.isNotEmpty()) {
                item { CategoryProductsItem(screenWidthDp, banners) }
            }

            val subCategories = dataList(state.subCategories)
            if (subCategories.isNotEmpty()) {
                // This key must match the key passed to CategoryTabRow in StickyHeaderContent.
                stickyHeader("stickyHeaderKey") {
                    StickyHeaderContent(subCategories, this@HomeCategoryPage, lazyState)
                }
            }

            // The more button and footer appear only when there are products.
            if (products.isNotEmpty()) {
                productItems(
                    key = "HomeCategoryProduct",
                    listState = lazyState.listState,
                    products = products,
                    screenInfo = buildScreenInfo(),
                    columnCount = 1,
                )
                item {
                    CategoryMoreButton(CategoryNoItemClickAction(this@HomeCategoryPage, navigator))
                }
                item { CategoryListFooter() }
            }
        }
    }

    @Composable
    override fun LoadingContent() {
        CategorySkeleton()
    }
}
