package app.pointlist

import app.di3.AppUnderTest
import app.inquiry.data.ShopApi
import app.model.ApiResult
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
 * Coupon codes through the repository their view model calls (ShopApi.fetchFaq = POST
 * coupons/download {code}): a good code is taken once, a used one is 6005, an unknown one 404.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CodeRedeemRulesTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u2")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun couponCodeIsTakenOnceAndAWrongOneIsRefused() = runBlocking {
        val shop = get<ShopApi>(ShopApi::class.java)
        assertTrue(shop.fetchFaq("WELCOME2000").first() is ApiResult.Success<*>)
        assertEquals("6005", (shop.fetchFaq("WELCOME2000").first() as ApiResult.Error).code)
        assertEquals("404", (shop.fetchFaq("WRONG").first() as ApiResult.Error).code)
    }
}
