package app.productoption

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.model.response.ProductOptionItem
import app.model.response.ProductOptionItem.OptionValue
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The option sheet's steps: each chosen value narrows the options of the next step, the
 * last step picks the option, sold-out options and steps whose earlier steps are open are refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OptionSelectionTest {

    private val whiteM = option("p1-1", "화이트", "M", stock = 10)
    private val whiteL = option("p1-2", "화이트", "L", stock = 3)
    private val blackM = option("p1-3", "블랙", "M", stock = 0, soldOut = true)

    // Grouped as ProductOptionsLoader groups the essential options: one model per key, values in
    // first-seen order.
    private val steps = listOf(
        OptionModel("색상", linkedMapOf("화이트" to arrayListOf(whiteM, whiteL), "블랙" to arrayListOf(blackM))),
        OptionModel("사이즈", linkedMapOf("M" to arrayListOf(whiteM, blackM), "L" to arrayListOf(whiteL))),
    )

    private val chosen = LinkedHashMap<Int, OptionCombinationBuilder>()
    private val opened = mutableListOf<Pair<Int, Boolean>>()
    private val selected = mutableListOf<ProductOptionItem>()

    @Before
    fun setUp() {
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Context>()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun option(id: String, colour: String, size: String, stock: Int, soldOut: Boolean = false) =
        ProductOptionItem(
            id = id, name = "$colour / $size", type = "1", isEssential = true, stock = stock, isSoldOut = soldOut,
            optionValues = listOf(OptionValue("색상", colour), OptionValue("사이즈", size)),
        )

    private fun choose(step: Int, value: String, optionType: Int = 1) =
        OptionSelectHandler(step, steps, { i, open -> opened += i to open }, optionType, chosen,
            { i, builder -> StoreOptionModel(chosen, i, builder) }, { selected += it })(step, steps[step].optionKey, value)

    @Test
    fun combinationStepsNarrowTheValuesAndTheLastOnePicksTheOption() {
        choose(0, "화이트")
        // The colour is kept and the size step opens; nothing is picked yet.
        assertEquals(listOf(1 to true), opened)
        assertEquals(emptyList<ProductOptionItem>(), selected)

        val sizeRow = OptionValueFinder(steps, 1, chosen, 1)
        assertEquals(whiteM, sizeRow(1, "사이즈", "M"))
        assertEquals(whiteL, sizeRow(1, "사이즈", "L"))

        choose(1, "L")
        assertEquals(listOf(whiteL), selected)

        // After black, there is no black L: that size row is not shown.
        chosen.clear()
        choose(0, "블랙")
        assertNull(OptionValueFinder(steps, 1, chosen, 1)(1, "사이즈", "L"))
    }

    @Test
    fun independentOptionsPickOneOptionPerStep() {
        choose(0, "블랙", optionType = 3)
        choose(1, "L", optionType = 3)
        // Type 3 combines nothing: the last step sends the first option of every chosen value.
        assertEquals(listOf(blackM, whiteL), selected)
    }

    @Test
    fun soldOutOptionsAreRefusedOnlyWhereTheRowShowsTheOption() {
        val taken = mutableListOf<String>()
        val onSelect: (Int, String, String) -> Unit = { _, _, value -> taken += value }

        OptionSelectAction(true, blackM, onSelect, 1, "사이즈", "M")()
        assertEquals("상품 품절", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), taken)

        // An earlier step's row stands for a value, not an option: it goes on.
        OptionSelectAction(false, blackM, onSelect, 0, "색상", "블랙")()
        assertEquals(listOf("블랙"), taken)
    }

    @Test
    fun aStepHeaderOpensOnlyAfterTheStepsBeforeIt() {
        val messages = mutableListOf<String>()
        val open = mutableStateOf(false)

        OptionLimitCheck(open, { i, o -> opened += i to o }, 1, 2, false, "색상") { messages += it }()
        assertEquals(emptyList<Pair<Int, Boolean>>(), opened)
        assertEquals(listOf("색상을 먼저 선택해주세요."), messages)
        assertEquals("상위 옵션을 선택해 주세요.", ShadowToast.getTextOfLatestToast())

        // Ready: the header opens its place in the sheet (index 1 after 2 earlier steps).
        OptionLimitCheck(open, { i, o -> opened += i to o }, 1, 2, true, "색상") { messages += it }()
        open.value = true
        OptionLimitCheck(open, { i, o -> opened += i to o }, 1, 2, true, "색상") { messages += it }()
        assertEquals(listOf(3 to true, 3 to false), opened)
    }
}
