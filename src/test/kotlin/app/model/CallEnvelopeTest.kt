package app.model

import account.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.MetaApi
import api.OrderApi
import api.ReviewApi
import api.UserInfoApi
import app.dao.DatabaseComponent
import app.error.ErrorMapper
import app.dao.PreferenceStore
import app.model.maintenance.MaintenanceInfo
import app.model.response.MyProfileData
import app.model.response.UserMetaData
import app.network.api.ApiClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import market.repository.MiscRemoteDataSource
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** The envelope rules as a data source's calls apply them to real answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallEnvelopeTest {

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
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
        System.clearProperty("shop.server")
    }

    private fun source(): MiscRemoteDataSource {
        val clients = ApiClients()
        return MiscRemoteDataSource(
            clients.memberRetrofit.create(UserInfoApi::class.java),
            clients.commerceRetrofit.create(MetaApi::class.java),
            clients.storeRetrofitV2.create(ReviewApi::class.java),
            clients.storeRetrofit.create(OrderApi::class.java),
            get(AccountManager::class.java),
        )
    }

    private fun signIn(token: String) = get<PreferenceStore>(PreferenceStore::class.java).saveToken(token)

    @Test
    fun signedInMemberLoadsTheirProfileAndAnExpiredTokenIsAnAuthError() = runBlocking {
        StandInServer.start()
        signIn("token-u1")
        val profile = source().fetchDownloadableCoupons().first() as ApiResult.Success<*>
        assertEquals("u1", (profile.data as MyProfileData).data?.id)

        signIn("token-expired")
        val error = source().fetchDownloadableCoupons().first() as ApiResult.Error
        assertEquals(ErrorType.Auth, error.type)
    }

    @Test
    fun maintenanceInAnOkAnswerIsAnErrorWithItsWindow() = runBlocking {
        StandInServer.start()
        StandInServer.setMaintenance(true)
        val error = source().fetchCouponCount().first() as ApiResult.Error
        assertEquals(ErrorType.Maintenance, error.type)
        assertEquals(ErrorMapper.MAINTENANCE, error.meta?.code)
        assertTrue((error.data as MaintenanceInfo).endTime > (error.data as MaintenanceInfo).startTime)
    }

    @Test
    fun emptyArraysAndObjectsInABodyReadAsNull() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"meta":{"code":200,"message":"OK"},"data":[]}"""))
        server.enqueue(MockResponse().setBody("""{"meta":{"code":200,"message":"OK"},"data":{"cart_count":2,"cart":{}}}"""))
        server.start()
        System.setProperty("shop.server", server.url("/").toString())
        try {
            val empty = source().fetchCouponBanner().first() as ApiResult.Success<*>
            assertNull((empty.data as UserMetaData).data)
            val meta = (source().fetchCouponBanner().first() as ApiResult.Success<*>).data as UserMetaData
            assertEquals(2, meta.data?.cartCount)
            assertNull(meta.data?.cart)
        } finally {
            server.shutdown()
        }
    }
}
