package app.bookmark

import app.bookmark.product.ProductListViewModel
import app.dao.BaseDao
import app.dao.BulkTransactionTask
import app.dao.DatabaseComponent
import app.di3.AppUnderTest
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

/**
 * Job 42: the bookmark tab's liked-products page, through the view model AppModules registers for
 * it (ProductListViewModel over ShopApi), against the stand-in server, signed in as u1 (who likes p2).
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
        assertEquals(listOf("p2"), viewModel.value(list).map { it.id })
    }
}
