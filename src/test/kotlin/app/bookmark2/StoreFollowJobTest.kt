package app.bookmark2

import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkPagerScreen
import app.bookmark.BookmarkViewModel
import app.bookmark.product.ProductListViewModel
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.page.MainEvent2
import app.page.MainViewModel
import kotlinx.coroutines.launch
import seller.SellerEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A store followed from its button (MainViewModel) shows on the followed-stores page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreFollowJobTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun followedStores(): List<SellerEntity> {
        val vm = AppUnderTest.viewModel<BookmarkStoreViewModel>()
        vm.loadData()
        AppUnderTest.awaitTrue { vm.state.sellerList.currentList.isNotEmpty() }
        return vm.state.sellerList.currentList
    }

    private fun followed(): List<String?> = followedStores().map { it.id }

    @Test
    fun aFollowedStoreJoinsTheFollowedStores() {
        AppUnderTest.signIn("token-u1")
        assertEquals(listOf("s1"), followed())

        val main = AppUnderTest.viewModel<MainViewModel>()
        main.changeStoreBookMarks(main, SellerEntity(id = "s2", name = "뷰티샵"), null, null, false)
        AppUnderTest.awaitTrue { followed().size == 2 }
        assertEquals(setOf("s1", "s2"), followed().toSet())
        // its 80 followers and the member, counted once
        assertEquals(81, followedStores().first { it.id == "s2" }.getBookmarkCountWithSelf())
    }

    @Test
    fun noFollowedStoreShowsTheEmptyViewAndItsWayToRecommendedBrands() {
        // u2 follows no store
        AppUnderTest.signIn("token-u2")
        val main = AppUnderTest.viewModel<MainViewModel>()
        val sent = mutableListOf<MainEvent2>()
        main.viewModelScope.launch { main.mainActivityEvents.collect { sent += it } }
        OnScreen.show(StoreListScreen(OnScreen.tracker(), AppUnderTest.viewModel(), AppUnderTest.viewModel(), main))
        AppUnderTest.await { OnScreen.texts().takeIf { "좋아요한 브랜드가 없어요." in it } }
        OnScreen.tap("추천 브랜드 보러 가기")
        AppUnderTest.awaitTrue { sent == listOf(MainEvent2.TabEvent.HomeTab(1, 1)) }
    }

    /**
     * The bookmark tab's screen built again for the same view models while the main screen lives (its fragment
     * after a rotation) leaves one listener for store follows: a follow refreshes the followed stores once, not once per build.
     */
    @Test
    fun theBookmarkTabBuiltAgainListensForStoreFollowsOnce() {
        AppUnderTest.signIn("token-u1")
        val main = AppUnderTest.viewModel<MainViewModel>()
        val tab = AppUnderTest.viewModel<BookmarkViewModel>()
        val products = AppUnderTest.viewModel<ProductListViewModel>()
        val stores = AppUnderTest.viewModel<BookmarkStoreViewModel>()
        repeat(2) { BookmarkPagerScreen(OnScreen.tracker(), tab, main, products, stores) }
        AppUnderTest.idle()
        assertEquals(1, main.sellerBookmarkChanges.subscriptionCount.value)
    }
}
