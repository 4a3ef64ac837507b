package app.bookmark

import app.bookmark.product.BookmarkProductScreen
import app.bookmark.product.ProductListViewModel
import app.dao.BaseDao
import app.dao.BulkTransactionTask
import app.dao.DatabaseComponent
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.inquiry.data.ShopApi
import app.model.response.CategoryBean
import core.base.UiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.server.StandInServer

/**
 * The bookmark tab's liked-products page, through the view model AppModules registers for
 * it (ProductListViewModel over ShopApi) on its screen, against the stand-in server, signed in as u1 (who likes
 * p2 last, after 32 products no longer sold).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LikedProductsTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun thePageListsTheLikedProducts() {
        // The intro stores the category tree before a tab opens; the list's filter starts from its "전체" row.
        val categories = get<DatabaseComponent>(DatabaseComponent::class.java).helper.secondTable
        BulkTransactionTask(categories, listOf(CategoryBean(id = 1, name = "패션")), object : BaseDao.ResultCallback {
            override fun onError(message: String?) = Unit
            override fun onSuccess() = Unit
        }).call()
        val viewModel = ProductListViewModel(get(ShopApi::class.java))
        // The paged list asks for its first page as the screen does.
        viewModel.pagedSendEvent(UiState.LoadingState)
        val list = viewModel.state<app.bookmark.product.BookmarkProductState>().productApiDataList
        AppUnderTest.awaitTrue { viewModel.value(list).isNotEmpty() }
        // A page of 30, the newest like first.
        assertEquals(30, viewModel.value(list).size)
        assertEquals("p2", viewModel.value(list).first().id)

        // On the page, under the chips of all liked groups and of 패션, the list's end asks for the next page: one the
        // server refuses leaves a retry row, the retry brings the rest.
        val liked = StandInServer.state.members.first { it.get("id").asString == "u1" }.getAsJsonArray("bookmark_product_ids")
        liked.add("p404")
        OnScreen.show(BookmarkProductScreen(OnScreen.tracker(), AppUnderTest.viewModel(), AppUnderTest.viewModel(), viewModel).apply { onPageVisible() })
        AppUnderTest.awaitTrue { OnScreen.texts().containsAll(listOf("전체", "패션")) }
        OnScreen.scrollTo("다시 시도")
        liked.remove(liked.size() - 1)
        OnScreen.tap("다시 시도")
        AppUnderTest.awaitTrue { OnScreen.texts().isNotEmpty() && viewModel.value(list).size == 33 }
    }
}
