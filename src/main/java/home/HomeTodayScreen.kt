/*
 * Renders the today tab of the home pager as a lazy column of products, specials and banner
 * sections, and routes its taps and effects to navigation and analytics. The child view model is
 * resolved from Koin on first use. Content reads the view model's three state lists and builds the
 * column through HomeTodayListContent, while CollectEffects collects the view model's effects.
 * onPageVisible sends a screen-load event, and onParentPageChanged forwards every page change to
 * the parent pager view model, tracking a page view only when this tab's index is the selected
 * page.
 */
package home

import analytics.AnalyticsSink
import analytics.PageTrackerType
import analytics2.TrackingEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.epoxy.LoadingIndicator
import app.event.NavigationEvent4
import app.event.TrackingEvent as NavigationTrackingEvent
import app.navigation.DeepLinkHandler
import app.navigation.MainEventRouter
import mapper.ProductEventMapper
import app.product2.addProductSection
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.PagerScreenItem
import core.base.ScreenEvent
import core.base.TabItem
import model.HomeTodayResponse
import org.koin.core.component.get
import px.BrandColors
import app.model.response.ProductListData.CouponProduct as HomeProduct

class HomeTodayScreen(private val tracker: UserTracker, private val parentPagerViewModel: HomeViewModel) : BaseComposeScreen(),
    TabItem, PagerScreenItem {

    /**
     * Index of this tab in the parent pager. When page 0 is selected the page tracking event is
     * sent, and for page 1 it is not.
     */
    val pagerIndex: Int = 0
    /**
     * SYNCHRONIZED lets only one thread create the view model through KoinViewModelProvider, and
     * every later read returns that same instance.
     */
    val childViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinViewModelProvider(this))

    override fun getViewModel(): BaseMviViewModel = childViewModel

    override fun getTracker(): AnalyticsSink = tracker

    override fun trackerType(): PageTrackerType = PageInfo.TodayTabHome

    override fun onPageVisible() {
        // The tab's screen starts loading when it is first shown.
        childViewModel.sendEvent(ScreenEvent.ScreenLoadEvent(true))
        TrackingEvent.ClickEvent.HomeTabEvent("투데이").send()
    }

    override fun onParentPageChanged(page: Int) {
        parentPagerViewModel.onPageSelected(page)
        if (page == pagerIndex) {
            TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent("투데이").send()
        }
    }

    @Composable
    override fun LoadingContent(modifier: Modifier) {
        LoadingIndicator()
    }

    @Composable
    fun CollectEffects() {
        // Looked up through Koin each time this composable runs.
        val deepLinkHandler = get<DeepLinkHandler>()
        // Keyed on childViewModel, so collection restarts only if the view model instance changes,
        // and it is cancelled when this leaves the composition.
        LaunchedEffect(childViewModel) {
            childViewModel.effect<HomeTodayEffect>().collect { effect ->
                if (effect is HomeTodayEffect.OpenBannerLink) {
                    val linkType = effect.banner.link?.type
                    val linkValue = effect.banner.link?.value
                    // Navigate only when both parts of the link are present
                    if (!arrayOf(linkType, linkValue).contains(null)) {
                        // The !! assertions rely on the null check just above.
                        deepLinkHandler.sendGlobalEvent(NavigationEvent4.BannerEvent(linkType!!, linkValue!!))
                    }
                } else if (effect is HomeTodayEffect.Tracking.PageView) {
                    TrackingEvent.ClickEvent.HomeTabEvent("투데이").send()
                }
            }
        }
    }

    @Composable
    override fun Content() {
        CollectEffects()
        val homeState = childViewModel.homeState
        val products = homeState.productsFlow.values()
        val specials = homeState.specialsFlow.values()
        val banners = homeState.bannerFlow.values()
        // Width in dp, used only by the products item.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        // One remembered scroll state is shared by the column, the specials row and every product
        // section.
        val listState = rememberLazyListState()

        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.background),
            state = listState,
            content = HomeTodayListContent(products, specials, banners, screenWidth, listState, this@HomeTodayScreen),
        )
    }

    /**
     * Opens a tapped product's detail page.
     */
    fun goToProduct(product: HomeProduct) {
        get<MainEventRouter>().sendGlobalEvent(
            NavigationTrackingEvent.GoToProductPositionEvent(ProductEventMapper.map(product).also {
                it.screen = PageInfo.TodayTabHome
            })
        )
    }

    /**
     * Adds the column's items in a fixed order: the products item, then the specials item, then
     * for each banner section a header, its product section, an optional link item and a divider.
     */
    class HomeTodayListContent(
        private val products: List<HomeProduct>,
        private val specials: List<HomeTodayResponse.Content.Special>,
        private val banners: List<HomeTodayResponse.BannerSection>,
        private val screenWidth: Int,
        private val listState: LazyListState,
        private val screen: HomeTodayScreen,
    ) : (LazyListScope) -> Unit {
        override fun invoke(ctx: LazyListScope) {
            // An empty products or specials list adds no item at all. After a reset, only banner
            // sections (if any) remain.
            if (products.isNotEmpty()) {
                ctx.item(null, null) {
                    TodayProducts(screenWidth, products, screen::goToProduct)
                }
            }
            if (specials.isNotEmpty()) {
                ctx.item(null, null) {
                    TodaySpecials(listState, specials)
                }
            }
            banners.forEachIndexed { index, it ->
                val isLastIndex = (banners.size == index + 1)
                ctx.item(null, null) {
                    BannerSectionHeader(it)
                }
                // A null title is passed as an empty string and null products as an empty list, so
                // a sparse section still renders.
                addProductSection(
                    ctx,
                    it.title.orEmpty(),
                    "HomeTodayProductType",
                    listState,
                    it.products ?: emptyList(),
                    PageInfo.TodayTabHome,
                    1,
                    false,
                    true,
                )
                val category = it.link
                // The link item needs both parts of the link and no "NVL" type
                val hidePostingBar =
                    category?.type.isNullOrEmpty() || category?.value.isNullOrEmpty() || category?.type == "NVL"
                if (hidePostingBar.not()) {
                    ctx.item(null, null) {
                        BannerSectionMore(screen, it)
                    }
                }
                if (!isLastIndex) {
                    ctx.item(null, null) {
                        SectionDivider()
                    }
                }
            }
        }
    }
}
