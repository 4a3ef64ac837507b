package app.review3

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.di3.AppUnderTest
import app.di3.OnScreen
import com.zenvarel.app.page.product_compose.ProductComposeEvent
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import app.page.MainEvent
import app.photoreview.PhotoReviewDetailViewModel
import app.photoreview.RequestPhotoReviewsJob
import app.photoreview.ReviewUiEvent
import app.page.MainEvent2
import app.page.MainViewModel
import app.product3.ProductTabType
import app.review.report.ReviewReportViewModel
import com.zenvarel.app.page.product_compose.pager.review.list.ProductReviewListFragment
import com.zenvarel.app.page.product_compose.pager.review.photo_review.ProductPhotoReviewImagesFragment
import com.jaygoo.widget.RangeSeekBar
import com.zenvarel.R
import reviewfilter.ReviewFilterBottomDialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.server.StandInServer
import shop.server.s

/**
 * The product page's review tab (PhotoReviewViewModel) loads summary, photos and the
 * first reviews, sorted as chosen; a review reported from the report dialog (ReviewReportViewModel) leaves the tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewTabJobTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    /** The review tab of p1 as its screen loads it, stage by stage. */
    private fun reviewTab(): PhotoReviewViewModel {
        val vm = AppUnderTest.viewModel<PhotoReviewViewModel>("p1")
        val state = vm.screenState()
        vm.loadData()
        AppUnderTest.await { state.reviewMeta.value }
        vm.loadData()
        AppUnderTest.await { state.photoReview.value }
        vm.loadData()
        AppUnderTest.await { state.review.value }
        return vm
    }

    @Test
    fun theReviewTabShowsTheSummaryPhotosAndFirstReviews() {
        val state = reviewTab().screenState()
        assertEquals(6, state.reviewMeta.value?.total_review_count)
        assertEquals(listOf("rv1", "rv4", "rv5", "rv6"), state.photoReview.value?.map { it.review?.id })
        // A review shows in the photo rows by its first image.
        assertEquals("https://image.example/rv1-1.png", state.photoReview.value?.first()?.imageUrl)
        assertEquals(listOf("rv2", "rv1", "rv4", "rv5", "rv6"), state.review.value?.map { it.review?.id })
    }

    /** Member u1 likes rv1, the first photo review, not rv4: a like on rv4's detail page likes rv4. */
    @Test
    fun aLikeOnThePhotoReviewDetailActsOnTheShownReviewNotTheFirst() {
        AppUnderTest.signIn("token-u1")
        val photos = reviewTab().screenState().photoReview.value!!
        assertEquals(listOf(true, false), photos.take(2).map { it.review?.isLiked })
        val detail = AppUnderTest.viewModel<PhotoReviewDetailViewModel>()
        detail.sendState(detail.viewState.photoReviews) { photos }
        detail.sendState(detail.viewState.currentIndex) { 1 }
        detail.sendEvent(ReviewUiEvent.ReviewClickEvent.ReviewLikeButton(false, 1))
        AppUnderTest.awaitTrue { detail.value(detail.viewState.focusReviewLiked) }
    }

    /** Past a full page holding a review its member reported (rv1, left out), the detail's next page starts after the 30 fetched. */
    @Test
    fun thePhotoReviewDetailsNextPageStartsAfterTheReviewsFetchedNotTheReviewsShown() {
        val reviews = StandInServer.state.data.getAsJsonArray("reviews")
        val rv4 = StandInServer.state.reviews.first { it.s("id") == "rv4" }
        repeat(40) { reviews.add(rv4.deepCopy().apply { addProperty("id", "x$it"); addProperty("created_time", 1700000000L - it) }) }
        AppUnderTest.signIn("token-u2")
        val report = AppUnderTest.viewModel<ReviewReportViewModel>().apply { productId = "p1"; reviewId = "rv1"; isPhotoReview = true }
        val reasons = AppUnderTest.await { report.reasons.value }
        report.viewModelScope.launch { report.postItemsReport(reasons.first().id!!) }
        AppUnderTest.awaitTrue { report.submitSuccess.value == true }

        val detail = AppUnderTest.viewModel<PhotoReviewDetailViewModel>()
        val paging = detail.viewModelScope.launch { repeat(2) { RequestPhotoReviewsJob(detail, "p1").run() } }
        AppUnderTest.awaitTrue { paging.isCompleted }
        val shown = detail.value(detail.viewState.photoReviews).map { it.review?.id }
        assertEquals(44, shown.size)
        assertEquals(shown.distinct(), shown)
    }

    /** A sort chosen in the tab (best rated first) reloads its reviews in that order. */
    @Test
    fun aSortChoiceReloadsTheReviewsInItsOrder() {
        val vm = reviewTab()
        val filter = vm.screenState().productFilter.value!!.apply { orderFilter.reset(); orderFilter.highScore = true }
        vm.sendEvent(ReviewEvent.Filter.ApplyProductFilter(filter))
        AppUnderTest.reloadAfterRefresh(vm)
        AppUnderTest.awaitTrue { vm.screenState().review.value?.map { it.review?.id } == listOf("rv1", "rv4", "rv7", "rv2", "rv5") }
    }

    /** Shown as the product page's tab (a list without a load-more row), the tab loads itself and titles its tab with the count. */
    @Test
    fun theTabLoadsItselfAndGivesTheProductPageItsCount() {
        val page = AppUnderTest.viewModel<ProductComposeViewModel>("p1", "0")
        val vm = AppUnderTest.viewModel<PhotoReviewViewModel>("p1")
        OnScreen.show(ProductReviewScreen(vm, OnScreen.tracker(), page, 1))
        AppUnderTest.awaitTrue { vm.screenState().review.value != null }
        assertEquals(listOf("rv2", "rv1", "rv4", "rv5", "rv6"), vm.screenState().review.value?.map { it.review?.id })
        AppUnderTest.awaitTrue { page.uiState.reviewTotalCount.value == 6 }
    }

    /** Past five reviews the tab's 더 보기 opens the full list; at five photo reviews the last photo tile opens the photos. */
    @Test
    fun moreOpensTheFullListAndTheLastPhotoTileThePhotoList() {
        val main = AppUnderTest.mainScreen()
        val vm = AppUnderTest.viewModel<PhotoReviewViewModel>("p1")
        OnScreen.show(ProductReviewScreen(vm, OnScreen.tracker(), AppUnderTest.viewModel<ProductComposeViewModel>("p1", "0"), 1))
        OnScreen.scrollTo("더 보기")
        OnScreen.tap("더 보기")
        AppUnderTest.awaitTrue { main.currentBaseFragment is ProductReviewListFragment }
        OnScreen.scrollTo("포토 리뷰 모아보기")
        OnScreen.tapOverlay()
        AppUnderTest.awaitTrue { main.currentBaseFragment is ProductPhotoReviewImagesFragment }
    }

    /** A review reported from the shown tab: the report's follow-up (ReviewCancel) has the product page reload the tab without it. */
    @Test
    fun aReportedReviewLeavesTheShownTabOfItsReporter() {
        AppUnderTest.signIn("token-u2")
        val page = AppUnderTest.viewModel<ProductComposeViewModel>("p1", "0")
        val vm = AppUnderTest.viewModel<PhotoReviewViewModel>("p1")
        OnScreen.show(ProductReviewScreen(vm, OnScreen.tracker(), page, 1))
        AppUnderTest.awaitTrue { vm.screenState().review.value?.size == 5 }

        val report = AppUnderTest.viewModel<ReviewReportViewModel>()
        report.productId = "p1"
        report.reviewId = "rv1"
        report.isPhotoReview = true
        val reasons = AppUnderTest.await { report.reasons.value }
        report.viewModelScope.launch { report.postItemsReport(reasons.first().id!!) }
        AppUnderTest.awaitTrue { report.submitSuccess.value == true }
        val main = AppUnderTest.viewModel<MainViewModel>()
        val mainEvents = AppUnderTest.collect(page, main.eventFlow)
        main.sendMainActivityEvent(MainEvent2.ReviewEvent.ReviewCancel)
        AppUnderTest.awaitTrue { MainEvent.ActionEvent.RefreshEvent in mainEvents }
        // As the product page's fragment hands a review refresh to its tabs.
        page.sendEvent(ProductComposeEvent.RefreshEvent(ProductTabType.REVIEW))

        AppUnderTest.awaitTrue { vm.screenState().review.value?.map { it.review?.id } == listOf("rv2", "rv4", "rv5", "rv6", "rv7") }
        val state = vm.screenState()
        assertEquals(5, state.reviewMeta.value?.total_review_count)
        assertEquals(4, state.reviewMeta.value?.photo_review_count)
    }

    /**
     * The tab's filter sheet (sizes, wearing sensation and the height bar, steps 0..16 from 120 to 200 cm), opened as
     * FilterEventHandler opens it: the height label reads the range the bar shows, on opening and while a thumb is dragged.
     */
    @Test
    fun theFilterSheetsHeightLabelReadsTheRangeTheBarShows() {
        val main = AppUnderTest.mainScreen()
        ReviewFilterBottomDialogFragment().apply {
            arguments = bundleOf("requestKey" to "reviewFilter", "isFullHeight" to true, "productId" to "p1")
        }.show(main.supportFragmentManager, "reviewFilter")
        val sheet = AppUnderTest.await { (main.supportFragmentManager.findFragmentByTag("reviewFilter") as? ReviewFilterBottomDialogFragment)?.view }
        val bar = AppUnderTest.await {
            sheet.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            sheet.layout(0, 0, 320, 1200)
            sheet.findViewById<RangeSeekBar>(R.id.rangeBar)?.takeIf { it.width > 0 }
        }
        val label = sheet.findViewById<TextView>(R.id.tvSelectHeight)
        assertEquals("전체", label.text.toString())
        assertEquals(0f to 16f, bar.getLeftSeekBar()!!.value to bar.getRightSeekBar()!!.value)

        // The right thumb dragged from step 16 to step 8 (the bar's thumbs sit a quarter of its height in from each end).
        val inset = bar.height / 4f
        val x = { step: Float -> inset + (bar.width - 2 * inset) * step / 16f }
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x(16f), bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x(8f), bar.height / 2f, 0))
        assertEquals("120~160cm", label.text.toString())
        assertEquals(0f to 8f, bar.getLeftSeekBar()!!.value to bar.getRightSeekBar()!!.value)
    }
}
