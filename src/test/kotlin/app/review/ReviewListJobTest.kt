/*
 * Loads p1's reviews in ReviewListItemViewModel stage by stage: each loadData fills the next
 * stage, first images, then the summary, then the reviews. Setting tabType to 2 and calling
 * initialData restarts the stages, so one loadData lists only reviews with photos.
 */
package app.review

import app.di3.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The all-reviews list (ReviewListItemViewModel), whole and photo-only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewListJobTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun theListLoadsPhotosSummaryAndReviewsAndThePhotoTabKeepsThoseWithPhotos() {
        val vm = AppUnderTest.viewModel<ReviewListItemViewModel>()
        vm.productId = "p1"
        vm.loadData()
        // The first stage only fills imagesLiveData, so the next loadData is needed for the
        // summary.
        AppUnderTest.await { vm.imagesLiveData.value }
        vm.loadData()
        assertEquals(6, AppUnderTest.await { vm.metaDataLiveData.value }.data?.total_review_count)
        vm.loadData()
        assertEquals(listOf("rv2", "rv1", "rv4", "rv5", "rv6", "rv7"), AppUnderTest.await { vm.reviewsLiveData.value }.map { it.id })

        // Photo-only tab: initialData resets the loading, and rv2, which has no photos, drops out.
        vm.tabType = 2
        vm.initialData()
        vm.loadData()
        assertEquals(listOf("rv1", "rv4", "rv5", "rv6", "rv7"), AppUnderTest.await { vm.reviewsLiveData.value }.map { it.id })
    }
}
