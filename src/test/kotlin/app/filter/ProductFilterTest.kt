/*
 * Checks ProductFilter under Robolectric from four sides: the sort label ProductFilter.create
 * gives each page number, the parameters ProductQuery takes from a store root's ranking filter,
 * the rows and pick handling of OrderFilterAdapter's sort sheet, and the price slider of
 * BottomFilterScreen. The last test writes a changed filter to a Parcel, reads it back through
 * CREATOR and then shows that copy yields a filter with its own order state. The tests share only
 * the category fixture. The sheet test starts AppUnderTest before it asks for the view model, and
 * stops it at its end.
 */
package app.filter

import android.os.Looper
import android.os.Parcel
import android.app.Activity
import android.widget.ListView
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.filter.dialog.BottomFilterScreen
import app.filter.dialog.BottomFilterViewModel
import app.filter2.OrderFilterAdapter
import app.tracking.UserTracker
import app.model.response.CategoryData
import app.search.ProductQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A product list's filter and sort as the category list and the sort sheet build them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductFilterTest {

    /**
     * A second-level category under parent 1; every test except the store-root one builds its
     * filter from it.
     */
    private val category = CategoryData(id = 11, name = "상의", depth = 2, parentId = 1)

    @Test
    fun eachPageStartsWithItsOwnSortOrder() {
        // Page numbers 1 to 7 go straight to create, and the map pairs each with its new filter's
        // label, so page 1 is expected to give an empty label.
        val labels = (1..7).associateWith { ProductFilter.create(it, category).sortLabel }
        assertEquals(
            mapOf(1 to "", 2 to "인기순", 3 to "인기순", 4 to "추천순", 5 to "최신순", 6 to "최신순", 7 to "최신순"),
            labels,
        )
        // A newly created filter counts as the default even though page 3 starts with a non-empty
        // sort label.
        assertTrue(ProductFilter.create(3, category).isDefaultFilter)
    }

    /** A store root category above the top level: the best products of that store root itself are asked for. */
    @Test
    fun theRankingOfAStoreRootWithNoTopLevelCategoryAsksForTheStoreRootsBestProducts() {
        // Depth 0 with use_store_style set marks a store root, and no parentId is given.
        val storeRoot = CategoryData(id = 90, name = "브랜드", depth = 0, use_store_style = true)
        val query = ProductQuery(ProductFilter.create(PageFilter.FILTER_RANKING, storeRoot))
        // The store root's own id goes out as a string, so 90 is sent as "90" next to type best.
        assertEquals("best", query.params["type"])
        assertEquals("90", query.params["store-root-category-id"])
    }

    @Test
    fun sortSheetRowsFollowThePageAndAPickSetsOneOrderFlag() {
        // setup() takes the bare Activity through its lifecycle, so the adapter and ListView get a
        // running context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val filter = ProductFilter.create(PageFilter.FILTER_CATEGORY, category)
        var picked: ProductFilter? = null
        // The second callback captures the filter handed back on a pick; the other two do nothing
        // here.
        val adapter = OrderFilterAdapter(activity, filter, {}, { picked = it }, {})
        // Reading getItem across count gives each row's FilterType in display order, four rows for
        // the category page.
        val rows = (0 until adapter.count).map { adapter.getItem(it) }
        assertEquals(listOf(FilterType.POP_2, FilterType.REG, FilterType.LOW_1, FilterType.REVIEW), rows)

        // Tapping the "낮은 가격순" row clears the popular order and reports the same filter.
        val list = ListView(activity).also { activity.setContentView(it) }
        list.adapter = adapter
        // Idling the main looper lets the ListView lay out, so its child views exist before the
        // click.
        shadowOf(Looper.getMainLooper()).idle()
        // Index 2 is LOW_1 in the row list above.
        list.getChildAt(2).performClick()
        // The pick changes the adapter's filter in place and reports that same filter, as the next
        // line confirms.
        assertEquals(filter, picked)
        assertTrue(filter.orderFilter.isLow && !filter.orderFilter.isPop)
        assertEquals("낮은 가격순", filter.sortLabel)

        val storeRecommend = OrderFilterAdapter(activity, ProductFilter.create(PageFilter.FILTER_STORE_RECOMMEND, category), {}, {}, {})
        // The store-recommend page gets no sort rows at all.
        assertEquals(0, storeRecommend.count)
    }

    @Test
    fun theFilterSheetDrawsItsRowsAndItsPriceSliderPicksAnOption() {
        AppUnderTest.start()
        val filter = ProductFilter.create(PageFilter.FILTER_CATEGORY, category)
        // An empty first argument and the list's filter are passed as the view model's parameters.
        val sheet = AppUnderTest.viewModel<BottomFilterViewModel>("", filter)
        OnScreen.show { BottomFilterScreen(getKoin().get<UserTracker>(), sheet).Content() }
        // Waiting for all five labels makes sure the sheet is composed before the slider is moved.
        AppUnderTest.awaitTrue { OnScreen.texts().containsAll(listOf("할인 상품만", "품절상품 제외", "가격대", "초기화", "적용하기")) }
        // The lower thumb on the third stop picks 50,000원; 적용하기 hands the bound to the list's filter.
        OnScreen.slide(3f)
        AppUnderTest.awaitTrue { "50,000원~300,000원+" in OnScreen.texts() }
        OnScreen.tap("적용하기")
        // Polled with awaitTrue, since the tap alone does not guarantee the bound has reached the
        // filter yet.
        AppUnderTest.awaitTrue { filter.pricePercentFilter.minPrice == 50000 }
        // Slider value 3f ends as position 2, one less than the slider value.
        assertEquals(2, filter.pricePercentFilter.minPricePosition)
        AppUnderTest.stop()
    }

    @Test
    fun aChangedFilterSurvivesTheBundleToTheFilterSheetAndBack() {
        // One field changes in each of the benefit, price and order parts, so the round trip
        // covers all three.
        val filter = ProductFilter.create(PageFilter.FILTER_CATEGORY, category).apply {
            benefitFilter.isSale = true
            pricePercentFilter.minPricePosition = 1
            pricePercentFilter.minPrice = 10000
            // reset runs first, so isReview is set on a cleared order and not on top of the page's
            // starting order.
            orderFilter.reset()
            orderFilter.isReview = true
        }
        val parcel = Parcel.obtain()
        filter.writeToParcel(parcel, 0)
        // Rewinding to 0 is needed because after writing, the position sits at the end, where
        // createFromParcel would find nothing.
        parcel.setDataPosition(0)
        val read = ProductFilter.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // The sub-filters are compared with equals; the price fields are checked one by one.
        assertEquals(filter.orderFilter, read.orderFilter)
        assertEquals(filter.benefitFilter, read.benefitFilter)
        assertEquals(filter.categoryOptionFilter, read.categoryOptionFilter)
        assertEquals(10000, read.pricePercentFilter.minPrice)
        assertEquals(1, read.pricePercentFilter.minPricePosition)
        assertEquals(PageFilter.FILTER_CATEGORY, read.filterType)
        assertEquals("리뷰 많은순", read.sortLabel)
        // The copy a list hands to another pager page is a separate filter.
        val copy = read.copy()
        // Resetting the copy must leave read's review flag set, which shows the copy has its own
        // order filter.
        copy.orderFilter.resetToPopular()
        assertTrue(read.orderFilter.isReview)
    }
}
