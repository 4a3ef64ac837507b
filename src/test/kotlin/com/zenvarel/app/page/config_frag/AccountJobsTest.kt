package com.zenvarel.app.page.config_frag

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.dao.PreferenceStore
import app.di3.AppModules
import app.model.maintenance.MaintenanceInfo
import app.password.ProfileEditViewModel
import com.zenvarel.R
import com.zenvarel.app.page.config_frag.LinkSnsAccountFragment.SnsProvider
import com.zenvarel.app.page.config_frag.config.ConfigItem
import com.zenvarel.app.page.config_frag.config.ConfigListAction
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.AlarmType
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import core.base.BaseApplicationRef
import core.base.DeliveryEffectMarker
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shop.server.StandInServer
import state.ConfigListState

/**
 * Settings (job 66), SNS links (job 68) and member info (job 67) through the view models AppModules
 * builds, over the stand-in server. u1 has a Kakao link and phone 01012345678; u2 has every push off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountJobsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var preferences: PreferenceStore

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            // The test application is not RootApplication: the settings read the context through this.
            modules(AppModules + module { single<BaseApplicationRef> { PlainApplication(context as Application) } })
        }
        preferences = GlobalContext.get().get()
        preferences.refresh()
        StandInServer.stop()
        StandInServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

    private inline fun <reified T : Any> viewModel(): T = GlobalContext.get().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "no answer in 10 s" }
            Thread.sleep(20)
        }
    }

    private fun ConfigListViewModel.effects(): MutableList<DeliveryEffectMarker> {
        val effects = mutableListOf<DeliveryEffectMarker>()
        viewModelScope.launch { effect<DeliveryEffectMarker>().collect { effects += it } }
        idle()
        return effects
    }

    @Test
    fun settingsSwitchTurnsAChannelOnAndOffAndKeepsIt() {
        preferences.saveToken("token-u2")
        val viewModel = viewModel<ConfigListViewModel>()
        val state = viewModel.state<ConfigListState>()
        val effects = viewModel.effects()

        viewModel.sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(AlarmType.POST_MARKETING_PUSH, PushType.APP))
        await { viewModel.value(state.appPush).takeIf { it } }
        assertTrue(viewModel.value(state.marketingPush))
        assertFalse(viewModel.value(state.smsPush))
        assertTrue(preferences.preferences.getBoolean("is_push_marketing_app_push", false))
        val toast = await { effects.filterIsInstance<ConfigItem.TrackerItem.PushToast>().firstOrNull() }
        assertEquals(R.string.setting_push_marketing_app_on, toast.textResource)

        // The same switch, now on, turns the channel off on the server.
        viewModel.sendEvent(ConfigListAction.PushAction.OptionAction.AppPushMarketingToggle)
        await { viewModel.value(state.appPush).takeIf { !it } }
        assertFalse(viewModel.value(state.marketingPush))
        assertEquals(2, preferences.preferences.getInt("is_push_marketing_event", 0))
        assertEquals(R.string.setting_push_marketing_app_off, await { effects.filterIsInstance<ConfigItem.TrackerItem.PushToast>().getOrNull(1) }.textResource)
    }

    @Test
    fun aSwitchThatIsOffAsksTheScreenFirstAndAllOffNamesTheNightPush() {
        preferences.saveToken("token-u2")
        val viewModel = viewModel<ConfigListViewModel>()
        val state = viewModel.state<ConfigListState>()
        val effects = viewModel.effects()

        // Off switches go to the screen (system notification settings, consent sheet), not the server.
        viewModel.sendEvent(ConfigListAction.PushAction.OptionAction.AppPushMarketingToggle)
        viewModel.sendEvent(ConfigListAction.PushAction.OptionAction.EventAndMarketingToggle)
        await { effects.takeIf { it.size == 2 } }
        assertEquals(listOf(ConfigItem.OptionGroup.ToggleGroup.ToggleOn, ConfigItem.OptionGroup.ToggleGroup.ToggleDefault), effects.toList())

        // Night push while marketing is off announces both; turning everything off then says night is off too.
        viewModel.sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(AlarmType.POST_NIGHT_PUSH, PushType.NIGHT))
        await { viewModel.value(state.nightPush).takeIf { it } }
        viewModel.sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(AlarmType.POST_MARKETING_PUSH, PushType.ALL))
        await { viewModel.value(state.emailPush).takeIf { it } }
        viewModel.sendEvent(ConfigListAction.PushAction.OptionAction.EventAndMarketingToggle)
        await { viewModel.value(state.marketingPush).takeIf { !it } }
        val toasts = await { effects.filterIsInstance<ConfigItem.TrackerItem.PushToast>().takeIf { it.size == 3 } }
        assertEquals(
            listOf(R.string.setting_push_night_on_marketing_on, R.string.setting_push_marketing_on, R.string.setting_push_night_off_marketing_off),
            toasts.map { it.textResource },
        )
        // "all" leaves the night push as it was.
        assertTrue(viewModel.value(state.nightPush))
    }

    @Test
    fun snsAccountIsListedUnderItsProviderAndUnlinked() {
        preferences.saveToken("token-u1")
        val viewModel = viewModel<LinkSnsAccountViewModel>()
        viewModel.loadUsersSnsAccount()
        val accounts = await { viewModel.accountsLiveData.value }
        // The screen finds each provider's account by its code, as its unlink handler does.
        val kakao = accounts.data.firstOrNull { it.type?.id == SnsProvider.KAKAO.code }
        assertNotNull(kakao)

        viewModel.viewModelScope.launch { PutSnsAccountOffJob(SnsProvider.KAKAO, viewModel, kakao!!).run() }
        assertEquals(SnsProvider.KAKAO, await { viewModel.unlinkResult.value })
        viewModel.accountsLiveData.value = null
        viewModel.loadUsersSnsAccount()
        assertTrue(await { viewModel.accountsLiveData.value }.data.isEmpty())
    }

    @Test
    fun memberInfoEditCertifiesANewNumberAndSavesIt() {
        preferences.saveToken("token-u1")
        val viewModel = viewModel<ProfileEditViewModel>()
        viewModel.getUserSelfResult.observeForever {}
        viewModel.requestCertifyInfoResult.observeForever {}
        viewModel.validPhoneNumberResult.observeForever {}

        viewModel.getUserSelf()
        assertEquals("01012345678", await { viewModel.getUserSelfResult.value }.data.mobile)

        viewModel.requestCertifyInfo("01055556666")
        assertFalse(await { viewModel.requestCertifyInfoResult.value }.data!!.isExist)
        viewModel.validateSmsCode("010-5555-6666", "123456")
        val certificationId = await { viewModel.validPhoneNumberResult.value?.data?.verificationId }

        viewModel.postUserMobileModify("김쇼핑", "shopper@shop.example", "01055556666", "2", certificationId)
        assertEquals(null, await { viewModel.validateSmsCodeResult.value }.data.couponPopup)
        assertEquals("김쇼핑", preferences.preferences.getString(" user_nickname", null))

        viewModel.userSelfLiveData.value = null
        viewModel.getUserSelf()
        assertEquals("01055556666", await { viewModel.getUserSelfResult.value?.data?.mobile?.takeIf { it != "01012345678" } })
    }

    private class PlainApplication(private val application: Application) : BaseApplicationRef {
        override val currentActivity: AppCompatActivity? = null
        override fun setCurrentActivity(activity: AppCompatActivity?) {}
        override fun getRootApplication(): Application = application
        override fun showMaintenance(info: MaintenanceInfo) {}
        override fun logout(redirectOnLogout: String?) {}
    }
}
