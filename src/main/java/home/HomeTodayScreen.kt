package home

import analytics.Analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.r_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import core.base.CoreLazyColumn
import base.PagerChildScreen
import base.PagerScreen
import com.zenvarel.app.page.main_home_frag.MainHomePagerViewModel
import common.LoadingFooter
import core.PagerScreenEvents
import destination.Destination
import lazylist.CoreLazyListScope
import lazylist.CoreLazyListState
import lazylist.rememberCoreLazyListState
import model.HomeProduct
import model.HomeTodayResponse
import navigation.Navigator
import org.koin.core.component.get
import product.productListItems
import px.BrandColors as AppColors
import tracking.AppTracker
import core.base.PagedScreen

class HomeTodayScreen(override val tracker: AppTracker, override val parentPagerViewModel: MainHomePagerViewModel) : PagerChildScreen(),
    PagerScreen {

    override val screen get() = PagedScreen.Home.Today
    override val pagerIndex: Int = 0
    /**
     * Resolved on first access and only once, even if several threads reach it together.
     */
    override val childViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinViewModelProvider(this))

    override fun sendInitialViewEvent() {
        PagerScreenEvents.sendInitialViewEvent(this)
    }

    override fun sendPagedInitEvent() {
        // The parent's paged-init handling runs before this screen's impression is sent.
        super.sendPagedInitEvent()
        tracker.impression.send()
    }

    override fun sendTabClickEvent() {
        Analytics.Home.Tab.Click("\ud22c\ub370\uc774").send()
    }

    override fun onPageSelected(position: Int) {
        PagerScreenEvents.onPageSelected(this, position)
    }

    @Composable
    override fun LoadingContent() {
        // The footer is drawn after this element in the loading state.
        r_2.a(size = 100, color = AppColors.Base)
        LoadingFooter()
    }

    @Composable
    fun CollectEffects() {
        val navigator = get<Navigator>()
        // Collection restarts if the effect flow instance changes.
        LaunchedEffect(childViewModel.effect()) {
            childViewModel.effect().collect { effect ->
                if (effect is HomeTodayEffect.OpenBannerLink) {
                    // Both parts are read into locals so the null check and the navigate call see
                    // the same values.
                    val linkType = effect.banner.link?.type
                    val linkValue = effect.banner.link?.value
                    // Navigate only when both parts of the link are present
                    if (!arrayOf(linkType, linkValue).contains(null)) {
                        // The null check above is what makes both non-null assertions hold.
                        navigator.navigate(Destination.Link(linkType!!, linkValue!!))
                    }
                } else if (effect is HomeTodayEffect.Tracking.PageView) {
                    tracker.impression.send()
                }
            }
        }
    }

    @Composable
    override fun Content() {
        CollectEffects()
        val homeState = childViewModel.homeState
        val products = collectAsList(homeState.productsFlow)
        val specials = collectAsList(homeState.specialsFlow)
        val banners = collectAsList(homeState.bannerFlow)
        // The width is in dp, not pixels.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val listState = rememberCoreLazyListState()

        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(AppColors.Base),
            listState = listState,
            content = HomeTodayListContent(products, specials, banners, screenWidth, listState, this@HomeTodayScreen),
        )
    }

    class HomeTodayListContent(
        private val products: List<HomeProduct>,
        private val specials: List<HomeTodayResponse.Content.Special>,
        private val banners: List<HomeTodayResponse.BannerSection>,
        private val screenWidth: Int,
        private val listState: CoreLazyListState,
        private val screen: HomeTodayScreen,
    ) : (CoreLazyListScope) -> Unit {
        /**
         * Fixed order: products, then specials, then one block per banner section. An empty list
         * adds no rows.
         */
        override fun invoke(ctx: CoreLazyListScope) {
            if (products.isNotEmpty()) {
                ctx.item(null, null) {
                    TodayProducts(screenWidth, products)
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
                // A missing title becomes an empty string, and missing products become an empty
                // list.
                ctx.productListItems(
                    it.title.orEmpty(),
                    "HomeTodayProductType",
                    listState.lazyListState,
                    it.products ?: emptyList(),
                    screen.screen,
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
