package app.review3

import app.di3.AppUnderTest
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.ProductsReviewsListData
import app.model.response.ReviewReportReasonsData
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
 * A product's review likes and reports as the photo review sheet and the report dialog send them
 * (jobs 35, 36), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductReviewsTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private val shop: ShopApi get() = get(ShopApi::class.java)

    private suspend fun <T> success(call: kotlinx.coroutines.flow.Flow<*>): T {
        val result = call.first()
        assertTrue(result.toString(), result is ApiResult.Success<*>)
        @Suppress("UNCHECKED_CAST")
        return (result as ApiResult.Success<*>).data as T
    }

    private suspend fun reviewIds(): List<String> {
        val params = hashMapOf("tab-type" to "total", "limit" to "30", "offset" to "0")
        return success<ProductsReviewsListData>(shop.fetchOrderDetail("p1", params)).data.map { it.id }
    }

    @Test
    fun likesAreKeptOnceAndAReportIsTaken() = runBlocking {
        AppUnderTest.preferences().saveToken("token-u1")

        // rv1 is liked by u1 already: liking again answers 1003, which the like keeps as liked.
        val again = shop.fetchBrandDetail("rv1").first() as ApiResult.Error
        assertEquals("1003", again.code)
        assertTrue(shop.deleteRecentSearch("rv1").first() is ApiResult.Success<*>)
        assertTrue(shop.fetchBrandDetail("rv1").first() is ApiResult.Success<*>)

        val reasons = success<ReviewReportReasonsData>(shop.fetchTermsList()).data
        assertEquals(listOf("r1", "r2", "r3"), reasons.map { it.id })
        assertTrue(shop.saveRecentSearch("rv1", "r1", "review").first() is ApiResult.Success<*>)
        // The server keeps listing it; the reporter's app hides it (ReviewTabJobTest).
        assertEquals(listOf("rv2", "rv1"), reviewIds())
    }
}
