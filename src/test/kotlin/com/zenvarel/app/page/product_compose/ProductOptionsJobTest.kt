package com.zenvarel.app.page.product_compose

import app.di3.AppUnderTest
import app.model.response.ProductOptionItem
import app.product.detail2.ProductDetailEffect
import app.product.detail2.ProductDetailViewModel
import core.base.DeliveryEffectMarker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import app.event.AppEvent
import app.navigation.ActivityEventHandler
import org.koin.java.KoinJavaComponent.get
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The option sheet of the product page (ProductComposeViewModel) over the product the detail
 * tab loaded: options from the server, quantities within the minimum, maximum and stock, add to cart
 * and buy now.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductOptionsJobTest {

    private lateinit var vm: ProductComposeViewModel
    private lateinit var effects: MutableList<ProductComposeEffect>
    private lateinit var common: MutableList<DeliveryEffectMarker>

    @Before
    fun setUp() = AppUnderTest.start("token-u2")

    @After
    fun tearDown() = AppUnderTest.stop()

    /** Opens product [id] as the product page does: the detail tab's product goes to the page, whose sheet loads the options. */
    private fun openOptions(id: String): List<ProductOptionItem> {
        val detail = AppUnderTest.viewModel<ProductDetailViewModel>(id, "")
        val toParent = AppUnderTest.collect(detail, detail.effectFlow)
        detail.loadData()
        val product = AppUnderTest.await { toParent.firstOrNull() as? ProductDetailEffect.SendProductDataToParent }.productData

        // The page opens without an error that no one catches (the app would end on it).
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        vm = AppUnderTest.viewModel("$id", "")
        effects = AppUnderTest.collect(vm, vm.uiEffect)
        common = AppUnderTest.collect(vm, vm.commonEffect())
        vm.sendEvent(ProductComposeEvent.Update.SetProduct(product))
        vm.sendEvent(ProductComposeEvent.Option.FetchOptions)
        AppUnderTest.awaitTrue { ProductComposeEffect.ViewAction.ToggleAction in effects }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), uncaught)
        return vm.uiState.optionList.currentList
    }

    private fun send(event: ProductComposeEvent) {
        vm.sendEvent(event)
        AppUnderTest.await { true }
    }

    private fun quantity(option: ProductOptionItem) = vm.uiState.selectedOptionQtyMap.currentMap[option]

    @Test
    fun aMemberPicksAnOptionWithinItsStockAndAddsItToTheCart() {
        val options = openOptions("p1").associateBy { it.id }
        assertEquals(listOf("색상", "사이즈"), vm.uiState.essentialOptionModelList.currentList.map { it.optionKey })
        assertEquals(listOf("추가상품"), vm.uiState.selectionOptionModelList.currentList.map { it.optionKey })

        // 화이트 / L: 3 in stock, 5 at most a order: the stock caps it.
        val whiteL = options.getValue("p1-2")
        send(ProductComposeEvent.Option.Select(whiteL))
        send(ProductComposeEvent.Option.Increase(whiteL))
        send(ProductComposeEvent.Option.Increase(whiteL))
        send(ProductComposeEvent.Option.Increase(whiteL))
        assertEquals(3, quantity(whiteL))
        assertEquals(listOf("최대 3 개까지 구매할 수 있습니다."), AppUnderTest.toasts(common))
        assertTrue(vm.uiState.isContainEssentialOptionEntity.value)

        send(ProductComposeEvent.Option.AddCart)
        val added = AppUnderTest.await { effects.filterIsInstance<ProductComposeEffect.CartEffect.AddCart>().firstOrNull() }
        assertEquals(1, added.cartCountData.count)
    }

    @Test
    fun quantitiesStayWithinTheMinimumAndStockAndARefusedCartShowsWhy() {
        // p4 is sold from 2 on: it starts at 2 and goes no lower.
        val cream = openOptions("p4").single()
        val global = AppUnderTest.collect(vm, get<ActivityEventHandler>(ActivityEventHandler::class.java).globalEvents)
        send(ProductComposeEvent.Option.Select(cream))
        assertEquals(2, quantity(cream))
        send(ProductComposeEvent.Option.Decrease(cream))
        assertEquals(2, quantity(cream))
        assertEquals(listOf("최소 2 개부터 구매할 수 있습니다."), AppUnderTest.toasts(common))

        // Removing the only essential option warns and leaves nothing to buy.
        send(ProductComposeEvent.Option.Remove(cream))
        assertTrue(ProductComposeEffect.ViewAction.WarningEssentialContain(true) in effects)
        assertFalse(vm.uiState.isContainEssentialOptionEntity.value)

        // A sold-out option is not taken.
        val blackM = openOptions("p1").first { it.id == "p1-3" }
        send(ProductComposeEvent.Option.Select(blackM))
        assertEquals(null, quantity(blackM))
        assertEquals(listOf("남은 재고가 최소 구매 가능한 개수보다 적습니다."), AppUnderTest.toasts(common))

        // 화이트 / L twice at its whole stock: the server refuses the second, and the page says so.
        val whiteL = vm.uiState.optionList.currentList.first { it.id == "p1-2" }
        send(ProductComposeEvent.Option.Select(whiteL))
        send(ProductComposeEvent.Option.Increase(whiteL))
        send(ProductComposeEvent.Option.Increase(whiteL))
        send(ProductComposeEvent.Option.AddCart)
        AppUnderTest.awaitTrue { effects.any { it is ProductComposeEffect.CartEffect.AddCart } }
        send(ProductComposeEvent.Option.AddCart)
        AppUnderTest.awaitTrue { global.isNotEmpty() }
        assertEquals(listOf(AppEvent.DeprecatedToastEvent("장바구니 담는데 실패했습니다.")), global.toList())
    }
}
