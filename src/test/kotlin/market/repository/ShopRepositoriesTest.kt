package market.repository

import app.di3.AppUnderTest
import app.inquiry.data.OrderApi
import app.inquiry.data.ReviewApi
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.MyAlarmListData
import app.model.response.OptionListData
import app.model.response.ResponseDto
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
import seller.OldMemberNoResponse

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
        val options = (shop.fetchProductDetail("p1").first() as ApiResult.Success<*>).data as OptionListData
        assertEquals(listOf("p1-1", "p1-2", "p1-3", "p1-4"), options.data.map { it.id })
        // The sheet groups the options by their values: p1-1 is 화이트 / M.
        assertEquals(listOf("색상" to "화이트", "사이즈" to "M"), options.data.first().optionValues.map { it.key to it.value })
    }

    @Test
    fun myPageGetsTheOldMemberNumbersAndTheAlarmsLinkTypes() = runBlocking {
        AppUnderTest.preferences().saveToken("token-u1")
        val orders = get<OrderApi>(OrderApi::class.java)
        val old = (orders.fetchCheckoutInfo().first() as ApiResult.Success<*>).data as OldMemberNoResponse
        assertEquals(listOf(20417), old.data)

        val alarms = (shop.fetchSearchKeywords(hashMapOf("limit" to "30")).first() as ApiResult.Success<*>).data as MyAlarmListData
        // Each alarm's link type names the page a tap opens (the inbox's StatusCode).
        assertEquals(listOf("OD", "CB"), alarms.data.map { MyAlarmListData.DataBean.StatusCode.valueOf(it.link_type!!).name })
    }

    @Test
    fun passwordChangeAnswersTheNewTokenAndRefusesAWrongOne() = runBlocking {
        AppUnderTest.preferences().saveToken("token-u1")
        val member = get<ReviewApi>(ReviewApi::class.java)
        val changed = member.matchSecret("pass1234".toCharArray(), "newpass5678".toCharArray()).first() as ApiResult.Success<*>
        val token = (changed.data as ResponseDto).data?.token
        assertTrue(token != null && token != "token-u1")
        AppUnderTest.preferences().saveToken(token)

        val refused = member.matchSecret("wrong".toCharArray(), "other5678".toCharArray()).first() as ApiResult.Error
        assertEquals("4011", refused.code)

        // The old token is no one's now: even a call guests may make answers it as an auth error.
        AppUnderTest.preferences().saveToken("token-u1")
        assertEquals(1, (shop.fetchProductDetail("p1").first() as ApiResult.Error).type)
    }
}
