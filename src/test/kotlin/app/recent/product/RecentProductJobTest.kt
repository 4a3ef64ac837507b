package app.recent.product

import app.di3.AppUnderTest
import app.compose4.drawRecentlyViewedProducts
import app.product.detail2.ProductDetailViewModel
import app.tracking.PageInfo
import com.zenvarel.app.page.main_my_page_frag.MyPageEvent2
import com.zenvarel.app.page.main_my_page_frag.MyPageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The products opened on the product page show in My page's recent row and on the recent-products page,
 * which can delete them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecentProductJobTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Waits for section 1, the stage that records the product as recent, before moving on.
     */
    private fun view(id: String) {
        val detail = AppUnderTest.viewModel<ProductDetailViewModel>(id, "")
        detail.loadData()
        AppUnderTest.await { detail.viewState.productItemSection1.value }
        Thread.sleep(5)
    }

    /**
     * Product ids in the order the view model's product list holds them.
     */
    private fun ids(vm: RecentProductViewModel) = vm.state<State>().productList.value.map { it.id }

    @Test
    fun openedProductsAreListedNewestFirstAndADeletedOneStaysGone() {
        view("p1")
        view("p2")
        val my = AppUnderTest.viewModel<MyPageViewModel>()
        my.sendEvent(MyPageEvent2.ClickEvent.ClickOrderEvent) // as the page does on each resume
        AppUnderTest.awaitTrue { my.value(my.uiState.recentProducts).isNotEmpty() }
        assertEquals(listOf("p2", "p1"), my.value(my.uiState.recentProducts).map { it.id })
        // Draws the recent row and returns its shown text, which the checks below search by
        // product name.
        val row = AppUnderTest.shown { drawRecentlyViewedProducts(my.value(my.uiState.recentProducts), PageInfo.MyPageMain) }
        assertTrue("와이드 데님" in row && "코튼 셔츠" in row)
        assertFalse("SOLD OUT" in row) // both are on sale

        val vm = AppUnderTest.viewModel<RecentProductViewModel>()
        vm.loadData()
        AppUnderTest.awaitTrue { ids(vm).isNotEmpty() }
        assertEquals(listOf("p2", "p1"), ids(vm))

        val p2 = vm.state<State>().productList.value.first()
        vm.sendEvent(RecentProductEvent.ProductEvent.DeleteProduct(p2))
        // The list drops p2 without a reload.
        AppUnderTest.awaitTrue { ids(vm) == listOf("p1") }

        // A new view model reads storage again, so p1 alone here shows the delete persisted.
        val again = AppUnderTest.viewModel<RecentProductViewModel>()
        again.loadData()
        AppUnderTest.awaitTrue { ids(again).isNotEmpty() }
        assertEquals(listOf("p1"), ids(again))
    }
}
