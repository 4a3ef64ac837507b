package app.bookmark

import account.AccountManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.OrderApi
import api.ProductApi
import api.ProductInquiryApi
import api.ReferralApi
import api.RetryPolicy
import api.ReviewApi
import app.bookmark.product.ProductListViewModel
import app.dao.BaseDao
import app.dao.BulkTransactionTask
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.model.response.CategoryBean
import app.network.api.ApiClients
import core.base.UiState
import market.repository.ShopApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shop.server.StandInServer

/**
 * Job 42: the bookmark tab's liked-products page, through the view model AppModules registers for
 * it (ProductListViewModel over ShopApi), against the stand-in server, signed in as u1 (who likes p2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LikedProductsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var shop: ShopApiClient

    @Before
    fun setUp() {
        stopKoin()
        startKoin {
            modules(module {
                single { PreferenceStore(context) }
                single { DatabaseComponent(context) } bind AccountManager::class
            })
        }
        get<PreferenceStore>(PreferenceStore::class.java).run { refresh(); saveToken("token-u1") }
        StandInServer.stop()
        StandInServer.start()
        val clients = ApiClients()
        shop = ShopApiClient(
            clients.memberRetrofit.create(ReferralApi::class.java),
            clients.commerceRetrofit.create(ProductApi::class.java),
            clients.storeRetrofit.create(ProductInquiryApi::class.java),
            clients.recommendRetrofit.create(RetryPolicy::class.java),
            clients.storeRetrofitV2.create(ReviewApi::class.java),
            clients.storeRetrofit.create(OrderApi::class.java),
            get(AccountManager::class.java),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

    @Test
    fun thePageListsTheLikedProducts() {
        // The intro stores the category tree before a tab opens; the list's filter starts from its "전체" row.
        val categories = get<DatabaseComponent>(DatabaseComponent::class.java).helper.secondTable
        BulkTransactionTask(categories, listOf(CategoryBean(id = 1, name = "패션")), object : BaseDao.ResultCallback {
            override fun onError(message: String?) = Unit
            override fun onSuccess() = Unit
        }).call()
        val viewModel = ProductListViewModel(shop)
        // The paged list asks for its first page as the screen does.
        viewModel.pagedSendEvent(UiState.LoadingState)
        val list = viewModel.state<app.bookmark.product.BookmarkProductState>().productApiDataList
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.value(list).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("p2"), viewModel.value(list).map { it.id })
    }
}
