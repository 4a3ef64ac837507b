package app.product.detail2

import android.os.Bundle
import android.os.Parcel
import app.dao.DatabaseComponent
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.model.response.MenuItemData
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import core.base.LoadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The product page's detail tab as ProductDetailViewModel loads it, stage by stage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductDetailJobTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun theDetailTabLoadsSection1ThenSection2ThenRecommendationsAndKeepsTheProductAsRecent() {
        val vm = AppUnderTest.viewModel<ProductDetailViewModel>("p1", "코튼 셔츠")
        val toParent = AppUnderTest.collect(vm, vm.effectFlow)
        val state = vm.viewState

        // Section 1: the product, its seller and tags; the product page (parent) gets the product.
        vm.loadData()
        val section1 = AppUnderTest.await { state.productItemSection1.value }
        assertEquals("코튼 셔츠", section1.data.name)
        assertEquals("s1", state.seller.value?.id)
        AppUnderTest.awaitTrue { toParent.isNotEmpty() }
        assertEquals("p1", (toParent.first() as ProductDetailEffect.SendProductDataToParent).productData.id)
        // Saved to the recently viewed products.
        val recent = get<DatabaseComponent>(DatabaseComponent::class.java).helper.thirdTable.loadProducts(0, 30)
        assertEquals(listOf("p1"), recent.map { it.id })

        // Section 2: the seller's best products.
        vm.loadData()
        AppUnderTest.await { state.productItemSection2.value }
        assertEquals(listOf("p2", "p3"), state.bestProducts.value.map { it.id })

        // Then the recommended products, without the product itself.
        vm.loadData()
        val recommended = AppUnderTest.await { state.recommendProducts.value.takeIf { it.isNotEmpty() } }.map { it.id }
        assertTrue(recommended.toString(), "p2" in recommended && "p1" !in recommended)
    }

    /** The product handed to the product page comes back whole from a Bundle written to a parcel, as an Intent's extras are. */
    @Test
    fun theLoadedProductComesBackWholeFromAParcelledBundle() {
        val vm = AppUnderTest.viewModel<ProductDetailViewModel>("p1", "코튼 셔츠")
        val toParent = AppUnderTest.collect(vm, vm.effectFlow)
        vm.loadData()
        AppUnderTest.awaitTrue { toParent.isNotEmpty() }
        val product = (toParent.first() as ProductDetailEffect.SendProductDataToParent).productData
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putParcelable("product", product) })
        parcel.setDataPosition(0)
        val read = parcel.readBundle(MenuItemData.OptionGroup::class.java.classLoader)!!.getParcelable<MenuItemData.OptionGroup>("product")
        parcel.recycle()
        assertEquals(product, read)
    }

    /** The tab as the product page shows it: the product itself above its detail; the list's loading row asks on to the end. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun theDetailTabShowsTheProductAndLoadsOnToItsRecommendations() {
        val vm = AppUnderTest.viewModel<ProductDetailViewModel>("p1", "코튼 셔츠")
        OnScreen.show(ProductDetailScreen(vm, OnScreen.tracker(), AppUnderTest.viewModel<ProductComposeViewModel>("p1", "0")))
        AppUnderTest.awaitTrue { "29,000원" in OnScreen.texts() }
        val shown = OnScreen.texts()
        for (text in listOf("모노 스튜디오", "코튼 셔츠", "25%", "39,000원", "할인 쿠폰 받기", "공유", "좋아요", "배송")) assertTrue(text, text in shown)

        AppUnderTest.awaitTrue { vm.pagedState.uiState.value == LoadState.COMPLETE }
        assertTrue(vm.viewState.productItemSection2.value != null && vm.viewState.recommendProducts.value.isNotEmpty())
        // The recommendations drawn at the tab's end.
        OnScreen.scrollTo("이 상품은 어때요?")
    }
}
