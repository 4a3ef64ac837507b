/*
 * Drives CartListViewModel end to end against the server AppUnderTest starts, with each test on a
 * fresh Koin graph signed in as u1. Lines go into the cart through OrderApi.submitCart, and then
 * loaded() builds the view model, runs initialData before loadData and idles until cartList is
 * non-empty. Deletes, quantity changes and coupon fetches answer asynchronously, so each assertion
 * first waits on the LiveData the screen observes (lastActionState, errorState, couponState,
 * message). cartCount reads the server's own count, so it does not depend on what the view model
 * holds.
 */
package app.cart

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.model.ApiResult
import androidx.lifecycle.viewModelScope
import app.model.response.CartResponse
import kotlinx.coroutines.launch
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

/**
 * The cart as CartListFragment drives it: CartListViewModel as AppModules builds it, signed in as u1 (coupon
 * cp1: 3000 off p1 from 20000), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartListViewModelTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Sends all pairs as one CartBodyList in a single submitCart call and blocks for its first
     * emission, so the lines exist on the server before any view model loads.
     */
    private fun add(vararg lines: Pair<String, Int>) = runBlocking {
        val body = CartBodyList(ArrayList(lines.map { (option, qty) -> CartBodyList.CartItem(product_id = option, qty = qty) }))
        get<OrderApi>(OrderApi::class.java).submitCart(body).first()
    }

    /**
     * The await is needed because loadData answers off the main thread; without it, selectedItems
     * and payableAmount would be read before the cart arrives.
     */
    private fun loaded(): CartListViewModel = get<CartListViewModel>(CartListViewModel::class.java).apply {
        initialData()
        loadData()
        AppUnderTest.await<Any> { cartList.value?.takeIf { it.isNotEmpty() } }
    }

    /**
     * The casts throw if the call is not a success, so a failed request fails the test instead of
     * returning a count.
     */
    private fun cartCount(): Int = runBlocking {
        ((get<OrderApi>(OrderApi::class.java).fetchCancelledOrders().first() as ApiResult.Success<*>).data as CartResponse).data.count
    }

    @Test
    fun cartShowsTheStoresWithWhatIsToPayAndDeletesTheChosenLine() {
        // p1-2 and p4-1 come from two stores, so cartList holds two entries and both lines start
        // out selected.
        add("p1-2" to 2, "p4-1" to 2)
        val cart = loaded()

        assertEquals(2, cart.cartList.value!!.size)
        assertEquals(2, cart.selectedItems.size)
        // The bar's amount is the server's settlement: list prices - product discounts + each store's fee.
        assertEquals(cart.cart!!.total!!.settlementPrice!!.toDouble(), cart.payableAmount, 0.0)

        // Only the p1-2 line is deleted, so the server's count drops from 2 to 1 once
        // lastActionState reports deleteCartSelected.
        cart.deleteCartSelected(listOf(cart.selectedItems.first { it.productId == "p1-2" }), false)
        AppUnderTest.await { cart.lastActionState.value?.first?.takeIf { it == "deleteCartSelected" } }
        assertEquals(1, cartCount())
    }

    @Test
    fun aGuestKeepsItsSessionAndTheRestOfItsCartAfterADelete() {
        // Calling start() again drops setUp's u1 session and restarts as a guest, so the
        // session_id read next is the guest's.
        AppUnderTest.start()
        val session = AppUnderTest.preferences().preferences.getString("session_id", null)
        add("p1-2" to 1, "p4-1" to 1)
        val cart = loaded()

        cart.deleteCartSelected(listOf(cart.selectedItems.first { it.productId == "p1-2" }), false)
        AppUnderTest.await { cart.lastActionState.value?.first?.takeIf { it == "deleteCartSelected" } }
        // The view model's list must also fall to one entry, not only the server's cart.
        AppUnderTest.awaitTrue { cart.cartList.value?.size == 1 }
        assertEquals(session, AppUnderTest.preferences().preferences.getString("session_id", null))
    }

    @Test
    fun aQuantityChangesOnTheLineOnlyOnceTheServerTakesIt() {
        add("p4-1" to 2, "p1-2" to 1)
        val cart = loaded()
        // p4-1 has a minimum quantity of 2, as CheckoutRulesTest checks, so asking for 1 must be
        // refused.
        val minimumTwo = cart.selectedItems.single { it.productId == "p4-1" }
        val shirt = cart.selectedItems.single { it.productId == "p1-2" }

        // Launched in viewModelScope, so it runs on the main looper that await idles; the refusal
        // sets errorState and the line keeps its quantity of 2.
        cart.viewModelScope.launch { cart.updateProductCount(1, minimumTwo) }
        AppUnderTest.await { cart.errorState.value }
        assertEquals(2, minimumTwo.quantity())

        cart.viewModelScope.launch { cart.updateProductCount(3, shirt) }
        // The second value of lastActionState is the changed line itself, and that same instance
        // now reports 3.
        assertEquals(shirt, AppUnderTest.await { cart.lastActionState.value?.takeIf { it.first == "putCartCount" } }.second)
        assertEquals(3, shirt.quantity())
    }

    @Test
    fun theBestCouponComesOffThePaymentUntilTheCartChanges() {
        add("p1-1" to 1)
        val cart = loaded()
        val before = cart.payableAmount

        // p1-1 costs 29000 after the product discount, so it meets cp1's 20000 minimum and u1's
        // best coupon applies.
        cart.getOrdersCoupons()
        AppUnderTest.await { cart.isAppliedCoupon.value?.takeIf { it } }
        assertEquals(3000.0, cart.couponDiscount, 0.0)
        assertEquals(before - 3000, cart.payableAmount, 0.0)
        // A second fetch (a retry, as the purchase prompt's "적용하고 구매" sends it) takes the coupon off once.
        cart.getOrdersCoupons(true)
        // With the retry flag, couponState's second value turns true and the discount stays at
        // 3000 rather than doubling to 6000.
        AppUnderTest.await { cart.couponState.value?.takeIf { it.second } }
        assertEquals(3000.0, cart.couponDiscount, 0.0)
        assertEquals(before - 3000, cart.payableAmount, 0.0)

        // A reload after a coupon was applied warns once and takes the coupon off.
        cart.fetchCartMember(false)
        // fetchCartMember(false) reloads the cart; the change message must appear, and then the
        // discount falls to 0 and the amount returns to its value before the coupon.
        assertEquals("상품 정보가 달라졌어요.", AppUnderTest.await { cart.message.value })
        assertEquals(0.0, cart.couponDiscount, 0.0)
        assertEquals(before, cart.payableAmount, 0.0)
    }
}
