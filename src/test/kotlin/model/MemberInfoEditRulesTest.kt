package model

import app.di3.AppUnderTest
import app.inquiry.data.ReviewApi
import app.model.ApiResult
import app.model.response.MemberInfoResponse
import app.model.response.MyProfileData
import app.model.response.ProfileModifyData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules of the member-info edit as the screen reads them: a number that belongs to another
 * account is refused, the member's own number is not a change (4024), and an email change is saved by
 * the modify request. Member repository over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemberInfoEditRulesTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    private val member: ReviewApi get() = get(ReviewApi::class.java)

    private suspend fun check(phone: String): ApiResult<*> =
        member.fetchFilteredReviews(phone, null, false, "modify", HashMap()).first() as ApiResult<*>

    @Test
    fun anotherMembersNumberIsRefusedAndOwnNumberIsNoChange() = runBlocking {
        val own = "01012345678"
        val taken = check("010-9876-5432") as ApiResult.Success<*>
        val takenView = CertifyResponse.of(taken.data as MemberInfoResponse, own).data!!
        assertTrue(takenView.isExist)
        assertFalse(takenView.isSameMember)

        val fresh = CertifyResponse.of((check("01055556666") as ApiResult.Success<*>).data as MemberInfoResponse, own).data!!
        assertFalse(fresh.isExist)
        assertTrue(fresh.withdrawal.canRejoin)

        assertEquals("4024", (check(own) as ApiResult.Error).code)
    }

    @Test
    fun emailChangeIsSavedWithoutACoupon() = runBlocking {
        val modified = member.reportReview("김쇼핑", "new@shop.example", "01012345678", "", "", null, false)
            .first() as ApiResult.Success<*>
        // The stand-in's completed phrase has no body: the screen shows "회원정보를 수정했어요." and no coupon popup.
        assertNull(ModifyResponse.of(modified.data as ProfileModifyData).data.couponPopup)
        val self = member.fetchReviewCount().first() as ApiResult.Success<*>
        assertEquals("new@shop.example", UserSelfResponse.of(self.data as MyProfileData).data.email)

        val refused = member.reportReview("김쇼핑", "not-an-email", "01012345678", "", "", null, false).first() as ApiResult.Error
        assertEquals("400", refused.code)
    }
}
