package app.pointlist

import account.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.CheckoutApi
import api.MainApi
import api.OrderApi
import api.PointApi
import api.ProductApi
import api.ProductInquiryApi
import api.ReferralApi
import api.RetryPolicy
import api.ReviewApi
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.model.ApiResult
import app.model.response.PointAllData
import app.model.response.PointCallBackData
import app.network.api.ApiClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import market.repository.CartRemoteDataSource
import market.repository.ShopApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.server.StandInServer

/**
 * Point codes (job 64) and coupon codes (job 63) through the repositories their view models call
 * (OrderApi.setDefaultAddress = POST coupons/point, ShopApi.fetchFaq = POST coupons/download {code}):
 * a good code is taken once, a used one is 6005, an unknown one 404, and a point shows in the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CodeRedeemRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { PreferenceStore(context) }
                single { DatabaseComponent(context) } bind AccountManager::class
            })
        }
        get<PreferenceStore>(PreferenceStore::class.java).refresh()
        get<PreferenceStore>(PreferenceStore::class.java).saveToken("token-u2")
        StandInServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

    @Test
    fun pointCodeIsTakenOnceAndShowsInTheHistory() = runBlocking {
        val clients = ApiClients()
        val points = CartRemoteDataSource(
            get(AccountManager::class.java),
            clients.memberRetrofit.create(PointApi::class.java),
            clients.commerceRetrofit.create(MainApi::class.java),
            clients.storeRetrofit.create(CheckoutApi::class.java),
            clients.storeRetrofit.create(OrderApi::class.java),
        )
        val taken = points.setDefaultAddress("POINT1000").first() as ApiResult.Success<*>
        assertEquals("1000", (taken.data as PointCallBackData).data.point?.price)
        assertEquals("6005", (points.setDefaultAddress("point1000").first() as ApiResult.Error).code)
        assertEquals("404", (points.setDefaultAddress("NOPE").first() as ApiResult.Error).code)

        val history = points.fetchOrderCount(hashMapOf("limit" to "30")).first() as ApiResult.Success<*>
        val entries = (history.data as PointAllData).data.points.orEmpty()
        assertTrue(entries.any { it.point == 1000 && it.text == "이벤트 적립금" })
    }

    @Test
    fun couponCodeIsTakenOnceAndAWrongOneIsRefused() = runBlocking {
        val clients = ApiClients()
        val shop = ShopApiClient(
            clients.memberRetrofit.create(ReferralApi::class.java),
            clients.commerceRetrofit.create(ProductApi::class.java),
            clients.storeRetrofit.create(ProductInquiryApi::class.java),
            clients.recommendRetrofit.create(RetryPolicy::class.java),
            clients.storeRetrofitV2.create(ReviewApi::class.java),
            clients.storeRetrofit.create(OrderApi::class.java),
            get(AccountManager::class.java),
        )
        assertTrue(shop.fetchFaq("WELCOME2000").first() is ApiResult.Success<*>)
        assertEquals("6005", (shop.fetchFaq("WELCOME2000").first() as ApiResult.Error).code)
        assertEquals("404", (shop.fetchFaq("WRONG").first() as ApiResult.Error).code)
    }
}
