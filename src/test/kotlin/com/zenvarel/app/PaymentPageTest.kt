package com.zenvarel.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.di3.AppUnderTest
import app.model.response.OrderTemporaryData
import app.network.api.ApiClients
import com.zenvarel.R
import com.zenvarel.app.page.payment_act.PaymentActivity
import com.zenvarel.app.page.payment_act.PaymentFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/**
 * Paying on the PG web page: PaymentActivity as the order sheet (OrderPaymentFragment) starts it for a
 * placed order, under RootApplication against the stand-in server, whose PG page takes no payment (unpaid).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentPageTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun cardPaymentOpensThePgPageForTheOrderAndItsFailReturnEndsThePayment() {
        val (checkOutId, activity) = paymentFor(OrderTemporaryData.DataEntity.PayType.CARD)

        val webView = AppUnderTest.await { activity.findViewById<WebView>(R.id.webView) }
        val page = shadowOf(webView)
        assertEquals(ApiClients.serverUrl("https://api.shop.example/v1/checkout/nicepay/request?checkout-id=$checkOutId&settlement_code=CR"), page.lastLoadedUrl)
        assertEquals("token-u1", page.lastAdditionalHttpHeaders["Authorization"])

        // The PG page (not rebuilt) takes no payment; the member follows its link back, to the fail address.
        val html = (URL(page.lastLoadedUrl).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "token-u1")
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
        val back = URL(URL(page.lastLoadedUrl), Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]).toString()
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(webView, request(back)))

        // The order sheet gets the payment back as not done, with the message it shows.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("결제를 실패하였습니다.", shadowOf(activity).resultIntent.getStringExtra("activity_result_toast_message"))
    }

    @Test
    fun aCancelInTheBankAppReloadsThePgPageForTheMember() {
        val (checkOutId, activity) = paymentFor(OrderTemporaryData.DataEntity.PayType.BANK)
        val page = shadowOf(AppUnderTest.await { activity.findViewById<WebView>(R.id.webView) })
        val payment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PaymentFragment>().single()

        // The BANKPAY app answers that the member cancelled (091): the PG page loads again, signed in.
        payment.onActivityResult(1, Activity.RESULT_OK, Intent().putExtra("bankpay_code", "091"))
        assertEquals(ApiClients.serverUrl("https://api.shop.example/v1/checkout/nicepay/request?checkout-id=$checkOutId&settlement_code=NA"), page.lastLoadedUrl)
        assertEquals("token-u1", page.lastAdditionalHttpHeaders["Authorization"])
    }

    /** Member u1's order of p2-1, and the payment page the order sheet starts for it. */
    private fun paymentFor(payType: OrderTemporaryData.DataEntity.PayType): Pair<String, PaymentActivity> {
        AppUnderTest.signIn("token-u1")
        val checkOutId = AppUnderTest.placeOrder("p2-1")
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), PaymentActivity::class.java)
            .putExtra("checkOutId", checkOutId)
            .putExtra("paymentType", payType)
        return checkOutId to Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    private fun request(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
