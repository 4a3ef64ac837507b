/*
 * Checks the rules behind the cart, the order sheet and coupons through OrderApi calls and through
 * the response models' own helpers, with each test starting from a fresh guest session. add puts
 * one option line into the cart per call. lines() reads the cart back through fetchTrackingInfo
 * and returns its sellers, so every check sees the server's current state. The tests for u1 save
 * its token before their calls, so those requests go out as that member. The coupon test only
 * builds models and makes no server call.
 */
package app.checkout

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.CartListData
import app.model.response.CouponListData
import app.model.response.OrderTemporaryData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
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
 * The rules the cart, the order sheet and the coupon page rest on, through the
 * app's cart data source against the stand-in server and the models the screens read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutRulesTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun cart(): OrderApi = get(OrderApi::class.java)

    private fun add(optionId: String, qty: Int) = runBlocking {
        cart().submitCart(CartBodyList(arrayListOf(CartBodyList.CartItem(product_id = optionId, qty = qty)))).first()
    }

    /**
     * Queries the server fresh on each call with an empty parameter map; the cast fails the test
     * if the answer is not a success.
     */
    private fun lines(): List<CartListData.CartListDataBean.CartSellerBean> = runBlocking {
        val list = cart().fetchTrackingInfo(HashMap<String, String>()).first() as ApiResult.Success<*>
        (list.data as CartListData).data.cartList.sellers
    }

    @Test
    fun cartLinesComeGroupedByStoreUnderTheNamesTheCartReads() {
        // p1-2 and p1-4 belong to one store and p4-1 to another, so the three lines come back as
        // two sellers.
        add("p1-2", 2)
        add("p1-4", 1)
        add("p4-1", 2)

        val sellers = lines()
        assertEquals(2, sellers.size)
        // products() gives each seller's lines; flattening them lets the test find a line by
        // option id whatever its store.
        val shirt = sellers.flatMap { it.products() }.first { it.productId == "p1-2" }
        assertEquals(2, shirt.quantity())
        assertTrue(shirt.isMainOption)
        assertFalse(shirt.isQuantityInvalid())
        // The option's extra price (+1000) is the line's own.
        assertEquals(1000.0, shirt.optionAddPrice(), 0.0)
        // A gift wrap is an added option: not bought without its product's main option.
        assertFalse(sellers.flatMap { it.products() }.first { it.productId == "p1-4" }.isMainOption)
        // p4-1 reports a minimum of 2, the floor that updateOrderItem enforces further down.
        val minimumTwo = sellers.flatMap { it.products() }.first { it.productId == "p4-1" }
        assertEquals(2, minimumTwo.minQuantity)
    }

    @Test
    fun aMembersCartLineCarriesItsCouponsAndTheTotalsTheirDiscounts() = runBlocking {
        // u1 holds cp1, 3000 off p1 from 20000.
        AppUnderTest.preferences().saveToken("token-u1")
        // The token is saved before add, so the line is added under u1 and comes back carrying
        // u1's coupons.
        add("p1-1", 1)
        val cart = (cart().fetchTrackingInfo(HashMap<String, String>()).first() as ApiResult.Success<*>).data as CartListData
        val shirt = cart.data.cartList.sellers.single().products().single()
        assertEquals(listOf("cp1"), shirt.coupons.map { it.id })
        // cp1 is a fixed 3000 off, and the line's 29000 clears the 20000 minimum, so the full face
        // value applies.
        assertEquals(3000.0, shirt.getDiscountAmount(shirt.coupons.single()), 0.0)
        // The list price, then the price after the product's own discount.
        assertEquals("39000" to "29000", cart.data.total?.totalPrice to cart.data.total?.productPrice)
    }

    @Test
    fun quantityChangesAreHeldToTheMinimumAndTheStock() = runBlocking {
        add("p4-1", 2)
        add("p1-2", 1)
        val lines = lines().flatMap { it.products() }

        // The under-minimum request must fail with code 7050 and the over-stock one with 7002; the
        // request for 3 succeeds, so p1-2 accepts 3 and refuses 4.
        val underMinimum = cart().updateOrderItem(lines.first { it.productId == "p4-1" }, 1).first() as ApiResult.Error
        assertEquals("7050", underMinimum.code)
        val overStock = cart().updateOrderItem(lines.first { it.productId == "p1-2" }, 4).first() as ApiResult.Error
        assertEquals("7002", overStock.code)
        assertTrue(cart().updateOrderItem(lines.first { it.productId == "p1-2" }, 3).first() is ApiResult.Success<*>)
        // The new quantity is read back from the server through lines(), not from the line objects
        // fetched before the change.
        assertEquals(3, lines().flatMap { it.products() }.first { it.productId == "p1-2" }.quantity())
    }

    @Test
    fun couponDiscountsFollowTheirTypeMinimumAndCap() {
        // The minimum order price is inclusive: 19999 gives 0 and 20000 gives the full 3000.
        val fixed = CouponListData.DataBean(id = "c1", sale = CouponListData.DataBean.SaleBean("PRICE", 3000.0), limitOrderPrice = 20000.0)
        assertEquals(0.0, fixed.discountFor(19999.0), 0.0)
        assertEquals(3000.0, fixed.discountFor(20000.0), 0.0)

        val rate = CouponListData.DataBean(id = "c2", sale = CouponListData.DataBean.SaleBean("RATE", 10.0))
        // A rate discount rounds up to the won.
        assertEquals(1235.0, rate.discountFor(12345.0), 0.0)
        // The copy caps the same coupon at 1000, so the 1235 is clamped down to 1000.
        val capped = rate.copy(isLimitMaxPrice = true, limitMaxPrice = 1000.0)
        assertEquals(1000.0, capped.discountFor(12345.0), 0.0)

        // A line's coupon discount is taken on its sale price with the option, times the quantity.
        val line = CartListData.CartListDataBean.CartSellerBean.CartItem(product_id = "p5-1", sale_price = 9000, option_price = 1000, quantity = 2)
        // Worked: (9000 + 1000) × 2 = 20000 and 10% of that is 2000; after the call, the coupon's
        // applicablePrice reads that 20000 base.
        assertEquals(2000.0, line.getDiscountAmount(rate), 0.0)
        assertEquals(20000.0, rate.applicablePrice, 0.0)
        // Without a coupon, a line's discount is 0.
        assertEquals(0.0, line.discountFor(null), 0.0)
    }

    @Test
    fun orderSheetCarriesTheLinesItIsFor() = runBlocking {
        AppUnderTest.preferences().saveToken("token-u1")
        // Ids and quantities are comma-separated and matched by position, so p4-1 asks for 2,
        // which meets its minimum, and p2-1 asks for 1.
        val params = hashMapOf("type" to "product", "product-id" to "p4-1,p2-1", "qty" to "2,1")

        val sheet = (cart().fetchOrderStatus(params).first() as ApiResult.Success<*>).data as OrderTemporaryData
        val lines = sheet.data.normal.sellers.flatMap { it.products() }
        // The ids are sorted, so the check does not depend on the order in which sellers or lines
        // come back.
        assertEquals(listOf("p2-1", "p4-1"), lines.mapNotNull { it.id }.sorted())
        assertEquals(2, lines.first { it.id == "p4-1" }.qty())
        assertTrue(sheet.data.settlement_type.isNotEmpty())
        // settlementPrice is a string; a missing or non-numeric value counts as 0 and fails the
        // check.
        assertTrue((sheet.data.total?.settlementPrice?.toIntOrNull() ?: 0) > 0)

        val underMinimum = hashMapOf("type" to "product", "product-id" to "p4-1", "qty" to "1")
        // The order sheet applies the same minimum as the cart: 1 of p4-1 fails with 7050.
        assertEquals("7050", (cart().fetchOrderStatus(underMinimum).first() as ApiResult.Error).code)
    }
}
