package app.pointlist

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.PointAllData
import app.model.response.PointCallBackData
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
 * Point codes (job 64) and coupon codes (job 63) through the repositories their view models call
 * (OrderApi.setDefaultAddress = POST coupons/point, ShopApi.fetchFaq = POST coupons/download {code}):
 * a good code is taken once, a used one is 6005, an unknown one 404, and a point shows in the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CodeRedeemRulesTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u2")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun pointCodeIsTakenOnceAndShowsInTheHistory() = runBlocking {
        val points = get<OrderApi>(OrderApi::class.java)
        val taken = points.setDefaultAddress("POINT1000").first() as ApiResult.Success<*>
        assertEquals("1000", (taken.data as PointCallBackData).data.point?.price)
        assertEquals("6005", (points.setDefaultAddress("point1000").first() as ApiResult.Error).code)
        assertEquals("404", (points.setDefaultAddress("NOPE").first() as ApiResult.Error).code)

        val history = points.fetchOrderCount(hashMapOf("limit" to "30")).first() as ApiResult.Success<*>
        val entries = (history.data as PointAllData).data.points.orEmpty()
        assertTrue(entries.any { it.point == 1000 && it.text == "이벤트 적립금" })
    }

    @Test
    fun couponCodeIsTakenOnceAndAWrongOneIsRefused() = runBlocking {
        val shop = get<ShopApi>(ShopApi::class.java)
        assertTrue(shop.fetchFaq("WELCOME2000").first() is ApiResult.Success<*>)
        assertEquals("6005", (shop.fetchFaq("WELCOME2000").first() as ApiResult.Error).code)
        assertEquals("404", (shop.fetchFaq("WRONG").first() as ApiResult.Error).code)
    }
}
