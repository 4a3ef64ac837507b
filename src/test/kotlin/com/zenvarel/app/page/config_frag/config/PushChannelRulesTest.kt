package com.zenvarel.app.page.config_frag.config

import app.di3.AppUnderTest
import app.inquiry.data.ReviewApi
import app.model.ApiResult
import app.model.response.MyProfileData
import app.model.response.UserPushData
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

/**
 * Settings' notification switches (job 66) through the member repository the settings view model
 * calls: POST users/push?type=X turns one channel on (deleteReview), DELETE turns it off
 * (fetchReviewReplies); "all" is the three marketing channels and leaves the night push alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushChannelRulesTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u2")

    @After
    fun tearDown() = AppUnderTest.stop()

    private val member: ReviewApi get() = get(ReviewApi::class.java)

    /** app, sms, email, night as the answer's push block has them. */
    private fun flags(result: Any?): List<Boolean> {
        val push = ((result as ApiResult.Success<*>).data as UserPushData).data.push!!
        return listOf(push.isMarketing, push.isMarketingSms, push.isMarketingEmail, push.isNight)
    }

    @Test
    fun eachChannelSwitchesAloneAndAllLeavesTheNightPush() = runBlocking {
        assertEquals(listOf(false, true, false, false), flags(member.deleteReview("sms").first()))
        assertEquals(listOf(false, true, false, true), flags(member.deleteReview("new_night").first()))
        assertEquals(listOf(true, true, true, true), flags(member.deleteReview("all").first()))
        assertEquals(listOf(false, false, false, true), flags(member.fetchReviewReplies("all").first()))

        val self = (member.fetchReviewCount().first() as ApiResult.Success<*>).data as MyProfileData
        assertEquals(true, self.data?.push?.isNight)
        assertEquals(false, self.data?.push?.isMarketingSms)
    }
}
