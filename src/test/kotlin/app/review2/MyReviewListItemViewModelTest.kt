package app.review2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.di3.AppUnderTest
import app.login.AppLoginManager
import com.zenvarel.app.page.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenvarel.R
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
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
import shop.server.StandInServer
import shop.server.s

/** My reviews' written tab as MyReviewListTabFragment drives it: MyReviewListItemViewModel as AppModules builds it, signed in as u1 (review rv2). */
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

    /** A review of two photos on the written tab (MyReviewListFragment) opens on its first photo. */
    @Test
    fun aPhotoReviewOfTwoPhotosOpensOnItsFirstPhoto() {
        val photos = (1..2).map { n -> File.createTempFile("review$n", ".jpg").apply { writeBytes(ByteArray(64) { (it * n).toByte() }) } }
        runBlocking { get<ShopApi>(ShopApi::class.java).submitOrder("색이 예쁘고 발림성이 좋아요. 지속력도 오래가서 만족스럽습니다.", "p5-1", "p5", "코랄", "s2", 3, ArrayList(photos), "od1").first() }
        val main = myReviews(1)
        val pager = AppUnderTest.await { views(main.window.decorView).filterIsInstance<ViewPager2>().firstOrNull { it.id == R.id.vpPhoto && it.adapter?.itemCount == 2 } }
        assertEquals(0, pager.currentItem)
    }

    /** The write button of a writable line (u1's delivered od1) checks the line and opens the review page for it. */
    @Test
    fun theWriteButtonOfAWritableLineOpensItsReviewPage() {
        val main = myReviews(0)
        val write = AppUnderTest.await { views(main.window.decorView).firstOrNull { it.id == R.id.btnReview && it.isShown } }
        write.performClick()
        val opened = AppUnderTest.await { Shadows.shadowOf(main).nextStartedActivity }
        assertEquals(ReviewWriteActivity::class.java.name, opened.component?.className)
    }

    /** With 31 delivered lines, the writable tab's next page (scrolled to) brings the 31st after the first 30. */
    @Test
    fun theWritableTabsNextPageBringsTheLinesAfterTheFirstPage() {
        val items = StandInServer.state.orders.first { it.s("id") == "o1" }.getAsJsonArray("items")
        (2..31).forEach { n -> items.add(items[0].asJsonObject.deepCopy().apply { addProperty("id", "od$n") }) }
        val tab = get<ReviewListViewModel>(ReviewListViewModel::class.java)
        tab.loadData()
        assertEquals(30, AppUnderTest.await { tab.photos.value }.size)
        tab.loadData()
        assertEquals((1..31).map { "od$it" }, AppUnderTest.await { tab.photos.value?.takeIf { it.size > 30 } }.map { it.id })
    }

    /** The main screen with the my-reviews page (MyReviewListFragment) on top, opened on [tab] (0 = writable, 1 = written). */
    private fun myReviews(tab: Int): MainActivity {
        // The rows draw their photos with Fresco, which the app starts in RootApplication.onCreate.
        Fresco.initialize(ApplicationProvider.getApplicationContext())
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("appLoginManager", AppLoginManager(1))).create().start().postCreate(null).resume()
        val main = screen.get()
        AppUnderTest.awaitTrue { main.currentBaseFragment != null }
        main.pushFragment(MyReviewListFragment.buildNavAction(tab, false))
        AppUnderTest.awaitTrue { main.currentBaseFragment is MyReviewListFragment }
        // Shown once the page is on top, so its tabs lay their rows out.
        screen.visible()
        return main
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
}
