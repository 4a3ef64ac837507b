/*
 * Checks MainViewModel's likes against the local bookmark table reached through DatabaseComponent.
 * The product test collects productBookmarkStateFlowShared into a list, calls
 * changeProductBookmark, and checks the table right away, then waits for the emitted changes. An
 * unknown product ends with a false emission and no local entry, while the earlier like stays. The
 * review test toggles rv2 with reportReview and waits on reviewDeleteState before reading the
 * table.
 */
package app.page

import app.dao.DatabaseComponent
import app.di3.AppUnderTest
import com.zenvarel.app.base.database.table.BookMarkDataTable.BookMarkType
import com.zenvarel.app.base.database.table.ProductDataTable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Likes through MainViewModel: a product's heart is kept locally at once and rolled back on an
 * error; a review's like is kept once the server takes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LikesJobTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u2")

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Reads the product bookmark for id from the first table of the database helper.
     */
    private fun liked(id: String) =
        get<DatabaseComponent>(DatabaseComponent::class.java).helper.firstTable.isBookMarked(id, false, BookMarkType.PRODUCT)

    private fun product(id: String) = ProductDataTable().apply { setId(id) }

    @Test
    fun aLikeIsKeptAndAFailedOneIsRolledBack() {
        val vm = AppUnderTest.viewModel<MainViewModel>()
        val changes = mutableListOf<Pair<String, Boolean>>()
        // The collector starts before any change, so the list sees emissions from the first call
        // on.
        vm.viewModelScope.launch { vm.productBookmarkStateFlowShared.collect { changes += it } }

        vm.changeProductBookmark(false, product("p1"), null)
        // Checked without waiting: the local entry for p1 is already written when the call
        // returns.
        assertTrue(liked("p1"))
        AppUnderTest.awaitTrue { changes.isNotEmpty() }

        // An unknown product: the server refuses, the heart goes back.
        vm.changeProductBookmark(false, product("p404"), null)
        // Waits until the last emission reports p404 as not liked.
        AppUnderTest.awaitTrue { changes.lastOrNull() == ("p404" to false) }
        assertFalse(liked("p404"))
        assertTrue(liked("p1"))
        // The first emission recorded is p1 liked.
        assertEquals("p1" to true, changes.first())
    }

    @Test
    fun aReviewLikeIsKeptOnceTheServerTakesItAndCanBeTakenBack() {
        val vm = AppUnderTest.viewModel<MainViewModel>()
        // With false the review is liked, and the call that follows with true takes the like back.
        vm.reportReview(vm, "rv2", false, null, "u2", null)
        AppUnderTest.awaitTrue { vm.reviewDeleteState.value == ("rv2" to true) }
        assertTrue(get<DatabaseComponent>(DatabaseComponent::class.java).helper.firstTable.isBookMarked("rv2", false, BookMarkType.REVIEW))

        vm.reportReview(vm, "rv2", true, null, "u2", null)
        AppUnderTest.awaitTrue { vm.reviewDeleteState.value == ("rv2" to false) }
        assertFalse(get<DatabaseComponent>(DatabaseComponent::class.java).helper.firstTable.isBookMarked("rv2", true, BookMarkType.REVIEW))
    }
}
