package delivery

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.CheckOutData
import app.model.response.DeliveryListData
import app.model.response.InquiryListResponse
import app.model.response.OrderCancelResponse
import app.model.response.OrderRequestCancelData
import app.model.response.ReviewIsAvailableData
import app.model.response.UsersReviewWriteIsFirstData
import app.model.response.UsersReviewsIsFirstData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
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
 * The order screens' calls (order list, whole and partial cancel, review writing, My reviews, My
 * questions) as their view models make them, over the stand-in server, signed in as u1 (delivered
 * order o1 with line od1, product p5 option p5-1, 12000).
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

    private suspend fun Flow<*>.error(): ApiResult.Error = first() as ApiResult.Error

    /** The order list's first page (DeliveryListViewModel's query). */
    private suspend fun orderList(): DeliveryListData =
        orders.fetchReturnList(hashMapOf("offset" to "0", "limit" to "20", "version" to "2203")).data()

    @Test
    fun orderListGroupsTheLinesByStoreWithTheirStateAndReviewButton() = runBlocking {
        val order = orderList().data.single { it.id == "o1" }
        val line = order.normal.data.single().order_details.single()
        assertEquals("od1", line.id)
        assertEquals("배송완료", line.statusName)
        assertEquals("5", line.statusCode)
        assertTrue(line.isReviewButton)
        assertEquals(listOf("review"), line.buttons)
        // A delivered order offers no whole-order cancel.
        assertFalse(order.isOrderCancel)
    }

    @Test
    fun aDeliveredOrderCanNotBeCancelled() = runBlocking {
        // Whole order (the list's cancel button) and one line (the cancel request) alike.
        assertEquals("5002", orders.deleteDeliveryAddress("o1").error().code)
        val refused = orders.requestCardPayment("od1", null, null, null, null, "1", false).error()
        assertEquals("5002", refused.code)
        // The cancel request page says so (type 5) before any request.
        assertEquals(5, orders.fetchDefaultAddress("od1").data<OrderRequestCancelData>().data!!.cancel!!.type)
        // Without a reason the request is refused before anything else.
        assertEquals("5003", orders.requestCardPayment("od1", null, null, null, null, null, false).error().code)
    }

    @Test
    fun cancelRequestPageGetsReasonsBanksAndTheLinesRefund() = runBlocking {
        val info = orders.fetchDefaultAddress("od1").data<OrderRequestCancelData>().data!!
        assertEquals(listOf("1", "2", "3"), info.cancel!!.reasons.map { it.id })
        assertEquals(listOf("004", "088", "020"), info.banks.map { it.id })
        // o1 has this one line, so cancelling it refunds the line and the order's delivery fee.
        val cancel = info.cancel!!
        assertEquals(12000, cancel.product_price)
        assertTrue(cancel.delivery!!.price > 0)
        assertEquals(cancel.product_price + cancel.delivery!!.price, cancel.total_price)
    }

    @Test
    fun aNewOrdersLineIsCancelledAndTheAnswerCarriesTheRefundAndTheOrder() = runBlocking {
        val body = OrderBody(
            shipping_address = OrderBody.ShippingAddressEntity(name = "김쇼핑", telephone = "01012345678", address1 = "서울 중구 세종대로 110"),
            payment_method = "card",
            products = listOf(OrderBody.ProductsEntity(id = "p5-2", qty = 1)),
        )
        val orderId = orders.placeOrder(body).data<CheckOutData>().data.checkoutId!!
        val line = orderList().data.single { it.id == orderId }.normal.data.single().order_details.single()
        assertEquals("1", line.statusCode)
        assertEquals(listOf("requestcancel", "qna"), line.buttons)

        // The complete page reads the answer: what is refunded and which order it was.
        val cancelled = orders.requestCardPayment(line.id, null, null, null, null, "1", false).data<OrderCancelResponse>()
        assertEquals(orderId, cancelled.data.add_info?.order?.id)
        assertEquals(12000, cancelled.data.cancel?.product_price)
        assertEquals("취소완료", orderList().data.single { it.id == orderId }.normal.data.single().order_details.single().statusName)
    }

    @Test
    fun writingTheReviewEndsTheLinesReviewButtonAndItsWritableEntry() = runBlocking {
        val firstPage = hashMapOf("embed" to "total-count", "tab-type" to "writable", "limit" to "30")
        val writable = shop.addWishItem("self", HashMap(firstPage)).data<UsersReviewWriteIsFirstData>().data
        assertEquals(listOf("od1"), writable.products.map { it.id })
        val available = shop.writeQna("p5-1", hashMapOf("order-detail-no" to "od1")).data<ReviewIsAvailableData>()
        assertTrue(available.data.is_available)

        shop.submitOrder("사이즈가 잘 맞아요", "p5-1", "p5", "옵션", "s1", 5, null, "od1").first()

        assertEquals(0, shop.addWishItem("self", HashMap(firstPage)).data<UsersReviewWriteIsFirstData>().data.totalCount)
        assertFalse(orderList().data.single { it.id == "o1" }.normal.data.single().order_details.single().isReviewButton)
        val again = shop.writeQna("p5-1", hashMapOf("order-detail-no" to "od1")).data<ReviewIsAvailableData>()
        assertFalse(again.data.is_available)
    }

    @Test
    fun writtenReviewsTabListsAndDeletesTheMembersReviews() = runBlocking {
        val firstPage = hashMapOf("embed" to "total-count", "tab-type" to "total", "limit" to "30")
        val written = shop.fetchSellerProducts("self", HashMap(firstPage)).data<UsersReviewsIsFirstData>().data
        assertEquals(listOf("rv2"), written.reviews.map { it.id })
        assertEquals(1, written.totalCount)

        shop.fetchPromotion("rv2").first()

        // The emptied list still decodes (an empty list arrives as null).
        val emptied = shop.fetchSellerProducts("self", HashMap(firstPage)).data<UsersReviewsIsFirstData>().data
        assertEquals(0, emptied.totalCount)
        assertTrue(emptied.reviews.isEmpty())
    }

    @Test
    fun myQuestionsListTheMembersOwnQuestions() = runBlocking {
        val list = shop.fetchEventBanner(hashMapOf("limit" to "20", "type" to "all")).data<InquiryListResponse>()
        assertEquals(listOf("q2"), list.inquiries!!.map { it.id })
        // q2 has no answer yet: it is waiting, not answered.
        val answered = shop.fetchEventBanner(hashMapOf("limit" to "20", "type" to "answered")).data<InquiryListResponse>()
        assertEquals(emptyList<String>(), answered.inquiries.orEmpty().map { it.id })
    }
}
