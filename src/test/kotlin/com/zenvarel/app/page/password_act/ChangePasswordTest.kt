/*
 * Drives the password view model resolved from Koin. Two recorders are set up before each test:
 * one for the screen's own effects and one for the common effects that carry toasts. Both are
 * collected in the view model's scope and given an idle so they subscribe before any event. Tests
 * send events, read field states back through value, and check each result by its position in the
 * recorder lists. One test also draws the real screen and types into it.
 */
package com.zenvarel.app.page.password_act

import android.os.Bundle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.di3.AppUnderTest
import app.di3.OnScreen
import core.base.DeliveryEffectMarker
import core.base.ToastEvent
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Changing the password through the view model AppModules builds, over the stand-in server
 * (u1's password is pass1234): the new token is kept, a wrong current password (4011) is shown on
 * that field, and the fields take only letters, digits and symbols up to 20 characters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangePasswordTest {

    /**
     * A getter, so each read fetches the preferences again and sees the token stored after a
     * change.
     */
    private val preferences get() = AppUnderTest.preferences()
    private lateinit var viewModel: PasswordViewModel
    /**
     * Effects are kept in emission order; the second request's outcome is read at index 1.
     */
    private val effects = mutableListOf<DeliveryEffectMarker>()
    private val toasts = mutableListOf<DeliveryEffectMarker>()

    @Before
    fun setUp() {
        AppUnderTest.start("token-u1")
        viewModel = GlobalContext.get().get()
        viewModel.viewModelScope.launch { viewModel.effect<DeliveryEffectMarker>().collect { effects += it } }
        viewModel.viewModelScope.launch { viewModel.commonEffect<DeliveryEffectMarker>().collect { toasts += it } }
        AppUnderTest.idle()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Reads the current state of one field, looked up by its position on each call.
     */
    private fun field(position: PasswordFieldPosition) = viewModel.value(viewModel.getFieldState(position))

    @Test
    fun passwordIsChangedAndTheNewTokenKept() {
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("pass1234", "newpass99"))
        assertEquals(ChangePasswordEffect.ChangeResult(true), AppUnderTest.await { effects.firstOrNull() })
        assertEquals(ToastEvent.ToastMessage("비밀번호를 변경하였습니다."), AppUnderTest.await { toasts.firstOrNull() })
        // A successful change replaces token-u1, so the preferences now hold the token the server
        // issued.
        val token = preferences.accessToken
        assertNotEquals("token-u1", token)
        // The old password no longer matches: the server now takes the new one under the new token.
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("newpass99", "pass1234"))
        // Index 1 is this second request's result, since the first was recorded above.
        assertEquals(ChangePasswordEffect.ChangeResult(true), AppUnderTest.await { effects.getOrNull(1) })
    }

    @Test
    fun aWrongCurrentPasswordIsShownOnItsFieldAndOtherErrorsAsAToast() {
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("wrong999", "newpass99"))
        assertEquals(ChangePasswordEffect.ChangeResult(false), AppUnderTest.await { effects.firstOrNull() })
        assertEquals(ToastEvent.ToastMessage("비밀번호를 확인해주세요"), AppUnderTest.await { toasts.firstOrNull() })
        // ifEmpty turns an empty warning into null, so await keeps polling until a message is set.
        assertEquals("현재 비밀번호가 일치하지 않습니다.", AppUnderTest.await { field(PasswordFieldPosition.CURRENT_PASSWORD).warningText.ifEmpty { null } })
        // A refused change leaves the original token in place.
        assertEquals("token-u1", preferences.accessToken)

        // A new password the server refuses (no digit) stays off the fields.
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("pass1234", "lettersonly"))
        assertEquals(ChangePasswordEffect.ChangeResult(false), AppUnderTest.await { effects.getOrNull(1) })
        assertEquals(ToastEvent.ToastMessage("비밀번호는 영문, 숫자를 포함해 8~20자로 입력해주세요."), AppUnderTest.await { toasts.getOrNull(1) })
        assertEquals("", field(PasswordFieldPosition.NEW_PASSWORD).warningText)
    }

    @Test
    fun theScreensFieldsTakeWhatIsTyped() {
        // The navigator does nothing; the test only needs the screen drawn.
        val navigator = object : ChangePasswordScreen.ChangePasswordNavigator {
            override fun finish() {}
            override fun setResult(result: Bundle) {}
            override fun showLoading() {}
            override fun hideLoading() {}
        }
        OnScreen.show { ChangePasswordScreen(GlobalContext.get().get(), viewModel, navigator, false).Screen() }
        // Types into the text field at index 1, which the next line confirms is the new-password
        // field.
        OnScreen.type("Abc123!@", 1)
        assertEquals("Abc123!@", field(PasswordFieldPosition.NEW_PASSWORD).passwordText.text)
    }

    @Test
    fun fieldsTakeOnlyLettersDigitsAndSymbolsUpToTwentyCharacters() {
        // Each value is sent as an update event and then idled, so the state has settled before
        // any check.
        fun type(text: String) {
            viewModel.sendEvent(PasswordEvent.UpdatePasswordText(PasswordFieldPosition.NEW_PASSWORD, TextFieldValue(text)))
            AppUnderTest.idle()
        }
        type("Abc123!@")
        assertEquals("Abc123!@", field(PasswordFieldPosition.NEW_PASSWORD).passwordText.text)
        // Three refused inputs in a row: a Korean character, a space and 21 characters. Each
        // leaves Abc123!@ in place, so a rejected update keeps the last accepted text instead of
        // clearing it.
        type("Abc123!@비")
        type("Abc 123")
        type("a".repeat(21))
        assertEquals("Abc123!@", field(PasswordFieldPosition.NEW_PASSWORD).passwordText.text)
        // Twenty characters is the largest length the field takes.
        type("a".repeat(20))
        assertEquals("a".repeat(20), field(PasswordFieldPosition.NEW_PASSWORD).passwordText.text)
        // The other fields are left alone.
        assertEquals("", field(PasswordFieldPosition.CONFIRM_PASSWORD).passwordText.text)
    }
}
