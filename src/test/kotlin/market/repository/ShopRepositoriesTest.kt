package market.repository

import account.AccountManager
import api.OrderApi
import api.ProductApi
import api.ProductInquiryApi
import api.ReferralApi
import api.RetryPolicy
import api.ReviewApi
import app.di3.AppUnderTest
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.ErrorType
import app.model.response.CommentsListData
import app.model.response.OptionListData
import app.network.api.ApiClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ApiCall
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ShopApiClient and the member repository as the screens call them, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopRepositoriesTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private val shop: ShopApi get() = get(ShopApi::class.java)

    @Test
    fun productOptionsArriveForTheOptionSheet() = runBlocking {
        val options = (shop.fetchProductOptions("p1").first() as ApiResult.Success<*>).data as OptionListData
        assertEquals(listOf("p1-1", "p1-2", "p1-3", "p1-4"), options.data.map { it.id })
        // The sheet groups the options by their values: p1-1 is 화이트 / M.
        assertEquals(listOf("색상" to "화이트", "사이즈" to "M"), options.data.first().optionValues.map { it.key to it.value })
    }

    /** A member's comment keeps its own "[]": only empty arrays and objects of the JSON become null. */
    @Test
    fun aCommentWithBracketsArrivesAsWritten() = runBlocking {
        AppUnderTest.signIn("token-u1")
        shop.searchAccount("e1", "사진 대신 빈 칸 [] 만 보여요").first()
        val comments = (shop.fetchDeliveryTracking("e1", hashMapOf("limit" to "0")).first() as ApiResult.Success<*>).data as CommentsListData
        assertEquals("사진 대신 빈 칸 [] 만 보여요", comments.data.first().text)
    }

    /**
     * What [call] answers when the server refuses it with HTTP 422 and meta code 422, the code whose error carries
     * a detail. The stand-in server answers no such error, so a server of the test's own answers in its place.
     */
    private fun refusedWithADetail(call: (ShopApi) -> ApiCall<*>): ApiResult.Error = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"meta":{"code":422,"message":"요청을 처리할 수 없습니다."},"data":null}"""))
        server.start()
        System.setProperty("shop.server", server.url("/").toString())
        try {
            val clients = ApiClients()
            val shop = ShopApiClient(
                clients.memberRetrofit.create(ReferralApi::class.java), clients.commerceRetrofit.create(ProductApi::class.java),
                clients.storeRetrofit.create(ProductInquiryApi::class.java), clients.recommendRetrofit.create(RetryPolicy::class.java),
                clients.storeRetrofitV2.create(ReviewApi::class.java), clients.storeRetrofit.create(OrderApi::class.java),
                get(AccountManager::class.java),
            )
            call(shop).first() as ApiResult.Error
        } finally {
            server.shutdown()
        }
    }

    /**
     * The backends share one cookie jar: a cookie the store API sets leaves the one the commerce API set, which is
     * sent until the commerce API deletes it.
     */
    @Test
    fun eachBackendKeepsItsCookieWhenAnotherSetsOneUntilItDeletesIt() {
        val server = MockWebServer()
        for (cookie in listOf("cart=c1", "store=s1", null, "cart=; Max-Age=0", null)) {
            server.enqueue(MockResponse().apply { if (cookie != null) addHeader("Set-Cookie", cookie) })
        }
        server.start()
        System.setProperty("shop.server", server.url("/").toString())
        try {
            val client = ApiClients().commerceRetrofit.callFactory()
            val cookiesSent = listOf("commerce-api.example/v1/carts", "store-api.example/v1/sellers", "commerce-api.example/v1/carts",
                "commerce-api.example/v1/carts", "commerce-api.example/v1/carts").map { path ->
                client.newCall(Request.Builder().url(ApiClients.serverUrl("https://$path")).build()).execute().close()
                server.takeRequest().getHeader("Cookie")
            }
            assertEquals(listOf(null, null, "cart=c1", "cart=c1", null), cookiesSent)
        } finally {
            server.shutdown()
        }
    }

    /**
     * A call refused with a detail gives that detail (type 3) with the server's message, not a generic error or a
     * maintenance window: the home's main banners, a like, the review form's size and fit choices.
     */
    @Test
    fun aRefusalWithADetailGivesThatDetail() {
        val calls = listOf<(ShopApi) -> ApiCall<*>>(
            { it.fetchBannersMain(hashMapOf("type" to "main")) },
            { it.postProductsBookmarks("p1", null) },
            { it.fetchMyPoint(hashMapOf("product-id" to "p1")) },
        )
        for (call in calls) {
            val error = refusedWithADetail(call)
            assertEquals(ErrorType.Validate, error.type)
            assertTrue(error.data is ErrorDetail)
            assertEquals("요청을 처리할 수 없습니다.", error.message)
        }
    }
}
