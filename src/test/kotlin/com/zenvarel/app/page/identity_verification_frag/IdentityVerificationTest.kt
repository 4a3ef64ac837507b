package com.zenvarel.app.page.identity_verification_frag

import app.di3.AppUnderTest
import app.identity.PaymentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.server.StandInServer

/** Phone verification before ordering through the view model AppModules builds, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentityVerificationTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun smsCodeVerifiesTheNumberTheMemberOrdersWith() {
        // setUp starts without a token, so member u2 is signed in here, before the view model is
        // fetched or any request is made.
        AppUnderTest.preferences().saveToken("token-u2")
        val viewModel = AppUnderTest.viewModel<PaymentViewModel>()

        viewModel.getPhoneCode("010-5555-6666")
        assertTrue(AppUnderTest.await { viewModel.itemLiveData.value }.media!!.item.isAvailable)
        viewModel.getSmsAuth("010-5555-6666", "000000")
        // The code 000000 is refused, and error code 4008 arrives on errorState; the correct code
        // sent next still proceeds.
        assertEquals("4008", AppUnderTest.await { viewModel.errorState.value }.first.code)
        viewModel.getSmsAuth("010-5555-6666", "123456")
        val certificationId = AppUnderTest.await { viewModel.deliveryLiveData.value }.data.certificationId!!

        viewModel.putCertifyResult(certificationId, "01055556666")
        AppUnderTest.await { viewModel.paymentTypeLiveData.value }
        val member = StandInServer.state.members.first { it.get("id").asString == "u2" }
        assertEquals("01055556666", member.get("telephone").asString)
        // The "state" preference must read 2 once the certified number is saved; the 0 passed here
        // is only the default for a missing key.
        assertEquals(2, AppUnderTest.preferences().sharedPreferences.getInt("state", 0))
    }
}
