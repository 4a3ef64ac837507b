package app.paymentcomplete

import app.bridge2.ActivityStackNavigator
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.inquiry.data.OrderApi
import app.page.MainViewModel
import com.zenvarel.app.page.payment_complete.compose.CompletePaymentFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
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
 * The order-complete page as CompletePaymentFragment opens it: CompletePaymentViewModel as AppModules builds
 * it with the checkout id, signed in as u1 (5000 points), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompletePaymentViewModelTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun completePageShowsTheOrderAndTheHeaderAfterThePointsUsed() {
        // Two lines in the cart (the main screen's badge shows 2); the order takes one of them.
        val lines = arrayListOf(CartBodyList.CartItem(product_id = "p2-1", qty = 1), CartBodyList.CartItem(product_id = "p1-1", qty = 1))
        runBlocking { get<OrderApi>(OrderApi::class.java).submitCart(CartBodyList(lines)).first() }
        val main = AppUnderTest.viewModel<MainViewModel>().apply { setFlowCartCount(2) }
        val checkoutId = AppUnderTest.placeOrder("p2-1", discountPoint = "1000")

        val page = get<CompletePaymentViewModel>(CompletePaymentViewModel::class.java, null) { parametersOf(checkoutId, null, null, null) }
        page.loadData()
        val order = AppUnderTest.await { page.value(page.uiState.checkoutComplete) }
        assertEquals(checkoutId, order.order_id)
        assertEquals(1000, order.discount_point)
        assertEquals(order.total_product_price + order.total_delivery_price - 1000, order.settlement_price)
        // The header reads the member's balance after the order.
        AppUnderTest.await { page.value(page.uiState.point).takeIf { it == 4000 } }
        // The page hands the cart's count on to the main screen's badge.
        OnScreen.show(PaymentCompleteScreen(OnScreen.tracker(), page, main, ActivityStackNavigator(CompletePaymentFragment())))
        AppUnderTest.awaitTrue { main.cartCountState.value == 1 }
    }
}
