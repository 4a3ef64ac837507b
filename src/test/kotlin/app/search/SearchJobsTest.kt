package app.search

import android.app.Application
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.text.input.TextFieldValue
import app.brands.StoreListViewModel
import app.dao.DatabaseComponent
import app.search.result.BackScreen
import app.search.result.FilterViewModel
import app.search.result.effects
import app.search.result.SearchResultStoreItem
import androidx.compose.foundation.lazy.LazyListState
import core.lazylist.BannerTheme
import app.search.result.SearchResultScreen
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.sort.StoreListEvent
import app.event.StoreEvent
import app.navigation.StoreNavigationHandler
import app.sort.StoreRecommendViewModel
import com.zenvarel.app.page.store_detail_frag.StoreDetailEvent
import com.zenvarel.app.page.store_detail_frag.StoreDetailSideEffect
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import com.zenvarel.app.page.store_detail_frag.effect
import com.zenvarel.app.page.store_detail_frag.filter
import filter.FilterType
import app.filter.dialog.FilterCategory
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoScreen
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoViewModel
import com.zenvarel.app.page.main_search_frag.compose.MainSearchViewModel
import com.zenvarel.app.page.main_search_frag.compose.SearchEvent
import app.model.response.CouponListData
import coupon.ui.CouponCommand
import coupon.ui.CouponEvent
import coupon.ui.State
import core.base.DeliveryEffectMarker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import coupon.ui.StoreCouponViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import app.tracking.PageInfo
import product.analytics.StoreEventLogger
import search.InputMethod

/**
 * The search and store screens as the running app joins them: each screen's view model as
 * AppModules builds it, shown as its screen shows it, over the stand-in server (stores s1 모노 스튜디오,
 * s2 그린 랩, s3 런 웨어, s4-s13 ... 스튜디오 without products; popular words 셔츠 크림 러닝화 데님).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {

    /**
     * Starts the harness before every test; the view models, the screens and StandInServer that
     * the tests use all come through it.
     */
    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Checks three stages in order: suggestions arrive as the four popular words, typing 셔 yields
     * completions headed by 코튼 셔츠, and choosing 셔츠 as an autocomplete pick stores it as the only
     * recent keyword.
     */
    @Test
    fun searchShowsPopularWordsCompletesTheTypedOneAndKeepsTheChosenOne() {
        val search = AppUnderTest.loaded<MainSearchViewModel>()
        val state = search.uiState
        AppUnderTest.awaitTrue { search.value(state.suggestions).isNotEmpty() }
        assertEquals(listOf("셔츠", "크림", "러닝화", "데님"), search.value(state.suggestions).map { it.text })
        search.sendEvent(SearchEvent.SearchQuery(TextFieldValue("셔")))
        AppUnderTest.awaitTrue { search.value(state.searchResults).isNotEmpty() }
        assertEquals("코튼 셔츠", search.value(state.searchResults).first().name)
        search.sendEvent(SearchEvent.SearchResultKeyword("셔츠", InputMethod.AUTO_COMPLETE))
        // Each poll re-reads the table with refreshRecentKeywords before it checks, so the wait
        // ends once the stored word reaches the state.
        AppUnderTest.awaitTrue { search.refreshRecentKeywords(); search.value(state.recentKeywords).isNotEmpty() }
        assertEquals(listOf("셔츠"), search.value(state.recentKeywords).map { it.keyword })
    }

    /**
     * The word 셔츠 matches only p1, so both the listed products and total_count come to one.
     */
    @Test
    fun searchResultsShowTheWordsProductsAndTotal() {
        AppUnderTest.categoriesFromServer()
        val result = AppUnderTest.loaded<FilterViewModel>("셔츠")
        val state = result.screenState
        AppUnderTest.awaitTrue { result.value(state.productListData).isNotEmpty() }
        assertEquals(listOf("p1"), result.value(state.productListData).map { it.id })
        assertEquals(1, result.value(state.productListDataWithTotalCount)?.total_count)

        // The page drawn; a second search from its field (the keyboard's search key) reloads its list.
        OnScreen.show { SearchResultScreen(getKoin().get(), result).Screen() }
        AppUnderTest.awaitTrue { "코튼 셔츠" in OnScreen.texts() }
        OnScreen.type("크림")
        OnScreen.imeAction()
        AppUnderTest.awaitTrue { "수분 크림" in OnScreen.texts() }

        // Its search button goes back to the word input with the word (the page's fragment hands it back).
        val effects = AppUnderTest.collect(result, result.effects)
        OnScreen.tap("검색")
        AppUnderTest.awaitTrue { effects.isNotEmpty() }
        assertEquals(listOf(BackScreen("크림")), effects)
    }

    @Test
    fun clearingThePriceChipTakesThePriceOffTheFilterCount() {
        // Sale only and a price from 50,000원 count two filters; the price chip's clear leaves one
        AppUnderTest.categoriesFromServer()
        val result = AppUnderTest.loaded<FilterViewModel>("셔츠")
        val filter = result.value(result.screenState.productFilter)
        filter.benefitFilter.isSale = true
        filter.pricePercentFilter.apply { minPrice = 50000; minPricePosition = 2 }
        result.sendEvent(app.search.result.SearchEvent.Filter.Apply(filter, 2))
        AppUnderTest.awaitTrue { result.value(result.screenState.filterCount) == 2 }
        // Reset names only the price category, so the sale flag stays and filterCount drops from 2
        // to 1.
        result.sendEvent(app.search.result.SearchEvent.Filter.Reset(FilterCategory.Price))
        // Lets the reset's work finish before filterCount is read, since no awaitTrue waits on
        // that value.
        AppUnderTest.idle()
        assertEquals(1, result.value(result.screenState.filterCount))
    }

    @Test
    fun searchResultsShowTheStoresOfTheWordInTheStoreRow() {
        // The stores whose name holds the word, under the row's heading
        AppUnderTest.categoriesFromServer()
        // 모노 matches only s1, so the row shows its heading and that one store.
        val result = AppUnderTest.loaded<FilterViewModel>("모노")
        val data = AppUnderTest.await { result.value(result.screenState.productListDataWithTotalCount) }
        val shown = AppUnderTest.shown { SearchResultStoreItem(BannerTheme(LazyListState()), data, result) }
        assertEquals(listOf("브랜드 스토어 바로가기", "모노 스튜디오"), shown)
    }

    @Test
    fun storeSearchListsTheMatchingStores() {
        val stores = AppUnderTest.loaded<StoreListViewModel>("모노")
        AppUnderTest.awaitTrue { stores.value(stores.state.brandList).isNotEmpty() }
        assertEquals(listOf("s1"), stores.value(stores.state.brandList).map { it.id })

        // The results page of a word with 10 stores or more (스튜디오: 11) offers 더 보기, which opens the word's store list.
        AppUnderTest.categoriesFromServer()
        val result = AppUnderTest.loaded<FilterViewModel>("스튜디오")
        val sent = mutableListOf<StoreEvent>()
        val navigator = getKoin().get<StoreNavigationHandler>()
        // The collector is launched on the application's scope before the screen is shown, so the
        // GoToStoreSellerListEvent from the 더 보기 tap lands in sent.
        navigator.application.appScope.launch { navigator.eventFlow.collect { sent += it } }
        OnScreen.show { SearchResultScreen(getKoin().get(), result).Screen() }
        AppUnderTest.awaitTrue { "더 보기" in OnScreen.texts() }
        OnScreen.tap("더 보기")
        val opened = AppUnderTest.await { sent.filterIsInstance<StoreEvent.GoToStoreSellerListEvent>().firstOrNull() }
        // The list is loaded with the keyword the event carries; s1 and the ten stores s4 to s13
        // hold 스튜디오, which gives the 11 expected.
        val list = AppUnderTest.loaded<StoreListViewModel>(opened.keyword)
        AppUnderTest.awaitTrue { list.value(list.state.brandList).size == 11 }
    }

    /** A store's impression while the main screen shows a page: tracked under its referral page's event, with the store and its place. */
    @Test
    fun aStoreImpressionIsTrackedWithTheStoreAndItsPlace() {
        // The Amplitude stand-in writes each event to the debug log once it has a context and a key.
        k7.a_2.a(null).e(ApplicationProvider.getApplicationContext(), "test-key", null)
        // Raised only for this test; the finally block sets it to Log.INFO even when an assertion
        // throws.
        k7.q_2.c.b = Log.DEBUG
        try {
            AppUnderTest.mainScreen()
            // As the store page opened from the home's brand ranking (its second store) logs its view.
            val store = StoreEventLogger.StoreTrackingData("s1").apply {
                name = "모노 스튜디오"
                entryPoint = PageInfo.RankingBrandTab
                position = 1
            }
            getKoin().get<StoreNavigationHandler>().sendGlobalEvent(StoreEvent.SendStoreImpressionEvent(store))
            // Waits for the first line logged under tag k7.a that holds the ranking brand tab's
            // event name; position 1 is expected to appear as 진열 순서 2, so the logged place counts
            // from one.
            val event = AppUnderTest.await { ShadowLog.getLogsForTag("k7.a").map { it.msg }.firstOrNull { " 랭킹 브랜드탭을 방문하다 " in it } }
            listOf("\"셀러 번호\":\"s1\"", "\"셀러명\":\"모노 스튜디오\"", "\"진열 순서\":2", "\"서브 탭명\":\"랭킹\"", "\"액션 타입\":\"페이지 이동\"")
                .forEach { assertTrue(event, it in event) }
        } finally {
            k7.q_2.c.b = Log.INFO
        }
    }

    @Test
    fun storeHomeShowsTheStoreItsCategoriesAndThenItsProducts() {
        AppUnderTest.categoriesFromServer()
        val store = AppUnderTest.loaded<StoreProductsViewModel>("s1", true)
        val state = store.state
        AppUnderTest.awaitTrue { store.value(state.seller) != null }
        assertEquals("모노 스튜디오", store.value(state.seller)?.name)
        // drop(1) skips the list's first entry, so only the two categories 11 and 12 are compared.
        assertEquals(listOf(11, 12), store.value(state.categoryList).drop(1).map { it.id })
        store.loadData()
        AppUnderTest.awaitTrue { store.value(state.categoryProducts).isNotEmpty() }
        assertEquals(setOf("p1", "p2", "p3"), store.value(state.categoryProducts).map { it.id }.toSet())

        // Its sort button opens the store's sort sheet; the sort chosen there (낮은 가격순) reloads the list in that order.
        val sheets = AppUnderTest.collect(store, store.effect)
        store.sendEvent(StoreDetailEvent.ClickSort)
        val sheet = AppUnderTest.await { sheets.filterIsInstance<StoreDetailSideEffect.OpenFilter>().firstOrNull() }
        assertEquals(FilterType.STORE_HOME, sheet.filterType)
        // Works on a copy of the sheet's filter and resets the order choices before it sets isLow,
        // so only one order is chosen.
        store.sendEvent(StoreDetailEvent.ApplyFilter(sheet.filter.copy().apply { orderFilter.reset(); orderFilter.isLow = true }))
        // Applying the sort first empties the product list; the test waits for that before it asks
        // for a page, so the reload starts from the first page.
        AppUnderTest.awaitTrue { store.value(state.categoryProducts).isEmpty() }
        store.loadData() // as the emptied list asks for its first page
        // Unlike the set compared above, this check asserts the order itself.
        AppUnderTest.awaitTrue { store.value(state.categoryProducts).map { it.id } == listOf("p1", "p3", "p2") }
    }

    @Test
    fun storeInfoShowsTheStoresHoursPhoneAndKakaoId() {
        // The info of the seller the store home loaded
        AppUnderTest.categoriesFromServer()
        val store = AppUnderTest.loaded<StoreProductsViewModel>("s1", true)
        val seller = AppUnderTest.await { store.value(store.state.seller) }
        // The info model is built from the seller object that the store home loaded, not from a
        // store id.
        val info = AppUnderTest.viewModel<StoreInfoViewModel>(seller)
        val shown = AppUnderTest.shown { StoreInfoScreen(getKoin().get(), info).Content() }
        // The drawn texts come back in screen order, with each label followed by its value.
        assertEquals(listOf("영업시간", "10:00 - 18:00", "연락처", "02-0000-0001", "카카오톡 ID", "mono_cs"), shown)
    }

    @Test
    fun recommendedStoresListTheStoresOfTheChosenRootCategory() {
        // The recommendation opens on the first root category (패션)
        AppUnderTest.categoriesFromServer()
        // With null the model opens on the first root category, whose only store is s1, so the
        // total is one.
        val recommend = AppUnderTest.loaded<StoreRecommendViewModel>(null)
        val state = recommend.viewState()
        AppUnderTest.awaitTrue { !recommend.value(state.storeRankList).isNullOrEmpty() }
        assertEquals(listOf("s1"), recommend.value(state.storeRankList)!!.map { it.id })
        assertEquals(1, recommend.value(state.totalCount))
        // Switching to 뷰티 and reloading after the refresh leaves s2 as the only store.
        recommend.sendEvent(StoreListEvent.ChangeRootCategory(recommend.value(state.rootCategoryList).first { it.name == "뷰티" }))
        AppUnderTest.reloadAfterRefresh(recommend)
        AppUnderTest.awaitTrue { recommend.value(state.storeRankList)?.map { it.id } == listOf("s2") }
    }

    @Test
    fun recentKeywordsAreKeptOncePerWordNewestFirstAndClearedTogether() {
        // The search's rule: the local recent-keyword table
        val search = AppUnderTest.loaded<MainSearchViewModel>()
        // 셔츠 is sent twice, so the two distinct words must leave two entries, with the later 셔츠
        // ahead of 크림.
        for (word in listOf("셔츠", "크림", "셔츠")) {
            search.sendEvent(SearchEvent.SearchResultKeyword(word, InputMethod.DIRECT_INPUT))
            AppUnderTest.idle()
            // The short sleep spaces out the three saves so that each entry gets its own save time
            // for the newest-first order.
            Thread.sleep(5)
        }
        val recent = search.uiState.recentKeywords
        AppUnderTest.awaitTrue { search.refreshRecentKeywords(); search.value(recent).size == 2 }
        assertEquals(listOf("셔츠", "크림"), search.value(recent).map { it.keyword })
        search.sendEvent(SearchEvent.SearchActionEvent.ClearKeywordEvent)
        AppUnderTest.awaitTrue { search.value(recent).isEmpty() }
        // Reads the database table directly, so the clear must reach storage and not only the
        // state.
        assertEquals(0, getKoin().get<DatabaseComponent>().helper.fourthTable.getRecentKeywords().size)
    }

    @Test
    fun downloadingAllStoreCouponsAsksGuestsToSignUpAndMarksMembersCoupons() {
        // Downloading is for members only
        val coupons = AppUnderTest.loaded<StoreCouponViewModel>("s2")
        val state = coupons.state<State>()
        val effects = mutableListOf<DeliveryEffectMarker>()
        // The effects gathered from the model's scope into one list let the guest round and the
        // member round be read by index.
        coupons.viewModelScope.launch { coupons.effect<DeliveryEffectMarker>().collect { effects += it } }
        AppUnderTest.awaitTrue { coupons.value(state.couponList).isNotEmpty() }
        assertEquals(listOf("cp2"), coupons.value(state.couponList).map { it.id })

        // As a guest with no token saved yet, the all-coupons command gives only CouponEventNone
        // and leaves the download button enabled.
        coupons.sendEvent(CouponCommand.CouponRequestCommand.CouponEmptyCommand)
        AppUnderTest.awaitTrue { effects.isNotEmpty() }
        assertEquals(listOf<DeliveryEffectMarker>(CouponEvent.CouponEventNone), effects)
        assertEquals(true, coupons.value(state.isAllCouponDownloadEnabled))

        // Saving a token turns the same command into a download of every listed id, here cp2;
        // afterwards the coupon reads ISSUE and the button is disabled.
        AppUnderTest.preferences().saveToken("token-u1")
        coupons.sendEvent(CouponCommand.CouponRequestCommand.CouponEmptyCommand)
        AppUnderTest.awaitTrue { effects.size == 2 }
        val download = effects[1] as CouponEvent.CouponDownloadEvent.AllCouponDownload
        assertEquals(listOf("cp2"), download.jsonCouponList.getAsJsonArray("ids").map { it.asString })
        assertEquals(listOf(CouponListData.DataBean.DataState.ISSUE), coupons.value(state.couponList).map { it.getStateEnum() })
        assertEquals(false, coupons.value(state.isAllCouponDownloadEnabled))
    }
}
