/*
 * Tests downloading a product's coupons. productCoupons loads p1 through ProductDetailViewModel to
 * get the coupon list the product page passes on, and open builds CouponListViewModel over that
 * list and collects its CouponDownloadEffects. Signed-in tests check two things: a download turns
 * cp1 from NORMAL to ISSUE, and downloading all leaves an expired coupon expired. Guest tests
 * check that downloads end in completion and that the coupon button asks for sign-in instead of
 * navigating. tapCouponButton shows ProductDetailScreen and records what the navigation and
 * activity handlers receive.
 */
package coupon

import androidx.lifecycle.viewModelScope
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.event.AppEvent
import app.event.NavigationEvent3
import app.navigation.FragmentNavigationHandler
import app.product.detail2.ProductDetailScreen
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import app.model.response.CouponListData
import app.model.response.CouponListData.DataBean.DataState
import app.navigation.ActivityEventHandler
import app.page.CouponDownloader
import app.bundle.BundleBuilder
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductViewModel
import core.base.DeliveryEffectMarker
import core.base.NavCommand
import app.page.MainViewModel
import app.product.detail2.ProductDetailViewModel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A product's coupons on the coupon page (CouponListViewModel), downloaded as its screen hands the tap on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponDownloadJobTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    /** p1's coupons as the product page passes them to the coupon page. */
    private fun productCoupons(): List<CouponListData.DataBean> {
        val detail = AppUnderTest.viewModel<ProductDetailViewModel>("p1", "")
        detail.loadData()
        // await polls until the first section of the detail is loaded, then returns its coupons.
        return AppUnderTest.await { detail.viewState.productItemSection1.value }.data.coupons
    }

    private fun open(coupons: List<CouponListData.DataBean>): Pair<CouponListViewModel, MutableList<CouponDownloadEffect>> {
        val vm = AppUnderTest.viewModel<CouponListViewModel>(coupons)
        val effects = AppUnderTest.collect(vm, vm.effect<CouponDownloadEffect>())
        // Effects are collected before loadData, so none sent while loading are lost.
        vm.loadData()
        return vm to effects
    }

    @Test
    fun aMemberDownloadsAProductCouponWhichTheProductThenShowsAsHeld() {
        AppUnderTest.signIn("token-u2")
        val coupons = productCoupons()
        assertEquals(DataState.NORMAL, coupons.first { it.id == "cp1" }.getStateEnum())
        val (vm, effects) = open(coupons)

        vm.sendEvent(CouponEvent.CouponUserAction.CouponDownload("cp1"))
        // The view model only asks for the download through a CouponDownload effect. The test then
        // carries the request out itself, with CouponDownloader on MainViewModel's scope.
        val request = AppUnderTest.await {
            effects.filterIsInstance<CouponDownloadEffect.CouponDownloadRequest.CouponDownload>().firstOrNull()
        }
        val main = AppUnderTest.viewModel<MainViewModel>()
        var done = false
        main.viewModelScope.launch {
            CouponDownloader(main, request.couponId, get(ActivityEventHandler::class.java), vm, "셔츠 3천원 할인").download()
            // done is set only after download() returns, so the wait below covers the whole
            // download.
            done = true
        }
        AppUnderTest.awaitTrue { done }

        // Reloading the product now shows cp1 as ISSUE.
        assertEquals(DataState.ISSUE, productCoupons().first { it.id == "cp1" }.getStateEnum())
    }

    @Test
    fun downloadingAllLeavesACouponThatExpiredMeanwhileExpired() {
        AppUnderTest.signIn("token-u2")
        val coupons = productCoupons()
        // cp1-old is cp1 with a new id and state 4. After downloading all, cp1 must read ISSUE and
        // cp1-old must still read TERMINATION.
        val (vm, effects) = open(coupons + coupons.first { it.id == "cp1" }.copy(id = "cp1-old", state = 4))
        vm.sendEvent(CouponEvent.CouponUserAction.AllCouponDownloadClick)
        AppUnderTest.awaitTrue { effects.isNotEmpty() }
        val shown = vm.value(vm.state<CouponState>().couponList).associate { it.id to it.getStateEnum() }
        assertEquals(DataState.ISSUE, shown["cp1"])
        assertEquals(DataState.TERMINATION, shown["cp1-old"])
    }

    @Test
    fun aGuestIsSentToSignUpInsteadOfDownloading() {
        val (vm, effects) = open(productCoupons())
        vm.sendEvent(CouponEvent.CouponUserAction.CouponDownload("cp1"))
        vm.sendEvent(CouponEvent.CouponUserAction.AllCouponDownloadClick)
        // Both of a guest's requests end in CompletedEffect and nothing else. Waiting for two
        // effects makes sure both were handled.
        AppUnderTest.awaitTrue { effects.size == 2 }
        assertEquals(listOf(CouponDownloadEffect.CompletedEffect, CouponDownloadEffect.CompletedEffect), effects.toList())
    }

    /** The product page's coupon button for p1 (its detail tab, as the page shows it); the events it sends. */
    private fun tapCouponButton(): List<Any?> {
        val page = AppUnderTest.viewModel<ProductComposeViewModel>("p1", "0")
        val sent = mutableListOf<Any?>()
        // Both handlers' events go into one list, collected on the page's scope, so the tests can
        // tell a navigation event from an activity event.
        page.viewModelScope.launch { get<FragmentNavigationHandler>(FragmentNavigationHandler::class.java).eventFlow.collect { sent += it } }
        page.viewModelScope.launch { get<ActivityEventHandler>(ActivityEventHandler::class.java).eventFlow.collect { sent += it } }
        OnScreen.show(ProductDetailScreen(AppUnderTest.viewModel("p1", ""), OnScreen.tracker(), page))
        AppUnderTest.awaitTrue { "할인 쿠폰 받기" in OnScreen.texts() }
        OnScreen.tap("할인 쿠폰 받기")
        // Returns as soon as one event has arrived; the list may still grow afterwards.
        AppUnderTest.awaitTrue { sent.isNotEmpty() }
        return sent
    }

    @Test
    fun theProductPagesCouponButtonOpensTheCouponPageWithItsCoupons() {
        AppUnderTest.signIn("token-u2")
        // A member's tap sends exactly one GoToCouponFromProductEvent, carrying p1 and its
        // coupons.
        val toCoupons = tapCouponButton().filterIsInstance<NavigationEvent3.GoToCouponFromProductEvent>().single()
        assertEquals("p1", toCoupons.productId)
        val sheet = AppUnderTest.viewModel<CouponListViewModel>(toCoupons.coupons)
        val sent = AppUnderTest.collect(sheet, sheet.commonEffect<DeliveryEffectMarker>())
        OnScreen.show(CouponFromProductScreen(OnScreen.tracker(), sheet, AppUnderTest.viewModel()))
        AppUnderTest.awaitTrue { "셔츠 3천원 할인" in OnScreen.texts() }
        // cp1's card shows its minimum, and its 적용상품 row opens the products cp1 applies to.
        assertTrue(OnScreen.texts().toString(), "20,000원 이상 구매 시" in OnScreen.texts())
        OnScreen.tap("적용상품")
        // The 적용상품 tap comes out as a FragmentCommand on commonEffect. Its listener is a
        // BundleBuilder whose bundle carries the couponId.
        val args = AppUnderTest.await { sent.filterIsInstance<NavCommand.FragmentCommand>().firstOrNull() }.navContainer.listener as BundleBuilder
        val products = AppUnderTest.viewModel<CouponAvailableProductViewModel>().apply { couponId = args.bundle.getString("couponId")!!; loadData() }
        assertEquals("cp1", AppUnderTest.await { products.couponLiveData.value }.id)
        assertEquals(listOf("p1"), products.productListLiveData.value?.map { it.id })
    }

    @Test
    fun aGuestTappingTheCouponButtonIsSentToSignIn() {
        val sent = tapCouponButton()
        // A guest's tap gives the sign-in popup event and no navigation event. The collected list
        // is printed if the check fails.
        assertTrue(sent.toString(), AppEvent.GuestBookmarkEvent.SignInPopupEvent("에서 로그인 클릭") in sent && sent.none { it is NavigationEvent3 })
    }
}
