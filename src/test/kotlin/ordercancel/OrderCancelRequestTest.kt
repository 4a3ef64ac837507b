package ordercancel

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.DeliveryListData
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
 * The cancel request as OrderCancelSelectFragment and OrderCancelPriceFragment drive it: their view models as
 * AppModules builds them, signed in as u1, over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderCancelRequestTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun orders(): List<DeliveryListData.DataEntity> = runBlocking {
        val params = hashMapOf("offset" to "0", "limit" to "50", "version" to "2203")
        ((get<OrderApi>(OrderApi::class.java).fetchReturnList(params).first() as ApiResult.Success<*>).data as DeliveryListData).data
    }

    private fun selectPage(order: DeliveryListData.DataEntity) = get<OrderCancelSelectViewModel>(OrderCancelSelectViewModel::class.java).apply {
        dataEntity = order
        sellerEntity = order.normal.data.first()
        orderDetails = sellerEntity!!.order_details.single()
        loadData()
        AppUnderTest.await<Any> { cancelData.value }
    }

    /** What the price page takes from its arguments (OrderCancelPriceFragment.initStartView). */
    private fun pricePage(select: OrderCancelSelectViewModel) = get<OrderCancelPriceViewModel>(OrderCancelPriceViewModel::class.java).apply {
        dataEntity = select.dataEntity
        sellerEntity = select.sellerEntity
        orderDetailsEntity = select.orderDetails
        selectedReason = select.selectedReason.value
        showPrivacyAgreement = select.cancelData.value!!.cancel!!.showPrivacyAgreement
        cancelData.value = select.cancelData.value
    }

    @Test
    fun aReasonedCancelRequestEndsWithTheRefundOnTheCompletePage() {
        val orderId = AppUnderTest.placeOrder("p5-2")
        val select = selectPage(orders().single { it.id == orderId })
        val info = select.cancelData.value!!
        select.selectReason(info.cancel!!.reasons.first())

        // The whole order (type 2), then "취소 요청".
        val price = pricePage(select).apply {
            isFullCancel = info.cancel!!.type == 2
            setIsSelectPrivacyCollect(true)
        }
        price.postOrderCancel()

        val done = AppUnderTest.await { price.cancelResponse.value }
        assertEquals(orderId, done.data.add_info?.order?.id)
        assertEquals(info.cancel!!.product_price, done.data.cancel?.product_price)
        // The complete page shows the refund (OrderCancelCompleteController's title reads the cancel's total_count).
        assertEquals(info.cancel!!.total_price, done.data.cancel?.totalCount)
    }

    @Test
    fun aLineOfABankTransferOrderIsRefundedToTheEnteredAccount() {
        val orderId = AppUnderTest.placeOrder("p5-2", "p1-1", paymentMethod = "vbank")
        val select = selectPage(orders().single { it.id == orderId })
        val info = select.cancelData.value!!
        select.selectReason(info.cancel!!.reasons.first())

        // A part of the order (type 3): the price page asks for the refund account and the consent.
        val price = pricePage(select).apply { isPartialCancel = info.cancel!!.type == 3 }
        assertTrue(price.showAccountInput && price.isPrivacyRequired)
        price.selectedBank.value = info.banks.first()
        price.setBankUser("김쇼핑")
        price.setAccountNumber("12345678901")
        price.setIsSelectPrivacyCollect(true)
        price.postOrderCancel()

        assertEquals(info.cancel!!.total_price, AppUnderTest.await { price.cancelResponse.value }.data.cancel?.totalCount)
        assertEquals("취소완료", orders().single { it.id == orderId }.normal.data.first().order_details.single().statusName)
    }

    @Test
    fun aDeliveredLineIsNotRequestable() {
        assertFalse(selectPage(orders().single { it.id == "o1" }).isRequestable)
    }
}
