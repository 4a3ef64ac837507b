package delivery

import androidx.lifecycle.viewModelScope
import app.di3.awaitValue
import app.di3.startAppKoin
import app.di3.stopAppKoin
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.CheckOutData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The order list (job 54) and the whole-order cancel (55) as DeliveryListScreen drives them: DeliveryListViewModel as
 * AppModules builds it, signed in as u1 (delivered order o1 with line od1), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryListViewModelTest {

    @Before
    fun setUp() = startAppKoin("token-u1")

    @After
    fun tearDown() = stopAppKoin()

    private fun list(): DeliveryListViewModel = get<DeliveryListViewModel>(DeliveryListViewModel::class.java).apply {
        initialData()
        loadData()
        awaitValue<Any> { orders().takeIf { it.isNotEmpty() } }
    }

    private fun DeliveryListViewModel.orders() = value(state<DeliveryListState>().deliveryList)

    private fun DeliveryListViewModel.line(orderId: String) = orders().firstOrNull { it.id == orderId }?.normal?.data?.single()?.order_details?.single()

    @Test
    fun orderListShowsTheOrdersByStoreWithTheirButtons() {
        val orders = list()
        val line = orders.line("o1")!!
        assertEquals("배송완료", line.statusName)
        assertTrue(line.isReviewButton)
        assertEquals(listOf("review"), line.buttons)
    }

    @Test
    fun aConfirmedWholeOrderCancelIsSentAndTheOrderReloaded() {
        val body = OrderBody(
            shipping_address = OrderBody.ShippingAddressEntity(name = "김쇼핑", telephone = "01012345678", address1 = "서울 중구 세종대로 110"),
            payment_method = "card",
            products = listOf(OrderBody.ProductsEntity(id = "p5-2", qty = 1)),
        )
        val orderId = runBlocking {
            ((get<OrderApi>(OrderApi::class.java).placeOrder(body).first() as ApiResult.Success<*>).data as CheckOutData).data.checkoutId!!
        }
        val orders = list()
        val order = orders.orders().single { it.id == orderId }
        assertTrue(order.isOrderCancel)
        val effects = mutableListOf<DeliveryOrderEffect>()
        orders.viewModelScope.launch { orders.effect<DeliveryOrderEffect>().collect { effects += it } }

        // The cancel button, then "확인" on the dialog.
        orders.sendEvent(OrderButtonEffectAlt.OrderButtonBase.OrderCancelButton(order))
        val asked = awaitValue { effects.filterIsInstance<DeliveryOrderEffect.OrderButtonEffect.OrderCancelButton>().firstOrNull() }
        orders.viewModelScope.launch { PutOrdersCancelJob(asked.deliveryData, orders).execute() }
        val reload = awaitValue { effects.filterIsInstance<DeliveryOrderEffect.OrderUpdateEffect.GetUpdatedOrderById>().firstOrNull() }
        orders.getUpdatedOrderById(reload.deliveryId!!)
        // The reload ends in a refresh: the list empties and the screen's paged list asks for its first page again.
        awaitValue { orders.orders().isEmpty().takeIf { it } }
        orders.loadData()

        awaitValue { orders.line(orderId)?.statusName?.takeIf { it == "취소완료" } }
    }
}
