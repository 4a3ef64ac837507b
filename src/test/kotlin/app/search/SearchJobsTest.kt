package app.search

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import app.brands.StoreListViewModel
import app.dao.BaseDao
import app.dao.BulkTransactionTask
import app.dao.DatabaseComponent
import app.inquiry.data.CouponApi
import app.model.ApiResult
import app.model.response.CommonMetaData
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.misc.TransactionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import market.repository.CommonMetaDataLoader
import market.repository.MiscRemoteDataSource
import app.search.result.FilterViewModel
import app.dao.PreferenceStore
import app.di3.AppModules
import app.sort.StoreRecommendViewModel
import com.zenvarel.RootApplication
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import com.zenvarel.app.page.main_search_frag.compose.MainSearchViewModel
import com.zenvarel.app.page.main_search_frag.compose.SearchEvent
import core.base.BaseMviViewModel
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ScreenEvent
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
import search.InputMethod
import shop.server.StandInServer
import java.time.Duration

/**
 * The search and store jobs (22-28) as the running app joins them: each screen's view model as
 * AppModules builds it, shown as its screen shows it, over the stand-in server (stores s1 모노 스튜디오,
 * s2 그린 랩, s3 런 웨어; popular words 셔츠 크림 러닝화 데님).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {

    @Before
    fun setUp() {
        stopKoin()
        StandInServer.stop()
        StandInServer.start()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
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

    private fun <T : BaseMviViewModel> T.shown(): T = apply {
        idle()
        sendEvent(ScreenEvent.ScreenLoadEvent(true))
        idle()
        loadData()
    }

    private fun BaseMviViewModel.until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what (${pagedState.apiErrorData.valueFor(this)})" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun <T> BaseMviViewModel.list(holder: ListStateHolder<T>) = holder.resolveList(this)
    private fun <T> BaseMviViewModel.value(holder: ObservableState2<T>) = holder.valueFor(this)

    /** The local category table, filled from common/meta as the intro fills it. */
    private fun categoriesFromServer() = runBlocking {
        val meta = flow { CommonMetaDataLoader(getKoin().get<CouponApi>() as MiscRemoteDataSource, mapOf("is-category" to true))(this) }.first()
        val categories = ((meta as ApiResult.Success<*>).data as CommonMetaData).data!!.categories!!
        val table = getKoin().get<DatabaseComponent>().helper.secondTable
        TransactionManager.callInTransaction(AndroidConnectionSource(table.helper), BulkTransactionTask(table, categories, object : BaseDao.ResultCallback {
            override fun onSuccess() {}
            override fun onError(message: String?) = throw AssertionError(message)
        }))
    }

    @Test
    fun searchShowsPopularWordsCompletesTheTypedOneAndKeepsTheChosenOne() {
        // job 22
        val search = viewModel<MainSearchViewModel>().shown()
        val state = search.uiState
        search.until("popular") { search.list(state.suggestions).isNotEmpty() }
        assertEquals(listOf("셔츠", "크림", "러닝화", "데님"), search.list(state.suggestions).map { it.text })
        search.sendEvent(SearchEvent.SearchQuery(TextFieldValue("셔")))
        search.until("autocomplete") { search.list(state.searchResults).isNotEmpty() }
        assertEquals("코튼 셔츠", search.list(state.searchResults).first().name)
        search.sendEvent(SearchEvent.SearchResultKeyword("셔츠", InputMethod.AUTO_COMPLETE))
        search.until("recent") { search.refreshRecentKeywords(); search.list(state.recentKeywords).isNotEmpty() }
        assertEquals(listOf("셔츠"), search.list(state.recentKeywords).map { it.keyword })
    }

    @Test
    fun searchResultsShowTheWordsProductsAndTotal() {
        // job 23
        categoriesFromServer()
        val result = viewModel<FilterViewModel>("셔츠").shown()
        val state = result.screenState
        result.until("products") { result.list(state.productListData).isNotEmpty() }
        assertEquals(listOf("p1"), result.list(state.productListData).map { it.id })
        assertEquals(1, result.value(state.productListDataWithTotalCount)?.total_count)
    }

    @Test
    fun storeSearchListsTheMatchingStores() {
        // job 24
        val stores = viewModel<StoreListViewModel>("모노").shown()
        stores.until("stores") { stores.list(stores.state.brandList).isNotEmpty() }
        assertEquals(listOf("s1"), stores.list(stores.state.brandList).map { it.id })
    }

    @Test
    fun storeHomeShowsTheStoreItsCategoriesAndThenItsProducts() {
        // job 25
        categoriesFromServer()
        val store = viewModel<StoreProductsViewModel>("s1", true).shown()
        val state = store.state
        store.until("store") { store.value(state.seller) != null }
        assertEquals("모노 스튜디오", store.value(state.seller)?.name)
        assertEquals(listOf(11, 12), store.list(state.categoryList).drop(1).map { it.id })
        store.loadData()
        store.until("products") { store.list(state.categoryProducts).isNotEmpty() }
        assertEquals(setOf("p1", "p2", "p3"), store.list(state.categoryProducts).map { it.id }.toSet())
    }

    @Test
    fun storeCouponsListTheStoresCouponsToDownload() {
        // job 27
        val coupons = viewModel<StoreCouponViewModel>("s2").shown()
        val state = coupons.state<State>()
        coupons.until("coupons") { coupons.value(state.couponList).isNotEmpty() }
        assertEquals(listOf("cp2"), coupons.value(state.couponList).map { it.id })
        assertEquals(true, coupons.value(state.isAllCouponDownloadEnabled))
    }

    @Test
    fun recommendedStoresListEveryStoreWithItsTotal() {
        // job 28
        categoriesFromServer()
        val recommend = viewModel<StoreRecommendViewModel>(null).shown()
        val state = recommend.viewState()
        recommend.until("stores") { !recommend.value(state.storeRankList).isNullOrEmpty() }
        assertEquals(setOf("s1", "s2", "s3"), recommend.value(state.storeRankList)!!.map { it.id }.toSet())
        assertEquals(3, recommend.value(state.totalCount))
    }

    @Test
    fun recentKeywordsAreKeptOncePerWordNewestFirstAndClearedTogether() {
        // job 22's rule: the local recent-keyword table
        val search = viewModel<MainSearchViewModel>().shown()
        for (word in listOf("셔츠", "크림", "셔츠")) {
            search.sendEvent(SearchEvent.SearchResultKeyword(word, InputMethod.DIRECT_INPUT))
            idle()
            Thread.sleep(5)
        }
        val recent = search.uiState.recentKeywords
        search.until("recent") { search.refreshRecentKeywords(); search.list(recent).size == 2 }
        assertEquals(listOf("셔츠", "크림"), search.list(recent).map { it.keyword })
        search.sendEvent(SearchEvent.SearchActionEvent.ClearKeywordEvent)
        search.until("cleared") { search.list(recent).isEmpty() }
        assertEquals(0, getKoin().get<DatabaseComponent>().helper.fourthTable.getRecentKeywords().size)
    }

    @Test
    fun downloadingAllStoreCouponsAsksGuestsToSignUpAndMarksMembersCoupons() {
        // job 27's rule: members only
        val coupons = viewModel<StoreCouponViewModel>("s2").shown()
        val state = coupons.state<State>()
        val effects = mutableListOf<DeliveryEffectMarker>()
        coupons.viewModelScope.launch { coupons.effect<DeliveryEffectMarker>().collect { effects += it } }
        coupons.until("coupons") { coupons.value(state.couponList).isNotEmpty() }

        coupons.sendEvent(CouponCommand.CouponRequestCommand.CouponEmptyCommand)
        coupons.until("guest") { effects.isNotEmpty() }
        assertEquals(listOf<DeliveryEffectMarker>(CouponEvent.CouponEventNone), effects)
        assertEquals(true, coupons.value(state.isAllCouponDownloadEnabled))

        getKoin().get<PreferenceStore>().saveToken("token-u1")
        coupons.sendEvent(CouponCommand.CouponRequestCommand.CouponEmptyCommand)
        coupons.until("member") { effects.size == 2 }
        val download = effects[1] as CouponEvent.CouponDownloadEvent.AllCouponDownload
        assertEquals(listOf("cp2"), download.jsonCouponList.getAsJsonArray("ids").map { it.asString })
        assertEquals(listOf(CouponListData.DataBean.DataState.ISSUE), coupons.value(state.couponList).map { it.getStateEnum() })
        assertEquals(false, coupons.value(state.isAllCouponDownloadEnabled))
    }
}
