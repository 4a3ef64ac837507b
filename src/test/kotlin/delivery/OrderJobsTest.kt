package delivery

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.DeliveryListData
import app.model.response.ReviewIsAvailableData
import app.model.response.UsersReviewWriteIsFirstData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Writing a delivered line's review as the order list, My reviews' writable tab and the review page
 * call it (their view models' calls), over the stand-in server, signed in as u1 (delivered order o1
 * with line od1, product p5 option p5-1, 12000).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderJobsTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    private val orders: OrderApi get() = get(OrderApi::class.java)
    private val shop: ShopApi get() = get(ShopApi::class.java)

    private suspend inline fun <reified T> Flow<*>.data(): T = ((first() as ApiResult.Success<*>).data as T)

    /** The order list's first page (DeliveryListViewModel's query). */
    private suspend fun orderList(): DeliveryListData =
        orders.fetchReturnList(hashMapOf("offset" to "0", "limit" to "20", "version" to "2203")).data()

    @Test
    fun writingTheReviewEndsTheLinesReviewButtonAndItsWritableEntry() = runBlocking {
        val firstPage = hashMapOf("embed" to "total-count", "tab-type" to "writable", "limit" to "30")
        val writable = shop.addWishItem("self", HashMap(firstPage)).data<UsersReviewWriteIsFirstData>().data
        assertEquals(listOf("od1"), writable.products.map { it.id })
        // The writable row opens the review page with its line's product and store.
        assertEquals("s2", writable.products.single().seller?.id)
        val available = shop.writeQna("p5-1", hashMapOf("order-detail-no" to "od1")).data<ReviewIsAvailableData>()
        assertTrue(available.data.is_available)

        shop.submitOrder("사이즈가 잘 맞아요", "p5-1", "p5", "옵션", "s1", 5, null, "od1").first()

        assertEquals(0, shop.addWishItem("self", HashMap(firstPage)).data<UsersReviewWriteIsFirstData>().data.totalCount)
        assertFalse(orderList().data.single { it.id == "o1" }.normal.data.single().order_details.single().isReviewButton)
        val again = shop.writeQna("p5-1", hashMapOf("order-detail-no" to "od1")).data<ReviewIsAvailableData>()
        assertFalse(again.data.is_available)
    }
}
