/*
 * Drives the choice of a delivery request through ShopViewModel and RequestModifyController, using
 * the order sheet fetched from OrderApi. Each test loads the sheet, then puts its info into
 * eventResult and its shipping address into detailResult, as the page does from its arguments. The
 * first test picks request 2 with headerSelect and posts it with PostDeliveryAddressesRequest. It
 * then reads the saved memo from listResult and the current request from a freshly fetched sheet.
 * The second test lays the controller's adapter out in a RecyclerView inside a Robolectric
 * activity, taps the direct-input row and types into the memo field that appears.
 */
package app.order.request

import android.widget.EditText
import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.ActivityStackNavigator
import app.di3.AppUnderTest
import com.zenvarel.app.page.order_request_frag.RequestModifyController
import com.zenvarel.app.page.order_request_frag.RequestModifyFragment
import org.robolectric.Robolectric
import app.inquiry.data.OrderApi
import app.model.ApiResult
import app.model.response.OrderTemporaryData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
 * The delivery request as RequestModifyFragment drives it: ShopViewModel as AppModules builds it, with the
 * order sheet's address and request list, signed in as u1 (address a1 with request 1), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryRequestTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Takes the first emission of fetchOrderStatus and unwraps Success, then OrderTemporaryData,
     * then its data. Any other result fails the cast and ends the test with an error instead of a
     * failed assertion.
     */
    private fun orderSheet(): OrderTemporaryData.DataEntity = runBlocking {
        // One unit of product p2-1, bought directly as a product.
        val params = hashMapOf("type" to "product", "product-id" to "p2-1", "qty" to "1")
        ((get<OrderApi>(OrderApi::class.java).fetchOrderStatus(params).first() as ApiResult.Success<*>).data as OrderTemporaryData).data
    }

    @Test
    fun aChosenRequestIsSavedOnTheAddressAndNamesItsMemo() {
        val sheet = orderSheet()
        // The address starts on request 1, so the later check for 2 shows that the post changed
        // the stored address.
        assertEquals("1", sheet.shipping_address!!.current_delivery_request_id)
        val page = get<ShopViewModel>(ShopViewModel::class.java)
        // What the page takes from its arguments (shipAddressBean, infoBean).
        page.eventResult.value = sheet.info
        page.detailResult.value = sheet.shipping_address

        // headerSelect must run first because the next line takes the chosen address from
        // detailResult.
        page.headerSelect(sheet.info!!.delivery_requests.single { it.id == "2" })
        val chosen = page.detailResult.value!!
        // The post runs on the view model's own scope, so its outcome is read from listResult
        // rather than returned here.
        page.viewModelScope.launch { PostDeliveryAddressesRequest(page, chosen.id!!, chosen.copy()).execute() }

        val saved = AppUnderTest.await { page.listResult.value }
        assertEquals("경비실에 맡겨주세요", saved.delivery_memo)
        // A new fetch reads the address as the server now holds it, not the local object.
        assertEquals("2", orderSheet().shipping_address!!.current_delivery_request_id)
    }

    /** The page's list as RequestModifyFragment sets it up with its arguments (the working memo starts as the saved one). */
    private fun requestList(page: ShopViewModel): RecyclerView {
        val sheet = orderSheet()
        // The trailing lambda does nothing, so no callback from the controller reaches the test.
        val controller = RequestModifyController(page, ActivityStackNavigator(RequestModifyFragment())) {}
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = controller.adapter }
        activity.setContentView(list)
        // These observers connect the view model to the controller. observeForever needs no
        // lifecycle owner, so they work outside a fragment.
        page.eventResult.observeForever { controller.infoBean = it }
        page.detailResult.observeForever { controller.userInputShipAddressBean = it }
        page.eventResult.value = sheet.info
        // deliveryMemo is set from delivery_memo, so the working memo starts equal to the saved
        // one.
        page.detailResult.value = sheet.shipping_address!!.apply { deliveryMemo = delivery_memo }
        // The adapter fills the list asynchronously, so the test waits for at least one row.
        AppUnderTest.awaitTrue { list.childCount > 0 }
        return list
    }

    /**
     * Returns the view and all its descendants depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    @Test
    fun thePageListsTheRequestsAndDirectInputOpensTheMemoFieldAndTakesTheTypedMemo() {
        val page = get<ShopViewModel>(ShopViewModel::class.java)
        val list = requestList(page)
        val texts = views(list).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("문 앞에 놓아주세요", "경비실에 맡겨주세요", "직접 입력")))
        // The row of the direct-input request (5), tapped.
        (views(list).single { it is TextView && it.text.toString() == "직접 입력" }.parent as View).performClick()
        // Tapping direct input is expected to add an EditText. The wait returns the first one
        // found.
        val memo = AppUnderTest.await { views(list).filterIsInstance<EditText>().firstOrNull() }
        // The tap on the row alone sets request 5 as current, before anything is typed.
        assertEquals("5", page.detailResult.value!!.current_delivery_request_id)

        memo.setText("벨 누르지 말아주세요")
        // Polls until the typed text reaches the address's deliveryMemo.
        AppUnderTest.awaitTrue { page.detailResult.value!!.deliveryMemo == "벨 누르지 말아주세요" }
    }
}
