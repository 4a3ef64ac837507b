package app.review2

import app.di3.AppUnderTest
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.page.MainEvent
import app.page.MainEvent2
import app.page.MainViewModel
import kotlinx.coroutines.launch
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My reviews' written tab (job 59) as MyReviewListTabFragment drives it: MyReviewListItemViewModel as AppModules builds it, signed in as u1 (review rv2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyReviewListItemViewModelTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun writtenReviewsListWithTheirCountAndDelete() {
        val tab = get<MyReviewListItemViewModel>(MyReviewListItemViewModel::class.java)
        tab.initialData()
        tab.loadData()
        val reviews = AppUnderTest.await { tab.reviews.value }
        assertEquals(listOf("rv2"), reviews.map { it.id })
        assertEquals(1, tab.reviewCount.value)

        tab.deleteReview(reviews.single())
        assertEquals("rv2", AppUnderTest.await { tab.modifiedReview.value }.id)
        assertEquals(0, tab.reviewCount.value)

        // The tab reloaded: the emptied list still decodes (an empty list arrives as null).
        tab.initialData()
        tab.loadData()
        assertTrue(AppUnderTest.await { tab.reviews.value }.isEmpty())
        assertEquals(0, tab.reviewCount.value)
    }

    @Test
    fun aPhotoReviewIsListedWithItsPhoto() {
        // u1's review of the delivered line od1 with one photo, as the review page sends it.
        val photo = File.createTempFile("review", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        runBlocking { get<ShopApi>(ShopApi::class.java).submitOrder("색이 예쁘고 발림성이 좋아요. 지속력도 오래가서 만족스럽습니다.", "p5-1", "p5", "코랄", "s2", 3, arrayListOf(photo), "od1").first() }

        val tab = get<MyReviewListItemViewModel>(MyReviewListItemViewModel::class.java)
        tab.initialData()
        tab.loadData()
        val reviews = AppUnderTest.await { tab.reviews.value }
        assertEquals(2, tab.reviewCount.value)
        assertEquals(1, reviews.single { it.product?.id == "p5-1" }.images?.size)
    }

    @Test
    fun aReviewDeletedFromItsMenuLeavesTheWrittenTab() {
        val tab = get<MyReviewListItemViewModel>(MyReviewListItemViewModel::class.java)
        tab.initialData()
        tab.loadData()
        val review = AppUnderTest.await { tab.reviews.value }.single()

        // The tab tells the main screen (MyReviewListTabFragment), and hears it back with the review to drop.
        val main = get<MainViewModel>(MainViewModel::class.java)
        val heard = mutableListOf<MainEvent>()
        main.viewModelScope.launch { main.eventFlow.collect { heard += it } }
        main.sendMainActivityEvent(MainEvent2.ReviewEvent.DeleteReview(review))
        val deleted = AppUnderTest.await { heard.filterIsInstance<MainEvent.ActionEvent.DeleteReview>().firstOrNull() }
        tab.updateReview(2, deleted.changeReviewData!!)
        assertTrue(tab.reviews.value!!.isEmpty())
    }
}
