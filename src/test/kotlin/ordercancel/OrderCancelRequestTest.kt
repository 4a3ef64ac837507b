package ordercancel

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.bridge2.ProductNavigator
import app.model.response.DeliveryListData
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenvarel.R
import com.zenvarel.app.page.delivery_frag.cancel.OrderCancelPriceFragment
import com.zenvarel.app.page.product_compose.ProductComposeFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import product.analytics.ProductDetailEventLogger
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

    /** Lays [view] out as a frame does, tall enough for the price page's list to bind every row. */
    private fun laidOut(view: View?): View? = view?.apply {
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 320, 3000)
    }

    /** A bank-transfer order's price page: the consent given, the product opened from its row and back; the row shows the consent still given. */
    @Test
    fun theGivenPrivacyConsentStaysTickedWhenThePricePageComesBackFromTheProduct() {
        val orderId = AppUnderTest.placeOrder("p5-2", "p1-1", paymentMethod = "vbank")
        val select = selectPage(orders().single { it.id == orderId })
        select.selectReason(select.cancelData.value!!.cancel!!.reasons.first())
        // The product row draws its photo with Fresco, which the app starts in RootApplication.onCreate.
        Fresco.initialize(ApplicationProvider.getApplicationContext())
        // The price page as the select page's "요청하기" opens it.
        val main = AppUnderTest.mainScreen()
        AppUnderTest.await { main.currentNavController() }.navigate(R.id.action_global_orderCancelPriceFragment, bundleOf(
            "dataEntity" to select.dataEntity, "sellerEntity" to select.sellerEntity, "orderDetailsEntity" to select.orderDetails,
            "selectedReason" to select.selectedReason.value, "orderRequestCancelData" to select.cancelData.value,
        ))
        val page = AppUnderTest.await { main.currentBaseFragment as? OrderCancelPriceFragment }
        val consent = AppUnderTest.await { laidOut(page.view)?.findViewById<TextView>(R.id.tvPrivacyAgree) }
        // The consent as the row's tap ticks it and reports it (its listener is set once the page is on a window).
        consent.isSelected = true
        page.viewModel.setIsSelectPrivacyCollect(true)

        // The product opened as its row opens it, then back: the page's list is drawn again in new views.
        val line = select.orderDetails!!.product!!
        ProductNavigator(page).onPaymentRequested(ProductDetailEventLogger.Builder(line.parentId ?: line.id), null, null, null, null)
        AppUnderTest.awaitTrue { main.currentBaseFragment is ProductComposeFragment }
        main.onBackPressedDispatcher.onBackPressed()
        val again = AppUnderTest.await { (main.currentBaseFragment as? OrderCancelPriceFragment)?.takeIf { it.view != null } }
        val row = { laidOut(again.view)?.findViewById<TextView>(R.id.tvPrivacyAgree) }
        AppUnderTest.await { row()?.takeIf { it !== consent } }
        AppUnderTest.awaitTrue { row()?.isSelected == true }
    }

    @Test
    fun aDeliveredLineIsNotRequestable() {
        assertFalse(selectPage(orders().single { it.id == "o1" }).isRequestable)
    }
}
