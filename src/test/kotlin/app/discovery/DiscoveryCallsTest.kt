package app.discovery

import app.di3.AppUnderTest
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.FileUpload
import app.model.event.EventFilterType
import app.model.response.BannersMainData
import app.model.response.CommentsListData
import app.model.response.CouponWithProductsResponse
import app.model.response.EventBodyData
import app.model.response.EventListData
import app.model.response.LandingEventData
import app.model.response.MainFeedData
import app.model.response.ProductListData
import app.model.response.StoreCategoryProductData
import app.model.response.StoreOnlyData
import kotlinx.coroutines.flow.Flow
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

/**
 * The requests the discovery view models send (jobs 13-21), made as their loaders make them (same
 * ShopApi calls and parameters) against the stand-in server, and the fields the screens read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveryCallsTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private val shop: ShopApi get() = get(ShopApi::class.java)

    private fun <T> Flow<*>.data(): T = runBlocking {
        val result = first()
        assertTrue("$result", result is ApiResult.Success<*>)
        @Suppress("UNCHECKED_CAST")
        (result as ApiResult.Success<*>).data as T
    }

    private fun page(vararg extra: Pair<String, String>) =
        hashMapOf("limit" to "30", "offset" to "0", "is-first" to "true", *extra)

    @Test
    fun singleTabButtons() {
        // job 13: the Single tab's first call.
        val single = shop.fetchSearchResult(hashMapOf("is-first" to "true")).data<StoreOnlyData>()
        assertTrue(single.toString(), single.data.buttons.orEmpty().isNotEmpty())
    }

    @Test
    fun homeTabsAndTheFeedCarryTheirBanners() {
        // job 14: a root category's tab, job 15: the feed, job 16: the banners by page type; a
        // banner's type is its link type and its link the target.
        val fashion = shop.fetchProductsByPage(1, hashMapOf("is-first" to "true")).data<StoreCategoryProductData>()
        assertEquals(listOf("CA" to "1"), fashion.categoryProducts!!.mainBanners.map { it.type to it.link })
        val feed = shop.fetchHomeData().data<MainFeedData>()
        assertTrue(feed.toString(), feed.data!!.mainBanners.isNotEmpty())
        val banners = shop.fetchBannerList(hashMapOf("type" to "beauty")).data<BannersMainData>()
        assertEquals(listOf("b1", "b2", "b6"), banners.data.mainBanners.orEmpty().map { it.id })
    }

    @Test
    fun categoryAndTagProductLists() {
        // job 17: a category's products with the list's paging keys; job 19: a tag's products
        val category = shop.cancelOrder("11", hashMapOf("device-type" to "android", "offset" to "0", "limit" to "20"))
            .data<ProductListData>()
        assertEquals(setOf("p1", "p3"), category.data.orEmpty().map { it.id }.toSet())
        val byId = shop.fetchSizeChart("t1", hashMapOf("limit" to "20", "offset" to "0")).data<ProductListData>()
        val byName = shop.fetchProductQna("데일리", hashMapOf("limit" to "20", "offset" to "0")).data<ProductListData>()
        assertEquals(byId.data.orEmpty().map { it.id }.toSet(), byName.data.orEmpty().map { it.id }.toSet())
        assertTrue(byId.data.orEmpty().isNotEmpty())
    }

    @Test
    fun curatedListsByTypeAndTag() {
        // job 18: landing lists by FileUpload.value, event lists by type and progress
        val edition = shop.uploadImage(FileUpload.EDITION, page("progress" to EventFilterType.PROGRESS.value))
            .data<LandingEventData>()
        assertTrue(edition.toString(), edition.data != null)
        val themes = shop.uploadFile(FileUpload.THEME, EventFilterType.PROGRESS, page("progress" to "progress"))
            .data<EventListData>()
        assertTrue(themes.data?.events.orEmpty().any { it.id == "e1" })
        val upcoming = shop.uploadFile(FileUpload.THEME, EventFilterType.PLAN, page("progress" to EventFilterType.PLAN.value))
            .data<EventListData>()
        assertEquals(listOf("e4"), upcoming.data?.events.orEmpty().map { it.id })
    }

    @Test
    fun eventPageAndItsComments() {
        // job 20: the event body and its tag products; job 21: the comment list
        val event = shop.fetchShippingFee("e1", hashMapOf()).data<EventBodyData>()
        assertTrue(event.toString(), event.data != null)
        val products = shop.fetchOrderList("e1", hashMapOf("offset" to "0", "limit" to "30", "event-tag" to "et1"))
            .data<ProductListData>()
        assertTrue(products.data != null)
        val comments = shop.fetchDeliveryTracking("e1", hashMapOf("limit" to "20", "offset" to "0"))
            .data<CommentsListData>()
        assertEquals(listOf("c1"), comments.data.map { it.id })
    }

    @Test
    fun onlyMembersPostCommentsAndOnlyTheirOwnAreDeleted() {
        // job 21: a guest's post is refused as an auth error; a member's is listed with is_me and
        // only its writer can delete it.
        val guest = runBlocking { shop.searchAccount("e1", "좋아요").first() }
        assertTrue("$guest", guest is ApiResult.Error)
        AppUnderTest.preferences().saveToken("token-u1")
        shop.searchAccount("e1", "좋아요").data<Any?>()
        val mine = shop.fetchDeliveryTracking("e1", hashMapOf("limit" to "20", "offset" to "0"))
            .data<CommentsListData>().data.single { it.text == "좋아요" }
        assertTrue(mine.isMe)
        val notMine = runBlocking { shop.login("e1", "c1").first() }
        assertTrue("$notMine", notMine is ApiResult.Error)
        shop.login("e1", mine.id).data<Any?>()
        val left = shop.fetchDeliveryTracking("e1", hashMapOf("limit" to "20", "offset" to "0")).data<CommentsListData>()
        assertEquals(listOf("c1"), left.data.map { it.id })
    }

    @Test
    fun aCouponsFirstPageCarriesTheCouponAndTheNextPagesOnlyProducts() {
        // job 32: CouponAvailableProductViewModel asks changeOrderStatus for the coupon with its
        // first page, then fetchRelatedProducts for each further page.
        val first = shop.changeOrderStatus("cp2", hashMapOf("limit" to "30", "offset" to "0"))
            .data<CouponWithProductsResponse>().coupon!!
        assertEquals("cp2", first.couponInfo?.id)
        assertEquals(listOf("p4", "p5"), first.products.map { it.id })
        val next = shop.fetchRelatedProducts("cp2", hashMapOf("limit" to "30", "offset" to "1")).data<ProductListData>()
        assertEquals(listOf("p5"), next.data!!.map { it.id })
    }
}
