/*
 * Drives the settings, SNS link, profile edit and password view models, taken from Koin, against
 * StandInServer, which AppUnderTest.start brings up before each test. Each test signs in by
 * storing a member's token, sends events or calls view-model methods, then polls with
 * AppUnderTest.await. It asserts on LiveData, on state, on collected effects, on PreferenceStore
 * values or on the server's member records. Effect collectors are launched in the view model's own
 * scope before any event is sent, so no effect is missed. Where a LiveData or errorState already
 * holds an earlier value, the test clears it or filters it out with takeIf so that the await waits
 * for the new one.
 */
package com.zenvarel.app.page.config_frag

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.di3.AppUnderTest
import app.password.PasswordEffect
import app.social.SocialPerson
import app.password.PasswordEvent
import app.password.PasswordViewModel
import app.password.ProfileEditViewModel
import app.model.response.SnsAccountData
import com.zenvarel.R
import com.zenvarel.app.page.config_frag.LinkSnsAccountFragment.SnsProvider
import com.zenvarel.app.page.config_frag.config.ConfigItem
import com.zenvarel.app.page.config_frag.config.ConfigListAction
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.AlarmType
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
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
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.server.StandInServer
import state.ConfigListState

/**
 * Settings, SNS links, member info and a first password through the view models AppModules
 * builds, over the stand-in server. u1 has a Kakao link and phone 01012345678; u2 has every push off; u3 has only Kakao.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountJobsTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private val preferences get() = AppUnderTest.preferences()

    private inline fun <reified T : Any> viewModel(): T = GlobalContext.get().get()

    /**
     * Collection starts, and one idle lets the collector subscribe, before the caller sends
     * anything. The list it returns keeps growing as effects arrive, so callers await a given size
     * or element.
     */
    private fun ConfigListViewModel.effects(): MutableList<DeliveryEffectMarker> {
        val effects = mutableListOf<DeliveryEffectMarker>()
        viewModelScope.launch { effect<DeliveryEffectMarker>().collect { effects += it } }
        AppUnderTest.idle()
        return effects
    }

    @Test
    fun settingsSwitchTurnsAChannelOnAndOffAndKeepsIt() {
        // u2 starts with every push off, so the first action turns marketing app push on from
        // all-off.
        preferences.saveToken("token-u2")
        val viewModel = viewModel<ConfigListViewModel>()
        val state = viewModel.state<ConfigListState>()
        val effects = viewModel.effects()

        // Turning on marketing app push also sets marketingPush but leaves SMS off, and stores the
        // app flag in preferences.
        viewModel.sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(AlarmType.POST_MARKETING_PUSH, PushType.APP))
        AppUnderTest.await { viewModel.value(state.appPush).takeIf { it } }
        assertTrue(viewModel.value(state.marketingPush))
        assertFalse(viewModel.value(state.smsPush))
        assertTrue(preferences.preferences.getBoolean("is_push_marketing_app_push", false))
        // The toast comes as an effect after the server answers, so it is awaited rather than read
        // at once.
        val toast = AppUnderTest.await { effects.filterIsInstance<ConfigItem.TrackerItem.PushToast>().firstOrNull() }
        assertEquals(R.string.setting_push_marketing_app_on, toast.textResource)

        // The same switch, now on, turns the channel off on the server.
        viewModel.sendEvent(ConfigListAction.PushAction.OptionAction.AppPushMarketingToggle)
        AppUnderTest.await { viewModel.value(state.appPush).takeIf { !it } }
        assertFalse(viewModel.value(state.marketingPush))
        // The default of 0 applies when the key is absent, so this fails if the off switch stored
        // nothing.
        assertEquals(2, preferences.preferences.getInt("is_push_marketing_event", 0))
        // getOrNull(1) waits for a second toast, because the first one is the "on" toast from
        // above.
        assertEquals(R.string.setting_push_marketing_app_off, AppUnderTest.await { effects.filterIsInstance<ConfigItem.TrackerItem.PushToast>().getOrNull(1) }.textResource)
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
        // Both toggles, sent while off, give exactly two effects and no toast. The assertion also
        // checks their order.
        AppUnderTest.await { effects.takeIf { it.size == 2 } }
        assertEquals(listOf(ConfigItem.OptionGroup.ToggleGroup.ToggleOn, ConfigItem.OptionGroup.ToggleGroup.ToggleDefault), effects.toList())

        // Night push while marketing is off announces both; turning everything off then says night is off too.
        viewModel.sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(AlarmType.POST_NIGHT_PUSH, PushType.NIGHT))
        // Each change waits for its own state before the next event is sent, so the three toasts
        // arrive in the order the events were sent.
        AppUnderTest.await { viewModel.value(state.nightPush).takeIf { it } }
        viewModel.sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(AlarmType.POST_MARKETING_PUSH, PushType.ALL))
        AppUnderTest.await { viewModel.value(state.emailPush).takeIf { it } }
        viewModel.sendEvent(ConfigListAction.PushAction.OptionAction.EventAndMarketingToggle)
        AppUnderTest.await { viewModel.value(state.marketingPush).takeIf { !it } }
        // Exactly three toasts: night on with marketing on, marketing on, and the all-off one that
        // also names night.
        val toasts = AppUnderTest.await { effects.filterIsInstance<ConfigItem.TrackerItem.PushToast>().takeIf { it.size == 3 } }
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
        val accounts = AppUnderTest.await { viewModel.accountsLiveData.value }
        // The screen finds each provider's account by its code, as its unlink handler does.
        val kakao = accounts.data.firstOrNull { it.type?.id == SnsProvider.KAKAO.code }
        assertNotNull(kakao)

        // The unlink job runs in the view model's scope and reports its provider through
        // unlinkResult.
        viewModel.viewModelScope.launch { PutSnsAccountOffJob(SnsProvider.KAKAO, viewModel, kakao!!).run() }
        assertEquals(SnsProvider.KAKAO, AppUnderTest.await { viewModel.unlinkResult.value })
        // Clearing the LiveData first makes the next await wait for the refetched list instead of
        // returning the old one.
        viewModel.accountsLiveData.value = null
        viewModel.loadUsersSnsAccount()
        assertTrue(AppUnderTest.await { viewModel.accountsLiveData.value }.data.isEmpty())

        // A provider whose sign-in brings no Kakao group token (Google) is linked as well.
        val google = SocialPerson(SocialPerson.SocialType.GOOGLE).apply { snsZenvaRelId = "g-1"; snsBrandiId = "g-1"; snsHiverId = "g-1"; snsSelpiId = "g-1" }
        viewModel.viewModelScope.launch { PutSnsAccountOnJob(viewModel, google, null, SnsProvider.GOOGLE).run() }
        assertEquals(SnsProvider.GOOGLE, AppUnderTest.await { viewModel.linkResult.value })
    }

    @Test
    fun memberInfoEditCertifiesANewNumberAndSavesIt() {
        preferences.saveToken("token-u1")
        val viewModel = viewModel<ProfileEditViewModel>()
        // Observed forever with empty observers, so these LiveData stay active for the whole test;
        // nothing removes the observers.
        viewModel.getUserSelfResult.observeForever {}
        viewModel.requestCertifyInfoResult.observeForever {}
        viewModel.validPhoneNumberResult.observeForever {}

        viewModel.getUserSelf()
        assertEquals("01012345678", AppUnderTest.await { viewModel.getUserSelfResult.value }.data.mobile)

        viewModel.requestCertifyInfo("01055556666")
        // A number that is not on the account gets isExist false before the SMS step.
        assertFalse(AppUnderTest.await { viewModel.requestCertifyInfoResult.value }.data!!.isExist)
        // A wrong SMS code reaches the screen as 4008 (its wrong-number notice).
        viewModel.validateSmsCode("010-5555-6666", "000000")
        // 000000 is refused with 4008. The next call with 123456 is accepted and yields the
        // verification id used for the save.
        assertEquals("4008", AppUnderTest.await { viewModel.errorState.value }.first.code)
        viewModel.validateSmsCode("010-5555-6666", "123456")
        val certificationId = AppUnderTest.await { viewModel.validPhoneNumberResult.value?.data?.verificationId }

        viewModel.postUserMobileModify("김쇼핑", "shopper@shop.example", "01055556666", "2", certificationId)
        assertEquals(null, AppUnderTest.await { viewModel.validateSmsCodeResult.value }.data.couponPopup)
        assertEquals("김쇼핑", preferences.preferences.getString(" user_nickname", null))

        // After clearing, the takeIf skips a result still carrying the old number, so the await
        // returns the updated profile.
        viewModel.userSelfLiveData.value = null
        viewModel.getUserSelf()
        assertEquals("01055556666", AppUnderTest.await { viewModel.getUserSelfResult.value?.data?.mobile?.takeIf { it != "01012345678" } })
        // The number now on the account is refused (4024, its "기존과 다른 번호" notice).
        viewModel.requestCertifyInfo("01055556666")
        // The takeIf skips the earlier 4008 still held in errorState, so the await returns only
        // once the new error arrives.
        assertEquals("4024", AppUnderTest.await { viewModel.errorState.value?.first?.code?.takeIf { it != "4008" } })
    }

    @Test
    fun snsOnlyMemberSetsAPasswordToUnlinkTheirLastAccount() {
        // u3 signed up with Kakao and has no password.
        AppUnderTest.signIn("token-u3")
        val links = viewModel<LinkSnsAccountViewModel>()
        links.loadUsersSnsAccount()
        // single() holds because u3's only link is Kakao.
        val kakao = AppUnderTest.await { links.accountsLiveData.value }.data.single()
        links.viewModelScope.launch { PutSnsAccountOffJob(SnsProvider.KAKAO, links, kakao).run() }
        // The last account can't go before a password is set: the answer names it for the make-password screen.
        val refused = AppUnderTest.await { links.errorState.value }.first
        assertEquals("4021", refused.code)
        val viewModel = AppUnderTest.viewModel<PasswordViewModel>((refused.data as SnsAccountData.DataBean).id)
        val effects = mutableListOf<PasswordEffect>()
        // Collection starts before any event is sent, so PasswordNoEffect cannot be emitted
        // unseen.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }

        viewModel.sendEvent(PasswordEvent.UpdatePassword(TextFieldValue("newpass123")))
        viewModel.sendEvent(PasswordEvent.PasswordSubmit)

        // The test waits for PasswordNoEffect in the collected list before it reads the server's
        // member record.
        AppUnderTest.awaitTrue { PasswordEffect.PasswordNoEffect in effects }
        val member = StandInServer.state.members.first { it.get("id").asString == "u3" }
        assertEquals("newpass123", member.get("password").asString)
        assertEquals(preferences.preferences.getString(" user_nickname", null), member.get("username").asString)
        // The Kakao link is gone from the server record once the password is set, and
        // sns_login_type reads 0 instead of the -1 default.
        assertTrue(member.getAsJsonArray("sns_accounts").isEmpty)
        assertEquals(0, preferences.preferences.getInt("sns_login_type", -1))
    }
}
