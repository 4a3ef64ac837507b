/*
 * Runs MiscRemoteDataSource calls against server answers and checks how each body maps to
 * ApiResult. A valid token gives a profile and an expired one gives ErrorType.Auth. A maintenance
 * switch on StandInServer gives ErrorType.Maintenance with a MaintenanceInfo, and empty JSON
 * arrays or objects read as null. source() is called after each token or server change, so every
 * call starts from new ApiClients.
 */
package app.model

import account.AccountManager
import api.MetaApi
import api.OrderApi
import api.ReviewApi
import api.UserInfoApi
import app.di3.AppUnderTest
import app.error.ErrorMapper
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
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.server.StandInServer

/** The envelope rules as a data source's calls apply them to real answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallEnvelopeTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Builds the four API interfaces from the member, commerce, store v2 and store Retrofit
     * instances, plus AccountManager from Koin, in the constructor's order.
     */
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

    @Test
    fun signedInMemberLoadsTheirProfileAndAnExpiredTokenIsAnAuthError() = runBlocking {
        // The saved token is the only difference between the two calls; first() takes the flow's
        // first emission.
        AppUnderTest.preferences().saveToken("token-u1")
        val profile = source().fetchUsersSelf().first() as ApiResult.Success<*>
        assertEquals("u1", (profile.data as MyProfileData).data?.id)

        AppUnderTest.preferences().saveToken("token-expired")
        // The cast fails the test if the expired token still gives Success.
        val error = source().fetchUsersSelf().first() as ApiResult.Error
        assertEquals(ErrorType.Auth, error.type)
    }

    @Test
    fun maintenanceInAnOkAnswerIsAnErrorWithItsWindow() = runBlocking {
        StandInServer.setMaintenance(true)
        val error = source().fetchVersions().first() as ApiResult.Error
        assertEquals(ErrorType.Maintenance, error.type)
        // The error keeps the server's meta, so its code equals ErrorMapper.MAINTENANCE.
        assertEquals(ErrorMapper.MAINTENANCE, error.meta?.code)
        // Only the order of the window is checked: the end must come after the start.
        assertTrue((error.data as MaintenanceInfo).endTime > (error.data as MaintenanceInfo).startTime)
    }

    @Test
    fun emptyArraysAndObjectsInABodyReadAsNull() = runBlocking {
        val server = MockWebServer()
        // The two answers are served in the order they were queued, one for each
        // fetchUsersSelfMeta call: first an empty data array, then an object whose cart is an
        // empty object.
        server.enqueue(MockResponse().setBody("""{"meta":{"code":200,"message":"OK"},"data":[]}"""))
        server.enqueue(MockResponse().setBody("""{"meta":{"code":200,"message":"OK"},"data":{"cart_count":2,"cart":{}}}"""))
        server.start()
        // Points the clients at the MockWebServer; this must be set before source() builds them.
        System.setProperty("shop.server", server.url("/").toString())
        try {
            val empty = source().fetchUsersSelfMeta().first() as ApiResult.Success<*>
            // An empty array where the data object belongs decodes as null and does not fail.
            assertNull((empty.data as UserMetaData).data)
            val meta = (source().fetchUsersSelfMeta().first() as ApiResult.Success<*>).data as UserMetaData
            assertEquals(2, meta.data?.cartCount)
            assertNull(meta.data?.cart)
        } finally {
            // Shutdown sits in finally, so the server is stopped even when an assertion fails.
            server.shutdown()
        }
    }
}
