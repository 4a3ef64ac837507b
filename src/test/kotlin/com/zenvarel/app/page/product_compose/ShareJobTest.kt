/*
 * Tests the product page's share, like and coupon flows from the screen down. Each test loads
 * product p1 through ProductDetailViewModel or shows OnScreen.ProductPage, taps by visible text,
 * and then waits with AppUnderTest.await or awaitTrue for the result: a started activity, a view
 * in the main screen's window, or a fragment result. setUp starts only StandInServer and signs no
 * one in, so a like is expected to get the guest's sign-up prompt.
 */
package com.zenvarel.app.page.product_compose

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.event.NavigationEvent3
import app.event.UiEvent
import app.navigation.FragmentNavigationHandler
import app.product.detail2.ProductDetailEffect
import app.product.detail2.ProductDetailViewModel
import app.share.ShareDialog
import com.zenvarel.R
import com.zenvarel.app.page.coupon_act.CouponFromProductComposeFragment
import com.zenvarel.app.page.login_act.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/**
 * The product page's share sheet (ShareDialog) over the product the detail tab loaded; its "더보기"
 * option has the main screen offer the product's web address to the system share. A guest's like on the page
 * is answered on the main screen with the sign-up prompt; the coupon page hands its coupons back.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {

    @Before
    fun setUp() {
        // Unlike suites that call AppUnderTest.start with a token, nothing here signs in, and the
        // like test depends on that.
        StandInServer.start()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun productShareOffersTheProductsWebAddress() {
        val detail = AppUnderTest.viewModel<ProductDetailViewModel>("p1", "")
        val toParent = AppUnderTest.collect(detail, detail.effectFlow)
        detail.loadData()
        // await polls until the first collected effect is a SendProductDataToParent, so any other
        // effect that arrives first keeps it waiting.
        val product = AppUnderTest.await { toParent.firstOrNull() as? ProductDetailEffect.SendProductDataToParent }.productData

        // The main screen is opened before the sheet so that shadowOf(main) can report the chooser
        // that "더보기" starts from it.
        val main = AppUnderTest.mainScreen()
        // The sheet as the product page shows it.
        OnScreen.show {
            ShareDialog(shareType = UiEvent.ShareType.Product, product = product, copyUrlListener = {}, onDismissRequest = {})
        }
        AppUnderTest.awaitTrue { "더보기" in OnScreen.texts() }
        OnScreen.tap("더보기")

        // nextStartedActivity removes each intent as it is read, and takeIf lets await keep
        // polling past any start that is not ACTION_CHOOSER.
        val chooser = AppUnderTest.await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        // The ACTION_SEND intent travels inside the chooser as EXTRA_INTENT, and the !! fails the
        // test at once if it is absent.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://www.shop.example/products/p1", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theProductPagesShareBarOpensTheShareSheet() {
        val product = OnScreen.ProductPage("p1")
        OnScreen.show(product.screen)
        // The product page is recognised as ready once its "공유" bar is drawn, and the share sheet
        // once its "카카오톡" entry shows.
        AppUnderTest.awaitTrue { "공유" in OnScreen.texts() }
        OnScreen.tap("공유")
        AppUnderTest.awaitTrue { "카카오톡" in OnScreen.texts() }
    }

    @Test
    fun aGuestsLikeOnTheProductPageOffersSignUpWhoseButtonOpensSignIn() {
        val main = AppUnderTest.mainScreen()
        OnScreen.show(OnScreen.ProductPage("p1").screen)
        AppUnderTest.awaitTrue { "좋아요" in OnScreen.texts() }
        OnScreen.tap("좋아요")

        // The sign-up prompt is a view in the main screen's window, not a Compose text, so it is
        // found by R.id.tv_confirm; await retries while findViewById returns null.
        val signUp = AppUnderTest.await { main.window.decorView.findViewById<TextView>(R.id.tv_confirm) }
        assertEquals("가입하기", signUp.text.toString())
        signUp.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** Back from the coupon page (the main screen's back) hands the product page the coupons as they now stand. */
    @Test
    fun backFromTheCouponPageHandsItsCouponsBackToTheProduct() {
        val detail = AppUnderTest.viewModel<ProductDetailViewModel>("p1", "")
        detail.loadData()
        val coupons = AppUnderTest.await { detail.viewState.productItemSection1.value }.data.coupons
        val main = AppUnderTest.mainScreen()
        // The coupon page is sent only once the main screen has a current fragment, so the
        // navigation lands on a running nav host.
        AppUnderTest.awaitTrue { main.currentBaseFragment != null }
        get<FragmentNavigationHandler>(FragmentNavigationHandler::class.java).sendGlobalEvent(NavigationEvent3.GoToCouponFromProductEvent("p1", coupons))
        AppUnderTest.awaitTrue { main.currentBaseFragment is CouponFromProductComposeFragment }
        val handedBack = mutableListOf<Bundle>()
        // The listener goes on the nav host's child fragment manager, under the same request key
        // the coupon page uses, and is tied to main's lifecycle.
        main.currentCoreNavHostFragment!!.value!!.childFragmentManager
            .setFragmentResultListener("request_key_coupon_down_page", main) { _, bundle -> handedBack += bundle }

        // Going back pops the coupon page; exactly one bundle, holding a "coupons" key, must come
        // back.
        main.onBackPressed()
        AppUnderTest.awaitTrue { handedBack.isNotEmpty() }
        assertTrue(handedBack.single().containsKey("coupons"))
    }
}
