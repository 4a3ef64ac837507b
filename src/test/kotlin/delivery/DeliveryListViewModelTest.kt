package delivery

import androidx.lifecycle.viewModelScope
import app.di3.AppUnderTest
import kotlinx.coroutines.launch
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
 * The order list and the whole-order cancel as DeliveryListScreen drives them: DeliveryListViewModel as
 * AppModules builds it, signed in as u1 (delivered order o1 with line od1), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryListViewModelTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun list(): DeliveryListViewModel = get<DeliveryListViewModel>(DeliveryListViewModel::class.java).apply {
        initialData()
        loadData()
        AppUnderTest.await<Any> { orders().takeIf { it.isNotEmpty() } }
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
        val orderId = AppUnderTest.placeOrder("p5-2")
        val orders = list()
        val order = orders.orders().single { it.id == orderId }
        assertTrue(order.isOrderCancel)
        val effects = mutableListOf<DeliveryOrderEffect>()
        orders.viewModelScope.launch { orders.effect<DeliveryOrderEffect>().collect { effects += it } }

        // The cancel button, then "확인" on the dialog.
        orders.sendEvent(OrderButtonEffectAlt.OrderButtonBase.OrderCancelButton(order))
        val asked = AppUnderTest.await { effects.filterIsInstance<DeliveryOrderEffect.OrderButtonEffect.OrderCancelButton>().firstOrNull() }
        orders.viewModelScope.launch { PutOrdersCancelJob(asked.deliveryData, orders).execute() }
        val reload = AppUnderTest.await { effects.filterIsInstance<DeliveryOrderEffect.OrderUpdateEffect.GetUpdatedOrderById>().firstOrNull() }
        orders.getUpdatedOrderById(reload.deliveryId!!)
        // The reload ends in a refresh: the list empties and the screen's paged list asks for its first page again.
        AppUnderTest.await { orders.orders().isEmpty().takeIf { it } }
        orders.loadData()

        AppUnderTest.await { orders.line(orderId)?.statusName?.takeIf { it == "취소완료" } }
    }
}
