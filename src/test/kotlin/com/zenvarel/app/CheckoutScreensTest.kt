/*
 * Drives the cart and address-book screens inside MainActivity under Robolectric. Each test starts
 * StandInServer, signs in with token-u1, and stops through AppUnderTest afterwards. open() moves
 * the main screen's nav controller along a global action and passes a bundle. The test then waits
 * until the wanted fragment is currentBaseFragment. Since nothing draws frames here, lists are
 * laid out by hand through laidOut before their rows are read. Assertions check both the views and
 * the fragments' view models.
 */
package com.zenvarel.app

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvarel.R
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.cart_frag.CartListFragment
import com.zenvarel.app.page.order_delivery_frag.DeliveryChangeListFragment
import com.zenvarel.app.page.order_delivery_frag.DeliveryWriteFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import event.ActivityEventType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import shop.server.StandInServer

/**
 * The cart and the address book as the main screen opens them, under RootApplication against the
 * stand-in server, signed in as u1 (address a1).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutScreensTest {

    /**
     * Runs before every test, so each test begins with the server running and the u1 session in
     * place before any screen opens.
     */
    @Before
    fun setUp() {
        StandInServer.start()
        AppUnderTest.signIn("token-u1")
    }

    /**
     * Pairs with setUp: each test ends by stopping the app, whether it passed or failed.
     */
    @After
    fun tearDown() = AppUnderTest.stop()

    /** The main screen (AppUnderTest.mainScreen) opened at [destination]. */
    private fun open(destination: Int, vararg args: Pair<String, Any?>): MainActivity {
        val main = AppUnderTest.mainScreen()
        // await holds until the main screen has a nav controller, since navigating earlier has no
        // graph to move in. With no args the spread gives an empty bundle.
        AppUnderTest.await { main.currentNavController() }.navigate(destination, bundleOf(*args))
        return main
    }

    /** Lays [view] out as a frame does, so that its list binds its rows (its first page is asked for by its progress row). */
    private fun laidOut(view: View?): View? = view?.apply {
        // EXACTLY specs fix the size whatever the parent asks. layout must come after measure and
        // use the same 320 by 470, or the list sees a different size than it measured.
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        layout(0, 0, 320, 470)
    }

    @Test
    fun theCartOpensWithItsPurchaseSheetAndOrdersOnlyTickedLines() {
        // The cart is filled on the server and first() blocks until the answer comes, so the
        // screen opened next loads these two lines.
        runBlocking {
            val lines = arrayListOf(CartBodyList.CartItem(product_id = "p1-1", qty = 1), CartBodyList.CartItem(product_id = "p5-1", qty = 2))
            get<OrderApi>(OrderApi::class.java).submitCart(CartBodyList(lines)).first()
        }
        val main = open(R.id.action_global_cartListFragment)
        val cart = AppUnderTest.await { main.currentBaseFragment as? CartListFragment }
        // The label counts lines, not pieces: two lines with quantities 1 and 2 give "총 2개", not
        // 3. The view is laid out again on each try until the rows have bound.
        val order = AppUnderTest.await { laidOut(cart.view)?.findViewById<TextView>(R.id.tv_order)?.takeIf { it.text == "총 2개 주문하기" } }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, cart.bottomSheet!!.state)

        // With both lines ticked, select-all unticks them all, so the count falls to 0/2 and no
        // line is left selected.
        cart.requireView().findViewById<TextView>(R.id.tvSelectAll).performClick()
        AppUnderTest.awaitTrue { order.text == "총 0개 주문하기" }
        assertEquals("전체선택 (0/2)", cart.requireView().findViewById<TextView>(R.id.tvSelectAll).text)
        assertEquals(0, cart.viewModel.itemSelected.size)
        // With nothing ticked, ordering leaves the cart where it is. idle lets any navigation the
        // tap queued run before the destination is read.
        order.performClick()
        AppUnderTest.idle()
        assertEquals(R.id.cartListFragment, main.currentNavController()!!.currentDestination!!.id)
    }

    @Test
    fun backFromTheAddressBookHandsItsChoiceToTheOrderSheet() {
        val main = open(R.id.action_global_deliveryChangeListFragment, "isValidArea" to true)
        val book = AppUnderTest.await { main.currentBaseFragment as? DeliveryChangeListFragment }
        // Waits for the address list to load, so the back press below has a chosen address to hand
        // back.
        AppUnderTest.awaitTrue { laidOut(book.view) != null && book.viewModel.addressLiveData.value?.data != null }

        @Suppress("DEPRECATION") main.onBackPressed()
        // The fragment reports back through the activity view model's state flow. await holds
        // until a non-null event is there.
        val event = AppUnderTest.await { book.activityViewModel.activityEventStateFlow.value }
        assertEquals(ActivityEventType.EXIT_BACK_PRESS, event.type)
        // The event carries the whole address row, here a1, the signed-in user's address.
        assertEquals("a1", (event.data as DeliveryAddressesDataTable).id)
    }

    @Test
    fun anAddressIsSavedWithADetailOfSeveralWords() {
        // Starts from a1 as stored, with the one-word detail "101호", which the form then changes.
        val a1 = DeliveryAddressesDataTable(id = "a1", is_default = true, name = "김쇼핑", telephone = "01012345678", zipcode = "04524",
            address1 = "서울 중구 세종대로 110", address2 = "101호", legalcode = "1114010300")
        val main = open(R.id.action_global_deliveryWriteFragment, "type" to DeliveryWriteFragment.WriteType.MODIFY, "deliveryAddressesData" to a1)
        val form = AppUnderTest.await { main.currentBaseFragment as? DeliveryWriteFragment }

        // The third address field feeds address2 of the saved row, as the check below shows.
        form.binding.etRecipientAddress3.setText("101동 1001호")
        form.binding.btnComplete.performClick()
        // Saving first asks for confirmation in a TwoButtonDialogFragment. The wait holds until
        // the dialog's view exists and has its confirm button.
        val confirm = AppUnderTest.await { main.supportFragmentManager.fragments.filterIsInstance<TwoButtonDialogFragment>().firstOrNull()?.view?.findViewById<View>(R.id.tv_confirm) }
        confirm.performClick()
        assertEquals("101동 1001호", AppUnderTest.await { form.viewModel.putDeliveryResult.value?.data }.address2)
    }
}
