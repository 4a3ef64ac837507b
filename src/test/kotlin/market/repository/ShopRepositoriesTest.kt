package market.repository

import app.di3.AppUnderTest
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.CommentsListData
import app.model.response.OptionListData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ShopApiClient and the member repository as the screens call them, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopRepositoriesTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private val shop: ShopApi get() = get(ShopApi::class.java)

    @Test
    fun productOptionsArriveForTheOptionSheet() = runBlocking {
        val options = (shop.fetchProductOptions("p1").first() as ApiResult.Success<*>).data as OptionListData
        assertEquals(listOf("p1-1", "p1-2", "p1-3", "p1-4"), options.data.map { it.id })
        // The sheet groups the options by their values: p1-1 is 화이트 / M.
        assertEquals(listOf("색상" to "화이트", "사이즈" to "M"), options.data.first().optionValues.map { it.key to it.value })
    }

    /** A member's comment keeps its own "[]": only empty arrays and objects of the JSON become null. */
    @Test
    fun aCommentWithBracketsArrivesAsWritten() = runBlocking {
        AppUnderTest.signIn("token-u1")
        shop.searchAccount("e1", "사진 대신 빈 칸 [] 만 보여요").first()
        val comments = (shop.fetchDeliveryTracking("e1", hashMapOf("limit" to "0")).first() as ApiResult.Success<*>).data as CommentsListData
        assertEquals("사진 대신 빈 칸 [] 만 보여요", comments.data.first().text)
    }
}
