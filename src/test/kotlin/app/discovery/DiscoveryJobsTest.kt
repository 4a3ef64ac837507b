package app.discovery

import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.epoxy.item.EventCouponModel
import app.epoxy.item.EventEpoxyItem
import app.model.response.EventBodyData
import cache.CashHolderKey
import cache.CashHolderProvider
import com.airbnb.epoxy.EpoxyViewHolder
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import app.category.pager.CategoryPagerAction
import app.category.pager.CategoryPagerEvent
import app.category.pager.PrivacyConsentViewModel
import app.curation.ui.EventUiEvent
import app.curation.ui.StyleCurationScreen
import app.curation.ui.StyleCurationViewModel
import app.model.event.EventFilterType
import com.zenvarel.app.page.main.feed.MainFeedScreen
import app.dao.DatabaseComponent
import app.detail.PageType
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.filter.ProductFilter
import app.home.ranking.CategoryAction
import app.home.HomeTabData
import app.home.ranking.HomeRankingViewModel
import app.home.ranking.RankingHomePage
import app.home.single.HomeSingleEvent
import app.home.single.HomeSingleViewModel
import app.maincategory.MainCategoryViewModel
import app.model.FileUpload
import app.model.response.CategoryData
import app.navigation.ActivityEventHandler
import app.event.AppEvent
import app.event.TrackingEvent
import app.navigation.MainEventRouter
import home.HomeTodayScreen
import app.page.ui.CategoryClick
import app.page.ui.CategoryProductsViewModel
import app.page.ui.HomeCategoryPage
import app.page.ui.StickyHeaderContent
import app.product.filterui.CategoryListViewModel
import app.product.filterui.ProductEvent
import app.product.tag.ProductTagListViewModel
import com.zenvarel.app.page.event_frag.CommentsComposeViewModel
import com.zenvarel.app.page.event_frag.EventPageAction
import com.zenvarel.app.page.event_frag.EventPageViewModel
import com.zenvarel.app.page.main.feed.FeedViewModel
import app.tabs.TabPagerContent
import com.zenvarel.app.page.main_home_frag.HomeEffect
import com.zenvarel.app.page.main_home_frag.HomeEvent
import com.zenvarel.app.page.main_home_frag.HomePagerScreen
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import core.base.BaseMviViewModel
import core.base.LoadState
import core.base.PagerScreenOwner
import core.base.TabItem
import home.HomeTodayViewModel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The discovery screens as the running app joins them: each screen's view model as AppModules
 * builds it, shown as its screen shows it, loading from the stand-in server (categories 1 패션
 * {11, 12}, 2 뷰티 {21, 22}, 3 스포츠 {31}; best sellers p5 p4 p1 p2 p6 p3); the assertions read
 * what the screen draws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryJobsTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun category(id: Int): CategoryData = getKoin().get<DatabaseComponent>().helper.secondTable.findById(id)!!

    /** The list's next page (or its first) as the screen asks for it, awaited until its call has been collected (loading on, then off). */
    private fun loadPage(viewModel: BaseMviViewModel) {
        val loading = mutableListOf<Boolean?>()
        viewModel.loadingState.observeForever { loading += it }
        viewModel.loadData()
        AppUnderTest.awaitTrue { true in loading && loading.last() == false }
    }

    @Test
    fun homeTabTitlesSwitchThePage() {
        // The tab row hands a title tap to the home screen (its onTabSelected), which switches the pager.
        AppUnderTest.categoriesFromServer()
        val home = AppUnderTest.viewModel<HomeViewModel>()
        val effects = AppUnderTest.collect(home, home.effect<HomeEffect>())
        val screen = HomePagerScreen(getKoin().get(), home, getKoin().get())
        HomePagerScreen::class.java.getDeclaredMethod("onTabClick", Int::class.java).apply { isAccessible = true }.invoke(screen, 3)
        AppUnderTest.awaitTrue { effects.isNotEmpty() }
        assertEquals(listOf(HomeEffect.SwitchTab(3, 0, null, null)), effects)
    }

    @Test
    fun todayTabShowsBestSellersSpecialsAndBannerSections() {
        val today = AppUnderTest.loaded<HomeTodayViewModel>()
        AppUnderTest.awaitTrue { today.value(today.homeState.productsFlow).isNotEmpty() }
        assertEquals(listOf("p5", "p4", "p1", "p2", "p6", "p3"), today.value(today.homeState.productsFlow).map { it.id })
        assertEquals(listOf("e1", "e2", "e5", "e6", "e7", "e8", "e9"), today.value(today.homeState.specialsFlow).map { it.id })
        assertEquals(listOf("봄 신상", "뷰티 위크"), today.value(today.homeState.bannerFlow).map { it.title }.take(2))

        // The page drawn: a product tapped in a banner section's grid opens that product.
        val router = getKoin().get<MainEventRouter>()
        val sent = mutableListOf<TrackingEvent>()
        router.application.appScope.launch { router.eventFlow.collect { sent += it } }
        val page = HomeTodayScreen(getKoin().get(), AppUnderTest.viewModel()).apply { onPageVisible() }
        OnScreen.show { page.Screen() }
        OnScreen.scrollTo("19,600원")
        OnScreen.tap("19,600원")
        val opened = AppUnderTest.await { sent.filterIsInstance<TrackingEvent.GoToProductPositionEvent>().firstOrNull() }
        assertEquals("p4", opened.amplitudeProductReferralBuilder.rawProductId)
    }

    @Test
    fun rankingTabRanksProductsOfTheChosenCategoryAndThenBrands() {
        AppUnderTest.categoriesFromServer()
        val ranking = AppUnderTest.loaded<HomeRankingViewModel>()
        val products = ranking.state.storeRankingProductList
        AppUnderTest.awaitTrue { ranking.value(products).size == 6 }
        assertEquals("p5", ranking.value(products).first().id)
        // The next page starts after the loaded count: past the end it adds nothing.
        loadPage(ranking)
        assertEquals(listOf("p5", "p4", "p1", "p2", "p6", "p3"), ranking.value(products).map { it.id })
        ranking.sendEvent(CategoryAction.TabAction.ChangeFirstCategory(category(1)))
        AppUnderTest.idle()
        ranking.loadData()
        AppUnderTest.awaitTrue { ranking.value(products).map { it.id } == listOf("p1", "p2", "p3") }
        ranking.sendEvent(HomeEvent.SwitchTab(0, 1, null, null))
        ranking.loadData()
        AppUnderTest.awaitTrue { ranking.value(ranking.state.storeRankingBrandList).isNotEmpty() }
        assertEquals(listOf("s1", "s2", "s3"), ranking.value(ranking.state.storeRankingBrandList).map { it.seller?.id }.take(3))

        // The page drawn: its product and brand tabs.
        val shown = AppUnderTest.shown { RankingHomePage(getKoin().get(), AppUnderTest.viewModel(), HomeTabData()).Screen() }
        assertTrue(shown.toString(), shown.containsAll(listOf("상품", "브랜드")))
    }

    @Test
    fun singleTabShowsTheFirstButtonsProductsAndThenTheTappedOnes() {
        val single = AppUnderTest.loaded<HomeSingleViewModel>()
        AppUnderTest.awaitTrue { single.value(single.uiState.categoryBtnList).isNotEmpty() }
        assertEquals("t1", single.value(single.uiState.selectBtnData)?.id)
        assertEquals(listOf("p1", "p2", "p5"), single.value(single.uiState.productListData).map { it.id })
        single.sendEvent(HomeSingleEvent.CategoryClick(single.value(single.uiState.categoryBtnList)[2]))
        AppUnderTest.awaitTrue { single.value(single.uiState.productListData).map { it.id } == listOf("p3", "p4") }
    }

    @Test
    fun homeCategoryTabShowsItsBannersChipsAndTheChosenChipsProducts() {
        AppUnderTest.categoriesFromServer()
        val tab = AppUnderTest.loaded<CategoryProductsViewModel>(category(1))
        assertEquals(listOf(11, 12), tab.value(tab.uiState.firstCategoryList).map { it.id })
        AppUnderTest.awaitTrue { tab.value(tab.uiState.productList).isNotEmpty() }
        assertEquals(listOf("p1", "p3"), tab.value(tab.uiState.productList).map { it.id })
        assertEquals(listOf("b5"), tab.value(tab.uiState.bannerList).map { it.id })
        tab.sendEvent(CategoryClick.FirstCategoryClick(category(12)))
        AppUnderTest.idle()
        tab.loadData()
        AppUnderTest.awaitTrue { tab.value(tab.uiState.productList).map { it.id } == listOf("p2") }
    }

    @Test
    fun homeChipRowsNameTheirCategoriesInARowOfTheirOwn() {
        // The sticky chip rows name each category; they scroll on their own, not on the page's list state.
        AppUnderTest.categoriesFromServer()
        val page = HomeCategoryPage(getKoin().get(), getKoin().get(), category(1), 3)
        val pageList = LazyListState()
        assertEquals(listOf("상의", "하의"), AppUnderTest.shown { StickyHeaderContent(listOf(category(11), category(12)), page, pageList) })
        assertEquals(0, pageList.layoutInfo.totalItemsCount)
        val ranking = RankingHomePage(getKoin().get(), getKoin().get(), HomeTabData())
        val rankingList = LazyListState()
        assertEquals(listOf("전체", "패션", "뷰티", "스포츠"), AppUnderTest.shown { app.home.ranking.StickyHeaderContent(ranking, rankingList) })
        assertEquals(0, rankingList.layoutInfo.totalItemsCount)
    }

    @Test
    fun feedShowsItsBannersZoningsAndCurations() {
        val feed = AppUnderTest.loaded<FeedViewModel>()
        val state = feed.feedState
        AppUnderTest.awaitTrue { feed.value(state.mainBanners).isNotEmpty() }
        assertEquals(listOf("b1", "b2", "b5", "b6"), feed.value(state.mainBanners).map { it.id })
        assertEquals(listOf("b3"), feed.value(state.subBanners).map { it.id })
        assertTrue(feed.value(state.rankingProducts).isNotEmpty())
        assertEquals(listOf("e1"), feed.value(state.styleCurationThemes).map { it.id })
        assertEquals(listOf("l5" to "p4", "l6" to "p5"), feed.value(state.timeSaleProducts).map { it.id to it.product?.id })

        // The feed drawn: an edition item shows its product; a tap opens it.
        val router = getKoin().get<MainEventRouter>()
        val sent = mutableListOf<TrackingEvent>()
        router.application.appScope.launch { router.eventFlow.collect { sent += it } }
        OnScreen.show(MainFeedScreen(getKoin().get(), feed, AppUnderTest.viewModel()))
        OnScreen.scrollTo("코튼 셔츠 에디션")
        OnScreen.tap("코튼 셔츠 에디션")
        val opened = AppUnderTest.await { sent.filterIsInstance<TrackingEvent.GoToProductPositionEvent>().firstOrNull() }
        assertEquals("p1", opened.amplitudeProductReferralBuilder.rawProductId)
        // Its time-sale card counts a sale of five days and more as D-5.
        OnScreen.scrollTo("D-5")
        // Scrolled down, the list shows its scroll-to-top button (a bare icon in the screen's lower half); a tap
        // brings the main banners back.
        val up = AppUnderTest.await {
            OnScreen.nodes().firstOrNull {
                SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") &&
                    it.boundsInRoot.top > generateSequence(it) { n -> n.parent }.last().size.height / 2
            }
        }
        up.config[SemanticsActions.OnClick].action!!.invoke()
        AppUnderTest.awaitTrue { "봄 신상" in OnScreen.texts() }
    }

    @Test
    fun categoryTabListsRootsAndRemembersTheOpenedCategory() {
        AppUnderTest.categoriesFromServer()
        val tab = AppUnderTest.loaded<MainCategoryViewModel>()
        MainCategoryViewModel.publishState(tab)
        AppUnderTest.idle()
        assertEquals(listOf(1, 2, 3), tab.value(tab.uiState().rootCategoryList).map { it.id })
        AppUnderTest.awaitTrue { tab.value(tab.uiState().quickMenuBannerList).isNotEmpty() }
        assertEquals(listOf("b4", "b9"), tab.value(tab.uiState().quickMenuBannerList).map { it.id })
        tab.sendEvent(app.maincategory.CategoryAction.CategorySelectAction.SelectCategory(category(21)))
        AppUnderTest.awaitTrue { tab.value(tab.uiState().recentCategoryList).isNotEmpty() }
        assertEquals(listOf(21 to "스킨케어"), tab.value(tab.uiState().recentCategoryList).map { it.first.id to it.second })
    }

    @Test
    fun categoryListPagerOpensOnThePickedCategory() {
        // The category pager starts on the picked sibling's page (its pager state's first page).
        val owner = object : PagerScreenOwner { override fun pageTrackerType() = null; override fun currentTab() = 0 }
        lateinit var pager: PagerState
        AppUnderTest.shown { pager = rememberPagerState(1) { 3 }; TabPagerContent(owner, List(3) { object : TabItem {} }, pager, tabTitleGetter = { "$it" }) }
        assertEquals(1, pager.currentPage)
    }

    @Test
    fun tabPagerGoesBackToTheTabSelectedFirst() {
        // A caller that selects tab 1 and then tab 0 again sees page 0 again.
        val owner = object : PagerScreenOwner { override fun pageTrackerType() = null; override fun currentTab() = 0 }
        val selected = mutableStateOf(0)
        lateinit var pager: PagerState
        OnScreen.show { pager = rememberPagerState { 3 }; TabPagerContent(owner, List(3) { object : TabItem {} }, pager, selectedTabIndex = selected.value, tabTitleGetter = { "$it" }) }
        selected.value = 1
        AppUnderTest.idle()
        assertEquals(1, pager.currentPage)
        selected.value = 0
        AppUnderTest.idle()
        assertEquals(0, pager.currentPage)
    }

    @Test
    fun categoryPagerSwitchTabMovesThePagerToTheRequestedTab() {
        // The pager of 패션 (전체, 상의, 하의) asked for its third tab scrolls there, not to the first.
        AppUnderTest.categoriesFromServer()
        val tabs = listOf(category(1), category(11), category(12))
        val pager = AppUnderTest.viewModel<PrivacyConsentViewModel>(category(1), tabs, tabs, 0)
        val effects = AppUnderTest.collect(pager, pager.effects)
        pager.sendEvent(CategoryPagerEvent.SwitchTab(2))
        AppUnderTest.awaitTrue { effects.isNotEmpty() }
        assertEquals(listOf(CategoryPagerAction.SwitchTab(2)), effects)
    }

    @Test
    fun categoryListShowsTheCategorysProductsAndBanners() {
        AppUnderTest.categoriesFromServer()
        val fashion = category(1)
        val filter = ProductFilter.create(3, fashion)
        val list = AppUnderTest.loaded<CategoryListViewModel>(fashion, filter, fashion, listOf(fashion), 0)
        AppUnderTest.awaitTrue { list.value(list.viewState.productList).isNotEmpty() }
        assertEquals(setOf("p1", "p2", "p3"), list.value(list.viewState.productList).map { it.id }.toSet())
        AppUnderTest.awaitTrue { list.value(list.viewState.bannerList).isNotEmpty() }
        assertEquals(listOf("b1", "b2", "b5"), list.value(list.viewState.bannerList).map { it.id })
        // The next page starts after the loaded count: past the end it adds nothing.
        loadPage(list)
        assertEquals(3, list.value(list.viewState.productList).size)
        // A sort choice (최신순) reloads the list in that order.
        val newest = list.value(list.viewState.productFilter).copy().orderFilter.apply { reset(); isReg = true }
        list.sendEvent(ProductEvent.ProductFilterEvent.ChangeOrderProductFilter(newest))
        AppUnderTest.reloadAfterRefresh(list)
        AppUnderTest.awaitTrue { list.value(list.viewState.productList).map { it.id } == listOf("p3", "p2", "p1") }
        // The filter sheet's choice (품절상품 제외) reloads it without the sold-out p3.
        val inStock = list.value(list.viewState.productFilter).copy().apply { benefitFilter.isExcludingSoldOut = true }
        list.sendEvent(ProductEvent.ProductFilterEvent.ChangeDefaultProductFilter(inStock))
        AppUnderTest.reloadAfterRefresh(list)
        AppUnderTest.awaitTrue { list.value(list.viewState.productList).map { it.id } == listOf("p2", "p1") }
    }

    @Test
    fun curationListsLandingEventsByProgressTag() {
        val themes = AppUnderTest.loaded<StyleCurationViewModel>(FileUpload.THEME)
        AppUnderTest.awaitTrue { themes.value(themes.stateHolder.events).isNotEmpty() || themes.value(themes.stateHolder.landingEvents).isNotEmpty() }
        assertEquals(listOf("e1"), themes.value(themes.stateHolder.events).map { it.id })
        // An edition list loads from its landing page: the running ones, the new one on top; its 종료 tab the ended one.
        val edition = AppUnderTest.viewModel<StyleCurationViewModel>(FileUpload.EDITION)
        loadPage(edition)
        assertNull(edition.errorState.value)
        assertEquals(listOf("l1" to "p1", "l2" to "p2"), edition.value(edition.stateHolder.landingEvents).map { it.id to it.product?.id })
        assertEquals(listOf("l1"), edition.value(edition.stateHolder.topLandingEvents).map { it.id })
        edition.sendEvent(EventUiEvent.TagSelectionEvent.TagSelected(EventFilterType.END))
        AppUnderTest.idle()
        loadPage(edition)
        assertEquals(listOf("l4"), edition.value(edition.stateHolder.landingEvents).map { it.id })

        // A time sale's grid counts down to its end; a tapped cell opens its product.
        val timeSale = AppUnderTest.viewModel<StyleCurationViewModel>(FileUpload.TIME_SALE)
        loadPage(timeSale)
        val router = getKoin().get<MainEventRouter>()
        val sent = mutableListOf<TrackingEvent>()
        router.application.appScope.launch { router.eventFlow.collect { sent += it } }
        OnScreen.show(StyleCurationScreen(getKoin().get(), timeSale))
        OnScreen.scrollTo("D-5")
        assertTrue(OnScreen.texts().toString(), "립 틴트" in OnScreen.texts())
        OnScreen.tap("립 틴트")
        val opened = AppUnderTest.await { sent.filterIsInstance<TrackingEvent.GoToProductPositionEvent>().firstOrNull() }
        assertEquals("p5", opened.amplitudeProductReferralBuilder.rawProductId)
        // The title bar names the list; the grid's prices read as the product cards' do.
        assertTrue(OnScreen.texts().toString(), OnScreen.texts().containsAll(listOf("타임세일", "19,600원")))
        // Its 오픈예정 tab: the running sale on top still counts down, it has opened already.
        OnScreen.tap("오픈예정")
        loadPage(timeSale)
        OnScreen.scrollTo("크림 타임세일")
        val shown = OnScreen.texts()
        assertTrue(shown.toString(), shown[shown.indexOf("크림 타임세일") - 1].matches(Regex("\\d\\d:\\d\\d:\\d\\d")))

        // Brand issue tabs list the stores' issues by kind.
        val brands = AppUnderTest.viewModel<StyleCurationViewModel>(FileUpload.BRAND_ISSUE)
        loadPage(brands)
        assertEquals(listOf("e7", "e8", "e9"), brands.value(brands.stateHolder.events).map { it.id })
        assertEquals(listOf("e7" to 1893456000000L), brands.value(brands.stateHolder.topEvents).map { it.id to it.endTime })
        brands.sendEvent(EventUiEvent.TagSelectionEvent.TagSelected(EventFilterType.SALE))
        AppUnderTest.idle()
        loadPage(brands)
        assertEquals(listOf("e8" to "그린 랩"), brands.value(brands.stateHolder.events).map { it.id to it.seller?.name })
    }

    @Test
    fun tagListShowsTheTagsProducts() {
        val tag = AppUnderTest.viewModel<ProductTagListViewModel>()
        tag.tagCode = "t1"
        tag.loadData()
        AppUnderTest.awaitTrue { tag.value(tag.state.productList).isNotEmpty() }
        assertEquals(setOf("p1", "p2", "p5"), tag.value(tag.state.productList).map { it.id }.toSet())
        // The next page starts after the last product's cursor: past the end it adds nothing.
        loadPage(tag)
        assertEquals(3, tag.value(tag.state.productList).size)

        // With only the tag's name the list asks by name.
        val byName = AppUnderTest.viewModel<ProductTagListViewModel>()
        byName.tagName = "데일리"
        byName.loadData()
        AppUnderTest.awaitTrue { byName.value(byName.state.productList).isNotEmpty() }
        assertEquals(setOf("p1", "p2", "p5"), byName.value(byName.state.productList).map { it.id }.toSet())

        // An unknown tag's empty page ends the loading: the screen shows its "no products" content.
        val unknown = AppUnderTest.viewModel<ProductTagListViewModel>()
        unknown.tagCode = "t99"
        unknown.loadData()
        AppUnderTest.awaitTrue { unknown.pagedState.uiState.value == LoadState.COMPLETE }
        assertTrue(unknown.isEmpty(0))
    }

    @Test
    fun eventPageShowsItsBodyThenItsTagsProducts() {
        val page = AppUnderTest.loaded<EventPageViewModel>("e1")
        AppUnderTest.awaitTrue { page.value(page.stateHolder.eventBodyData) != null }
        assertEquals("봄 신상", page.value(page.stateHolder.title) ?: page.value(page.stateHolder.name))
        page.loadData()
        AppUnderTest.awaitTrue { page.value(page.stateHolder.tagsProductsList).isNotEmpty() }
    }

    @Test
    fun eventBodyRowWithNoStoredHeightGoesBackToTheLayoutsHeightOnAReusedHolder() {
        val page = AppUnderTest.loaded<EventPageViewModel>("e1")
        val body = AppUnderTest.await { page.value(page.stateHolder.eventBodyData) }
        val heights = object : CashHolderProvider {
            override val contentHeights = hashMapOf<CashHolderKey, Any>()
            override val INITIALIZE_CONTENT_HEIGHT: Any = CashHolderKey.WEB_VIEW_CONTENT_HEIGHT
        }
        val row = EventEpoxyItem().useEventBodyId().eventBody(EventBodyData(body, null)).viewModel(heights)
        val list = FrameLayout(ApplicationProvider.getApplicationContext<Application>())
        val viewHolder = EpoxyViewHolder(list, row.buildView(list), false)
        val webView = { (viewHolder.holder as EventCouponModel).viewBinding.wvEvent }
        heights.update(900)
        viewHolder.bind(row, null, emptyList(), 0)
        assertEquals(900, webView().layoutParams.height)

        // A refresh forgets the measured height; the reused holder must not keep the old one.
        heights.contentHeights.clear()
        viewHolder.bind(row, null, emptyList(), 0)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, webView().layoutParams.height)
    }

    @Test
    fun commentsPageListsEveryCommentGuestsAreAskedToSignUpAndMembersPostAndDeleteTheirOwn() {
        // The event page opens its comments page as CommentsDetailPage (limit 0: every comment).
        val events = mutableListOf<AppEvent>()
        val handler = getKoin().get<ActivityEventHandler>()
        val comments = AppUnderTest.viewModel<CommentsComposeViewModel>("e1", PageType.CommentsDetailPage)
        comments.viewModelScope.launch { handler.globalEvents.collect { events += it } }
        comments.loadData()
        // The comment list asks for its first page as it reaches its end.
        comments.loadMore()
        AppUnderTest.awaitTrue { comments.value(comments.uiState.commentsList).isNotEmpty() }
        assertEquals(listOf("c0001", "c0002", "c0003"), comments.value(comments.uiState.commentsList).map { it.id })
        comments.sendEvent(EventPageAction.AddTextAction("좋아요"))
        AppUnderTest.awaitTrue { events.isNotEmpty() }
        assertTrue("$events", events.single() is AppEvent.GuestBookmarkEvent.SignUpPopupEvent)

        AppUnderTest.preferences().saveToken("token-u1")
        comments.sendEvent(EventPageAction.AddTextAction("좋아요"))
        val mine = AppUnderTest.await { comments.value(comments.uiState.commentsList).firstOrNull { it.text == "좋아요" } }

        // Their own comment is marked theirs, and deleting it takes it off the page.
        assertTrue(mine.isMe)
        comments.sendEvent(EventPageAction.RemoveAction(mine.id!!))
        AppUnderTest.awaitTrue { comments.value(comments.uiState.commentsList).map { it.id } == listOf("c0001", "c0002", "c0003") }
    }
}
