package app.paymentcomplete

import app.di3.awaitValue
import app.di3.startAppKoin
import app.di3.stopAppKoin
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.CheckOutData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The order-complete page (job 50) as CompletePaymentFragment opens it: CompletePaymentViewModel as AppModules builds
 * it with the checkout id, signed in as u1 (5000 points), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompletePaymentViewModelTest {

    @Before
    fun setUp() = startAppKoin("token-u1")

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun completePageShowsTheOrderAndTheHeaderAfterThePointsUsed() {
        val body = OrderBody(
            shipping_address = OrderBody.ShippingAddressEntity(name = "김쇼핑", telephone = "01012345678", address1 = "서울 중구 세종대로 110"),
            discount_point = "1000",
            payment_method = "card",
            products = listOf(OrderBody.ProductsEntity(id = "p2-1", qty = 1)),
        )
        val checkoutId = runBlocking {
            ((get<OrderApi>(OrderApi::class.java).placeOrder(body).first() as ApiResult.Success<*>).data as CheckOutData).data.checkoutId!!
        }

        val page = get<CompletePaymentViewModel>(CompletePaymentViewModel::class.java, null) { parametersOf(checkoutId, null, null, null) }
        page.loadData()
        val order = awaitValue { page.value(page.uiState.checkoutComplete) }
        assertEquals(checkoutId, order.order_id)
        assertEquals(1000, order.discount_point)
        assertEquals(order.total_product_price + order.total_delivery_price - 1000, order.settlement_price)
        // The header reads the member's balance after the order.
        awaitValue { page.value(page.uiState.point).takeIf { it == 4000 } }
    }
}
