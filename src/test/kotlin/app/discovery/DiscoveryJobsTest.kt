package app.discovery

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import app.curation.ui.StyleCurationViewModel
import app.dao.BaseDao
import app.dao.BulkTransactionTask
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.detail.PageType
import app.di3.AppModules
import app.filter.ProductFilter
import app.home.ranking.CategoryAction
import app.home.ranking.HomeRankingViewModel
import app.home.single.HomeSingleEvent
import app.home.single.HomeSingleViewModel
import app.maincategory.MainCategoryViewModel
import app.model.ApiResult
import app.model.FileUpload
import app.model.response.CategoryData
import app.model.response.CommonMetaData
import app.navigation.ActivityEventHandler
import app.event.AppEvent
import app.page.ui.CategoryClick
import app.page.ui.CategoryProductsViewModel
import app.product.filterui.CategoryListViewModel
import app.product.tag.ProductTagListViewModel
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.misc.TransactionManager
import com.zenvarel.RootApplication
import com.zenvarel.app.page.event_frag.CommentsComposeViewModel
import com.zenvarel.app.page.event_frag.EventPageAction
import com.zenvarel.app.page.event_frag.EventPageViewModel
import com.zenvarel.app.page.main.feed.FeedViewModel
import com.zenvarel.app.page.main_home_frag.HomeEvent
import core.base.BaseMviViewModel
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ScreenEvent
import home.HomeTodayViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import market.repository.CommonMetaDataLoader
import market.repository.MiscRemoteDataSource
import app.inquiry.data.CouponApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shop.server.StandInServer
import java.time.Duration

/**
 * The discovery jobs (11-21) as the running app joins them: each screen's view model as AppModules
 * builds it, shown as its screen shows it, loading from the stand-in server (categories 1 패션
 * {11, 12}, 2 뷰티 {21, 22}, 3 스포츠 {31}; best sellers p5 p4 p1 p2 p6 p3); the assertions read
 * what the screen draws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryJobsTest {

    @Before
    fun setUp() {
        stopKoin()
        StandInServer.stop()
        StandInServer.start()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // The app-wide event handler lives on the application's scope; no activity is open.
            modules(AppModules + module { single { RootApplication() } })
        }
        getKoin().get<PreferenceStore>().refresh()
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

    private inline fun <reified T : BaseMviViewModel> viewModel(vararg params: Any?): T =
        getKoin().get(parameters = { parametersOf(*params) })

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Marks the page shown (as BaseComposeScreen does) and runs the first load as the list does. */
    private fun <T : BaseMviViewModel> T.shown(): T = apply {
        idle()
        sendEvent(ScreenEvent.ScreenLoadEvent(true))
        idle()
        loadData()
    }

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun <T> BaseMviViewModel.list(holder: ListStateHolder<T>) = holder.resolveList(this)
    private fun <T> BaseMviViewModel.value(holder: ObservableState2<T>) = holder.valueFor(this)

    /** The local category table, filled from common/meta as the intro fills it. */
    private fun categoriesFromServer(): DatabaseComponent = runBlocking {
        val meta = flow { CommonMetaDataLoader(getKoin().get<CouponApi>() as MiscRemoteDataSource, mapOf("is-category" to true))(this) }.first()
        val categories = ((meta as ApiResult.Success<*>).data as CommonMetaData).data!!.categories!!
        val database = getKoin().get<DatabaseComponent>()
        val table = database.helper.secondTable
        TransactionManager.callInTransaction(AndroidConnectionSource(table.helper), BulkTransactionTask(table, categories, object : BaseDao.ResultCallback {
            override fun onSuccess() {}
            override fun onError(message: String?) = throw AssertionError(message)
        }))
        database
    }

    private fun category(id: Int): CategoryData = getKoin().get<DatabaseComponent>().helper.secondTable.findById(id)!!

    @Test
    fun todayTabShowsBestSellersSpecialsAndBannerSections() {
        // job 11
        val today = viewModel<HomeTodayViewModel>().shown()
        until("products") { today.list(today.homeState.productsFlow).isNotEmpty() }
        assertEquals(listOf("p5", "p4", "p1", "p2", "p6", "p3"), today.list(today.homeState.productsFlow).map { it.id })
        assertEquals(listOf("e1", "e2"), today.list(today.homeState.specialsFlow).map { it.id })
        assertEquals(listOf("봄 신상", "뷰티 위크"), today.list(today.homeState.bannerFlow).map { it.title })
    }

    @Test
    fun rankingTabRanksProductsOfTheChosenCategoryAndThenBrands() {
        // job 12
        categoriesFromServer()
        val ranking = viewModel<HomeRankingViewModel>().shown()
        val products = ranking.state.storeRankingProductList
        until("all products") { ranking.list(products).size == 6 }
        assertEquals("p5", ranking.list(products).first().id)
        ranking.sendEvent(CategoryAction.TabAction.ChangeFirstCategory(category(1)))
        idle()
        ranking.loadData()
        until("fashion") { ranking.list(products).map { it.id } == listOf("p1", "p2", "p3") }
        ranking.sendEvent(HomeEvent.SwitchTab(0, 1, null, null))
        ranking.loadData()
        until("brands") { ranking.list(ranking.state.storeRankingBrandList).isNotEmpty() }
        assertEquals(listOf("s1", "s2", "s3"), ranking.list(ranking.state.storeRankingBrandList).map { it.seller?.id })
    }

    @Test
    fun singleTabShowsTheFirstButtonsProductsAndThenTheTappedOnes() {
        // job 13
        val single = viewModel<HomeSingleViewModel>().shown()
        until("buttons") { single.list(single.uiState.categoryBtnList).isNotEmpty() }
        assertEquals("t1", single.value(single.uiState.selectBtnData)?.id)
        assertEquals(listOf("p1", "p2", "p5"), single.list(single.uiState.productListData).map { it.id })
        single.sendEvent(HomeSingleEvent.CategoryClick(single.list(single.uiState.categoryBtnList)[2]))
        until("gift tag") { single.list(single.uiState.productListData).map { it.id } == listOf("p3", "p4") }
    }

    @Test
    fun homeCategoryTabShowsItsBannersChipsAndTheChosenChipsProducts() {
        // job 14
        categoriesFromServer()
        val tab = viewModel<CategoryProductsViewModel>(category(1)).shown()
        assertEquals(listOf(11, 12), tab.list(tab.uiState.firstCategoryList).map { it.id })
        until("products") { tab.list(tab.uiState.productList).isNotEmpty() }
        assertEquals(listOf("p1", "p3"), tab.list(tab.uiState.productList).map { it.id })
        assertEquals(listOf("b5"), tab.list(tab.uiState.bannerList).map { it.id })
        tab.sendEvent(CategoryClick.FirstCategoryClick(category(12)))
        idle()
        tab.loadData()
        until("pants") { tab.list(tab.uiState.productList).map { it.id } == listOf("p2") }
    }

    @Test
    fun feedShowsItsBannersZoningsAndCurations() {
        // job 15
        val feed = viewModel<FeedViewModel>().shown()
        val state = feed.feedState
        until("feed") { feed.list(state.mainBanners).isNotEmpty() }
        assertEquals(listOf("b1", "b2", "b5", "b6"), feed.list(state.mainBanners).map { it.id })
        assertEquals(listOf("b3"), feed.list(state.subBanners).map { it.id })
        assertTrue(feed.list(state.rankingProducts).isNotEmpty())
        assertEquals(listOf("e1"), feed.list(state.styleCurationThemes).map { it.id })
    }

    @Test
    fun categoryTabListsRootsAndRemembersTheOpenedCategory() {
        // job 16
        categoriesFromServer()
        val tab = viewModel<MainCategoryViewModel>().shown()
        MainCategoryViewModel.publishState(tab)
        idle()
        assertEquals(listOf(1, 2, 3), tab.value(tab.uiState().rootCategoryList).map { it.id })
        until("quick menu") { tab.value(tab.uiState().quickMenuBannerList).isNotEmpty() }
        assertEquals(listOf("b4"), tab.value(tab.uiState().quickMenuBannerList).map { it.id })
        tab.sendEvent(app.maincategory.CategoryAction.CategorySelectAction.SelectCategory(category(21)))
        until("recent") { tab.value(tab.uiState().recentCategoryList).isNotEmpty() }
        assertEquals(listOf(21 to "스킨케어"), tab.value(tab.uiState().recentCategoryList).map { it.first.id to it.second })
    }

    @Test
    fun categoryListShowsTheCategorysProductsAndBanners() {
        // job 17
        categoriesFromServer()
        val fashion = category(1)
        val filter = ProductFilter.create(3, fashion)
        val list = viewModel<CategoryListViewModel>(fashion, filter, fashion, listOf(fashion), 0).shown()
        until("products") { list.list(list.viewState.productList).isNotEmpty() }
        assertEquals(setOf("p1", "p2", "p3"), list.list(list.viewState.productList).map { it.id }.toSet())
        until("banners") { list.list(list.viewState.bannerList).isNotEmpty() }
        assertEquals(listOf("b1", "b2", "b5"), list.list(list.viewState.bannerList).map { it.id })
    }

    @Test
    fun curationListsLandingEventsByProgressTag() {
        // job 18
        val themes = viewModel<StyleCurationViewModel>(FileUpload.THEME).shown()
        until("themes") { themes.list(themes.stateHolder.events).isNotEmpty() || themes.list(themes.stateHolder.landingEvents).isNotEmpty() }
        assertEquals(listOf("e1"), themes.list(themes.stateHolder.events).map { it.id })
    }

    @Test
    fun tagListShowsTheTagsProducts() {
        // job 19
        val tag = viewModel<ProductTagListViewModel>()
        tag.tagCode = "t1"
        tag.shown()
        until("products") { tag.list(tag.state.productList).isNotEmpty() }
        assertEquals(setOf("p1", "p2", "p5"), tag.list(tag.state.productList).map { it.id }.toSet())
    }

    @Test
    fun eventPageShowsItsBodyThenItsTagsProducts() {
        // job 20
        val page = viewModel<EventPageViewModel>("e1").shown()
        until("body") { page.value(page.stateHolder.eventBodyData) != null }
        assertEquals("봄 신상", page.value(page.stateHolder.title) ?: page.value(page.stateHolder.name))
        page.loadData()
        until("products") { page.list(page.stateHolder.tagsProductsList).isNotEmpty() }
    }

    @Test
    fun guestsAreAskedToSignUpAndMembersCommentsAreListed() {
        // job 21
        val events = mutableListOf<AppEvent>()
        val handler = getKoin().get<ActivityEventHandler>()
        val comments = viewModel<CommentsComposeViewModel>("e1", PageType.EventDetailPage)
        comments.viewModelScope.launch { handler.globalEvents.collect { events += it } }
        comments.shown()
        // The comment list asks for its first page as it reaches its end.
        comments.loadMore()
        until("comments") { comments.list(comments.uiState.commentsList).isNotEmpty() }
        comments.sendEvent(EventPageAction.AddTextAction("좋아요"))
        until("sign-up popup") { events.isNotEmpty() }
        assertTrue("$events", events.single() is AppEvent.GuestBookmarkEvent.SignUpPopupEvent)

        getKoin().get<PreferenceStore>().saveToken("token-u1")
        comments.sendEvent(EventPageAction.AddTextAction("좋아요"))
        until("posted") { comments.list(comments.uiState.commentsList).any { it.text == "좋아요" } }
    }

    @Test
    fun nextPagesStartAfterTheLoadedProducts() {
        // jobs 12, 17, 19's paging: the ranking and the category list page by the loaded count,
        // the tag list by the last product's cursor; a page past the end adds nothing again.
        categoriesFromServer()
        val ranking = viewModel<HomeRankingViewModel>().shown()
        ranking.waitFor("ranking") { ranking.list(ranking.state.storeRankingProductList).size == 6 }
        val fashion = category(1)
        val list = viewModel<CategoryListViewModel>(fashion, ProductFilter.create(3, fashion), fashion, listOf(fashion), 0).shown()
        list.waitFor("category") { list.list(list.viewState.productList).size == 3 }
        val tag = viewModel<ProductTagListViewModel>().apply { tagCode = "t1" }.shown()
        tag.waitFor("tag") { tag.list(tag.state.productList).size == 3 }

        // Each next page is awaited until its call has been collected (loading on, then off).
        for (viewModel in listOf(ranking, list, tag)) {
            val loading = mutableListOf<Boolean?>()
            viewModel.loadingState.observeForever { loading += it }
            viewModel.loadData()
            viewModel.waitFor("next page") { true in loading && loading.last() == false }
        }
        assertEquals(listOf("p5", "p4", "p1", "p2", "p6", "p3"), ranking.list(ranking.state.storeRankingProductList).map { it.id })
        assertEquals(3, list.list(list.viewState.productList).map { it.id }.toSet().size)
        assertEquals(3, list.list(list.viewState.productList).size)
        assertEquals(3, tag.list(tag.state.productList).size)
    }

    /** [until], naming the view model's last error when it times out. */
    private fun BaseMviViewModel.waitFor(what: String, done: () -> Boolean) {
        until("$what (${pagedState.apiErrorData.valueFor(this)})", done)
    }
}
