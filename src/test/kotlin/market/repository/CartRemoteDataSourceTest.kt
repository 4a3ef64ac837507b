package market.repository

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.CartCountData
import app.model.response.CartListData
import app.model.response.CartResponse
import app.model.response.DeliveryListData
import com.zenvarel.app.page.product_compose.ProductComposeEffect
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
    fun addedOptionShowsInTheCountAndTheList() = runBlocking {
        val lines = CartBodyList(arrayListOf(CartBodyList.CartItem(product_id = "p1-1", qty = 2)))
        val added = cart().submitCart(lines).first() as ApiResult.Success<*>
        // As the product page reads it (RequestAddCartSuspend): the answer's data goes to AddCart.
        val addCart = ProductComposeEffect.CartEffect.AddCart((added.data as CartCountData).data)
        assertEquals(1, addCart.cartCountData.count)

        val count = cart().fetchCancelledOrders().first() as ApiResult.Success<*>
        assertEquals(1, (count.data as CartResponse).data?.count)

        val list = cart().fetchTrackingInfo(HashMap<String, String>()).first() as ApiResult.Success<*>
        val line = (list.data as CartListData).data!!.cartList!!.sellers.single().products.single()
        assertEquals("p1-1", line.product_id)
        assertEquals(2, line.quantity)
    }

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
