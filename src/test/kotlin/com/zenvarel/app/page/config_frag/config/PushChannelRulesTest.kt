package com.zenvarel.app.page.config_frag.config

import account.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.SmsCertifyApi
import api.UserApi
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.model.ApiResult
import app.model.response.MyProfileData
import app.model.response.UserPushData
import app.network.api.ApiClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import market.repository.MemberRepositoryImpl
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
import org.robolectric.annotation.Config
import shop.server.StandInServer

/**
 * Settings' notification switches (job 66) through the member repository the settings view model
 * calls: POST users/push?type=X turns one channel on (deleteReview), DELETE turns it off
 * (fetchReviewReplies); "all" is the three marketing channels and leaves the night push alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushChannelRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var member: MemberRepositoryImpl

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { PreferenceStore(context) }
                single { DatabaseComponent(context) } bind AccountManager::class
            })
        }
        get<PreferenceStore>(PreferenceStore::class.java).refresh()
        get<PreferenceStore>(PreferenceStore::class.java).saveToken("token-u2")
        StandInServer.start()
        val clients = ApiClients()
        member = MemberRepositoryImpl(
            get(AccountManager::class.java),
            clients.memberRetrofit.create(UserApi::class.java),
            clients.commonRetrofit.create(SmsCertifyApi::class.java),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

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
