package app.review3

import app.di3.AppUnderTest
import app.di3.OnScreen
import com.zenvarel.app.page.product_compose.ProductComposeEvent
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import app.page.MainEvent
import app.page.MainEvent2
import app.page.MainViewModel
import app.product3.ProductTabType
import app.review.report.ReviewReportViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 33, 34 and 36: the product page's review tab (PhotoReviewViewModel) loads summary, photos and the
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
        assertEquals(2, state.reviewMeta.value?.total_review_count)
        assertEquals(listOf("rv1"), state.photoReview.value?.map { it.review?.id })
        // A review shows in the photo rows by its first image.
        assertEquals("https://image.example/rv1-1.png", state.photoReview.value?.single()?.imageUrl)
        assertEquals(listOf("rv2", "rv1"), state.review.value?.map { it.review?.id })
    }

    /** Job 34: a sort chosen in the tab (best rated first) reloads its reviews in that order. */
    @Test
    fun aSortChoiceReloadsTheReviewsInItsOrder() {
        val vm = reviewTab()
        val filter = vm.screenState().productFilter.value!!.apply { orderFilter.reset(); orderFilter.highScore = true }
        vm.sendEvent(ReviewEvent.Filter.ApplyProductFilter(filter))
        AppUnderTest.reloadAfterRefresh(vm)
        AppUnderTest.awaitTrue { vm.screenState().review.value?.map { it.review?.id } == listOf("rv1", "rv2") }
    }

    /** Shown as the product page's tab (a list without a load-more row), the tab loads itself and titles its tab with the count. */
    @Test
    fun theTabLoadsItselfAndGivesTheProductPageItsCount() {
        val page = AppUnderTest.viewModel<ProductComposeViewModel>("p1", "0")
        val vm = AppUnderTest.viewModel<PhotoReviewViewModel>("p1")
        OnScreen.show(ProductReviewScreen(vm, OnScreen.tracker(), page, 1))
        AppUnderTest.awaitTrue { vm.screenState().review.value != null }
        assertEquals(listOf("rv2", "rv1"), vm.screenState().review.value?.map { it.review?.id })
        AppUnderTest.awaitTrue { page.uiState.reviewTotalCount.value == 2 }
    }

    /** A review reported from the shown tab: the report's follow-up (ReviewCancel) has the product page reload the tab without it. */
    @Test
    fun aReportedReviewLeavesTheShownTabOfItsReporter() {
        AppUnderTest.signIn("token-u2")
        val page = AppUnderTest.viewModel<ProductComposeViewModel>("p1", "0")
        val vm = AppUnderTest.viewModel<PhotoReviewViewModel>("p1")
        OnScreen.show(ProductReviewScreen(vm, OnScreen.tracker(), page, 1))
        AppUnderTest.awaitTrue { vm.screenState().review.value?.size == 2 }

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

        AppUnderTest.awaitTrue { vm.screenState().review.value?.map { it.review?.id } == listOf("rv2") }
        val state = vm.screenState()
        assertEquals(1, state.reviewMeta.value?.total_review_count)
        assertEquals(0, state.reviewMeta.value?.photo_review_count)
    }
}
