package market.repository

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.CartListData
import app.model.response.DeliveryListData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import org.junit.After
import org.junit.Assert.assertEquals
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
}
