package market.repository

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
import api.SmsCertifyApi
import api.UserApi
import app.dao.PreferenceStore
import app.dao.DatabaseComponent
import app.model.ApiResult
import app.model.response.MyAlarmListData
import app.model.response.OptionListData
import app.model.response.ResponseDto
import app.network.api.ApiClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import seller.OldMemberNoResponse
import shop.server.StandInServer

/** ShopApiClient and the member repository as the screens call them, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopRepositoriesTest {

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
        StandInServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

    @Test
    fun productOptionsArriveForTheOptionSheet() = runBlocking {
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
        val options = (shop.fetchProductDetail("p1").first() as ApiResult.Success<*>).data as OptionListData
        assertEquals(listOf("p1-1", "p1-2", "p1-3", "p1-4"), options.data.map { it.id })
        // The sheet groups the options by their values: p1-1 is 화이트 / M.
        assertEquals(listOf("색상" to "화이트", "사이즈" to "M"), options.data.first().optionValues.map { it.key to it.value })
    }

    @Test
    fun myPageGetsTheOldMemberNumbersAndTheAlarmsLinkTypes() = runBlocking {
        get<PreferenceStore>(PreferenceStore::class.java).saveToken("token-u1")
        val clients = ApiClients()
        val orders = CartRemoteDataSource(
            get(AccountManager::class.java),
            clients.memberRetrofit.create(PointApi::class.java),
            clients.commerceRetrofit.create(MainApi::class.java),
            clients.storeRetrofit.create(CheckoutApi::class.java),
            clients.storeRetrofit.create(OrderApi::class.java),
        )
        val old = (orders.fetchCheckoutInfo().first() as ApiResult.Success<*>).data as OldMemberNoResponse
        assertEquals(listOf(20417), old.data)

        val shop = ShopApiClient(
            clients.memberRetrofit.create(ReferralApi::class.java),
            clients.commerceRetrofit.create(ProductApi::class.java),
            clients.storeRetrofit.create(ProductInquiryApi::class.java),
            clients.recommendRetrofit.create(RetryPolicy::class.java),
            clients.storeRetrofitV2.create(ReviewApi::class.java),
            clients.storeRetrofit.create(OrderApi::class.java),
            get(AccountManager::class.java),
        )
        val alarms = (shop.fetchSearchKeywords(hashMapOf("limit" to "30")).first() as ApiResult.Success<*>).data as MyAlarmListData
        // Each alarm's link type names the page a tap opens (the inbox's StatusCode).
        assertEquals(listOf("OD", "CB"), alarms.data.map { MyAlarmListData.DataBean.StatusCode.valueOf(it.link_type!!).name })
    }

    @Test
    fun passwordChangeAnswersTheNewTokenAndRefusesAWrongOne() = runBlocking {
        get<PreferenceStore>(PreferenceStore::class.java).saveToken("token-u1")
        val clients = ApiClients()
        val member = MemberRepositoryImpl(
            get(AccountManager::class.java),
            clients.memberRetrofit.create(UserApi::class.java),
            clients.commonRetrofit.create(SmsCertifyApi::class.java),
        )
        val changed = member.matchSecret("pass1234".toCharArray(), "newpass5678".toCharArray()).first() as ApiResult.Success<*>
        val token = (changed.data as ResponseDto).data?.token
        assertTrue(token != null && token != "token-u1")
        get<PreferenceStore>(PreferenceStore::class.java).saveToken(token)

        val refused = member.matchSecret("wrong".toCharArray(), "other5678".toCharArray()).first() as ApiResult.Error
        assertEquals("4011", refused.code)

        // The old token is no one's now: even a call guests may make answers it as an auth error.
        get<PreferenceStore>(PreferenceStore::class.java).saveToken("token-u1")
        val shop = ShopApiClient(
            clients.memberRetrofit.create(ReferralApi::class.java),
            clients.commerceRetrofit.create(ProductApi::class.java),
            clients.storeRetrofit.create(ProductInquiryApi::class.java),
            clients.recommendRetrofit.create(RetryPolicy::class.java),
            clients.storeRetrofitV2.create(ReviewApi::class.java),
            clients.storeRetrofit.create(OrderApi::class.java),
            get(AccountManager::class.java),
        )
        assertEquals(1, (shop.fetchProductDetail("p1").first() as ApiResult.Error).type)
    }
}
