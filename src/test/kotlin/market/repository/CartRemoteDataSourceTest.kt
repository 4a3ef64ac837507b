package market.repository

import account.AccountManager
import api.CheckoutApi
import api.MainApi
import api.PointApi
import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.ErrorType
import app.model.response.CartListData
import app.model.response.DeliveryListData
import app.network.api.ApiClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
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

/** The cart as the cart screen reads and changes it through its data source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartRemoteDataSourceTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun cart(): OrderApi = get(OrderApi::class.java)

    @Test
    fun moreThanTheStockIsRefusedWithItsCode() = runBlocking {
        val lines = CartBodyList(arrayListOf(CartBodyList.CartItem(product_id = "p1-2", qty = 4)))
        val error = cart().submitCart(lines).first() as ApiResult.Error
        assertEquals("7002", error.code)
    }

    /** Empty lists arrive as null ([] is replaced before decoding) and decode to the models' empty defaults. */
    @Test
    fun aMemberWithNothingGetsEmptyListsNotErrors() = runBlocking {
        AppUnderTest.preferences().saveToken("token-u2")
        val orders = cart().fetchReturnList(hashMapOf("offset" to "0", "limit" to "20", "status-group" to "1")).first()
        assertEquals(emptyList<Any>(), ((orders as ApiResult.Success<*>).data as DeliveryListData).data)
        val cartList = cart().fetchTrackingInfo(HashMap<String, String>()).first()
        assertEquals(emptyList<Any>(), ((cartList as ApiResult.Success<*>).data as CartListData).data!!.cartList!!.sellers)
    }

    /**
     * A line put in the cart refused with HTTP 422 and meta code 422, the code whose error carries a detail: the
     * error carries that detail, not a maintenance window. The stand-in server answers no such error, so a server
     * of the test's own answers in its place.
     */
    @Test
    fun aCartLineRefusedWithADetailGivesThatDetail() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"meta":{"code":422,"message":"담을 수 없는 상품입니다."},"data":null}"""))
        server.start()
        System.setProperty("shop.server", server.url("/").toString())
        try {
            val clients = ApiClients()
            val source = CartRemoteDataSource(
                get(AccountManager::class.java), clients.memberRetrofit.create(PointApi::class.java),
                clients.commerceRetrofit.create(MainApi::class.java), clients.storeRetrofit.create(CheckoutApi::class.java),
                clients.storeRetrofit.create(api.OrderApi::class.java),
            )
            val lines = CartBodyList(arrayListOf(CartBodyList.CartItem(product_id = "p1-2", qty = 1)))
            val error = source.submitCart(lines).first() as ApiResult.Error
            assertEquals(ErrorType.Validate, error.type)
            assertTrue(error.data is ErrorDetail)
            assertEquals("담을 수 없는 상품입니다.", error.message)
        } finally {
            server.shutdown()
        }
    }
}
