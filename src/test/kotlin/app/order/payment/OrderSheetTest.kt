package app.order.payment

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.checkout.state.CheckoutEffect
import app.checkout.state.CheckoutEvent
import app.checkout.state.CouponDialogEffect
import app.checkout.state.ProductCouponEvent
import app.coupon.OrderPaymentScreen
import app.coupon.PaymentClickListener
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.DeliveryListData
import app.model.response.OrderTemporaryData
import app.model.response.OrderTemporaryData.DataEntity.PayType
import app.payment.option.PaymentMethodContent
import app.privacy.ui.PrivacyAgreeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
 * The order sheet and its coupon page as OrderPaymentFragment and OrderCouponFragment drive them:
 * OrderPaymentViewModel and CouponViewModel as AppModules builds them, signed in as u1 (5000 points, coupon cp1:
 * 3000 off p1 from 20000), over the stand-in server. The payment page itself is not taken: the sheet's part ends
 * with the hand-off to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderSheetTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    /** The sheet for [option] bought now ("구매하기"), loaded with its coupons and points. */
    private fun sheet(option: String, qty: Any = 1): OrderPaymentViewModel = get<OrderPaymentViewModel>(OrderPaymentViewModel::class.java).apply {
        type = "product"
        productId = option
        this.qty = qty.toString()
        initialData()
        loadData()
        AppUnderTest.await<Any> { value(stateKeys.usePoint).pointData }
    }

    private fun <T> Flow<T>.seen(sheet: androidx.lifecycle.ViewModel): List<T> =
        mutableListOf<T>().also { seen -> sheet.viewModelScope.launch { collect { seen += it } } }

    private fun orders(): List<DeliveryListData.DataEntity> = runBlocking {
        val params = hashMapOf("offset" to "0", "limit" to "50", "version" to "2203")
        ((get<OrderApi>(OrderApi::class.java).fetchReturnList(params).first() as ApiResult.Success<*>).data as DeliveryListData).data
    }

    private fun orderCount(): Int = orders().size

    private val OrderPaymentViewModel.payment get() = value(stateKeys.paymentPrice).totalPaymentPrice

    @Test
    fun orderSheetPlacesTheOrderAndHandsItToThePaymentPage() {
        val sheet = sheet("p2-1")
        val effects = sheet.effects.seen(sheet)
        // The orderer comes filled in from the member, the address from the address book.
        assertEquals("김쇼핑", sheet.value(sheet.stateKeys.ordererInfo).ordererName.text)
        assertEquals("a1", sheet.value(sheet.stateKeys.deliveryInfo).shippingAddress?.id)
        val before = orderCount()

        sheet.handleEvents(CheckoutEvent.ViewEvent.AgreePrivacy(PrivacyAgreeType.ALL, false))
        sheet.handleEvents(CheckoutEvent.ViewEvent.EmptyViewEvent)

        val pay = AppUnderTest.await { effects.filterIsInstance<CheckoutEffect.PaymentEffect.RequestPaymentActivity>().firstOrNull() }
        assertEquals(sheet.redirectInfo!!.checkoutId, pay.checkOutId)
        assertEquals(before + 1, orderCount())
        // An order to be paid is not complete before the payment page: it waits unpaid, and the complete page is not opened.
        assertTrue(effects.none { it is CheckoutEffect.PaymentEffect.PaymentCompleteActivity })
        val placed = orders().single { it.id == pay.checkOutId }.normal.data.single().order_details.single()
        assertEquals("입금대기", placed.statusName)
    }

    @Test
    fun anOrderOfTwoProductsKeepsOneDetailEventPerProductForTheCompletePage() {
        val sheet = sheet("p1-1,p5-1", "1,2")
        val effects = sheet.effects.seen(sheet)
        sheet.handleEvents(CheckoutEvent.ViewEvent.AgreePrivacy(PrivacyAgreeType.ALL, false))
        sheet.handleEvents(CheckoutEvent.ViewEvent.EmptyViewEvent)
        AppUnderTest.await { effects.filterIsInstance<CheckoutEffect.PaymentEffect.RequestPaymentActivity>().firstOrNull() }

        // Each product's event keeps its own name and quantity, not the last product's.
        assertEquals(listOf("코튼 셔츠 x1", "립 틴트 x2"), sheet.productParams!!.map { "${it.payload["상품명"]} x${it.payload["수량"]}" })
    }

    @Test
    fun theSheetPaysWhatTheServerSettlesUnderItsStoresAndTakesABankTransfer() {
        // p1-1 (29,000, store s1: 3,000 shipping) and two p5-1 (24,000, store s2: 2,500): 53,000 + 5,500.
        val sheet = sheet("p1-1,p5-1", "1,2")
        assertEquals(58500, sheet.payment)

        val screen = OrderPaymentScreen(OnScreen.tracker(), sheet)
        OnScreen.show(screen)
        assertTrue(OnScreen.texts().containsAll(listOf("모노 스튜디오", "그린 랩")))
        // The payment tiles, as the sheet's PaymentMethodItem draws them further down.
        OnScreen.show { PaymentMethodContent(2, sheet.value(sheet.stateKeys.orderTemporary)!!, sheet.value(sheet.stateKeys.paymentInfo).paymentType, PaymentClickListener(screen)) }
        OnScreen.tap("무통장 입금")
        assertEquals(PayType.BANK, sheet.value(sheet.stateKeys.paymentInfo).paymentType)
    }

    @Test
    fun couponPageAppliesTheBestCouponsAndTheSheetTakesTheDiscount() {
        val sheet = sheet("p1-1")
        val coupons = sheet.value(sheet.stateKeys.couponInfoState)
        val before = sheet.payment

        // What OrderCouponFragment puts into its view model from the sheet's arguments.
        val page = get<CouponViewModel>(CouponViewModel::class.java)
        val effects = page.effects.seen(page)
        page.initialData()
        page.sendState(page.uiState.selectCouponData, SetCouponStateReplacer(coupons.selectCouponData))
        page.sendState(page.uiState.maxCouponData, FixedCouponDetailMapper(coupons.ordersCouponsData))
        page.sendState(page.uiState.maxProductCouponMap) { HashMap(coupons.ordersCouponsData!!.productCoupons.associate { it.productId!! to it.couponId!! }) }
        page.sendState(page.uiState.totalProducts) { ArrayList(coupons.selectCouponData!!.normal!!.sellers.flatMap { it.products() }) }

        // Closing the product coupon sheet without a choice takes the best combination.
        page.sendEvent(ProductCouponEvent.ProductCouponDialogEvent.ProductCouponDismissed)
        AppUnderTest.await { page.value(page.uiState.bottomButtonState).takeIf { it.enable } }
        assertEquals("3,000원 할인 적용하기", page.value(page.uiState.bottomButtonState).text)
        page.sendEvent(ProductCouponEvent.ProductCouponSelectionEvent.ProductCouponReset)
        val chosen = AppUnderTest.await { effects.filterIsInstance<CouponDialogEffect.CouponEffect.Coupon>().firstOrNull() }

        sheet.handleEvents(CheckoutEvent.ViewEvent.ChangeSelectCoupon(chosen.orderCouponData))
        assertEquals(before - 3000, sheet.payment)
    }

    @Test
    fun ordererFieldsAreCheckedInTurnBeforeAnyOrderIsPlaced() {
        val sheet = sheet("p2-1")
        val effects = sheet.effects.seen(sheet)
        sheet.handleEvents(CheckoutEvent.ViewEvent.AgreePrivacy(PrivacyAgreeType.ALL, false))
        val before = orderCount()

        fun submitWith(name: String, phone: String, email: String): Any {
            sheet.updateOrdererState(inputName = TextFieldValue(name), phoneNumber = TextFieldValue(phone), email = TextFieldValue(email))
            val seen = effects.size
            sheet.handleEvents(CheckoutEvent.ViewEvent.EmptyViewEvent)
            return AppUnderTest.await { effects.drop(seen).firstOrNull() }
        }
        assertEquals(CheckoutEffect.Warning(1), submitWith("", "01012345678", "a@shop.example"))
        assertEquals("주문자 이름을 입력하세요.", sheet.value(sheet.stateKeys.ordererInfo).nameWarningMessage)
        // Ten or eleven digits from 0, no hyphens.
        assertEquals(CheckoutEffect.Warning(2), submitWith("김쇼핑", "010-1234-5678", "a@shop.example"))
        assertEquals(CheckoutEffect.Warning(2), submitWith("김쇼핑", "123456789", "a@shop.example"))
        assertEquals(CheckoutEffect.Warning(3), submitWith("김쇼핑", "01012345678", "a@shop"))
        assertEquals(before, orderCount())
    }

    @Test
    fun anOrdererFieldLeftForTheNextOneLetsGoOfItsErrorFocus() {
        val sheet = sheet("p2-1")
        sheet.handleEvents(CheckoutEvent.ViewEvent.OrdererInfoExpanded(true))
        OnScreen.show(OrderPaymentScreen(OnScreen.tracker(), sheet))
        OnScreen.focus("김쇼핑")
        // Typing in the name field marks it, so a second empty submit can bring the focus back to it.
        sheet.handleEvents(CheckoutEvent.ContactEvent.Name(TextFieldValue("김쇼")))
        assertTrue(sheet.value(sheet.stateKeys.ordererInfo).isFocusName)

        OnScreen.focus("01012345678")
        assertFalse(sheet.value(sheet.stateKeys.ordererInfo).isFocusName)
    }

    @Test
    fun theOrdererHeaderShowsTheNameAloneWhenThePhoneIsEmptied() {
        val sheet = sheet("p2-1")
        OnScreen.show(OrderPaymentScreen(OnScreen.tracker(), sheet))
        assertTrue(OnScreen.texts().any { it.startsWith("김쇼핑 ") })

        // The formatter reads no number from an emptied field.
        sheet.updateOrdererState(phoneNumber = TextFieldValue(""))
        AppUnderTest.idle()
        assertTrue(OnScreen.texts().contains("김쇼핑 "))
        assertTrue(OnScreen.texts().none { it.contains("null") })
    }

    @Test
    fun withoutTheAgreementsNothingIsOrdered() {
        val sheet = sheet("p2-1")
        val effects = sheet.effects.seen(sheet)
        val before = orderCount()
        sheet.handleEvents(CheckoutEvent.ViewEvent.AgreePrivacy(PrivacyAgreeType.ALL, false))
        // Taking one agreement back undoes "all".
        sheet.handleEvents(CheckoutEvent.ViewEvent.AgreePrivacy(PrivacyAgreeType.THIRD_PARTY, true))
        sheet.handleEvents(CheckoutEvent.ViewEvent.EmptyViewEvent)

        val popup = AppUnderTest.await { effects.filterIsInstance<CheckoutEffect.PopupEffect.Popup>().firstOrNull() }
        assertTrue(popup.message.contains("동의"))
        assertEquals(before, orderCount())
    }

    @Test
    fun pointsAreHeldToTheBalanceAndComeOffThePayment() {
        val sheet = sheet("p1-1")
        val before = sheet.payment
        val usable = sheet.value(sheet.stateKeys.usePoint).maxPointPrice
        assertTrue(usable > 5000)

        // More than the member holds (5000) is cut to the balance.
        sheet.handleEvents(CheckoutEvent.ContactEvent.Point(TextFieldValue("9000")))
        assertEquals("5000", sheet.value(sheet.stateKeys.usePoint).point.text)
        assertEquals(before - 5000, sheet.payment)
        // A leading zero clears the field.
        sheet.handleEvents(CheckoutEvent.ContactEvent.Point(TextFieldValue("0100")))
        assertEquals(before, sheet.payment)
        // "Use all" takes the balance.
        sheet.handleEvents(CheckoutEvent.ViewEvent.UseAllPoint(false))
        assertEquals(before - 5000, sheet.payment)
    }
}
