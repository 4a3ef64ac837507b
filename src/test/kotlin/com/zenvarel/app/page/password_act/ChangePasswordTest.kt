package com.zenvarel.app.page.password_act

import android.content.Context
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.dao.PreferenceStore
import app.di3.AppModules
import core.base.DeliveryEffectMarker
import core.base.ToastEvent
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shop.server.StandInServer

/**
 * Changing the password (job 69) through the view model AppModules builds, over the stand-in server
 * (u1's password is pass1234): the new token is kept, a wrong current password (4011) is shown on
 * that field, and the fields take only letters, digits and symbols up to 20 characters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangePasswordTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var preferences: PreferenceStore
    private lateinit var viewModel: PasswordViewModel
    private val effects = mutableListOf<DeliveryEffectMarker>()
    private val toasts = mutableListOf<DeliveryEffectMarker>()

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            modules(AppModules)
        }
        StandInServer.stop()
        StandInServer.start()
        preferences = GlobalContext.get().get()
        preferences.refresh()
        preferences.saveToken("token-u1")
        viewModel = GlobalContext.get().get()
        viewModel.viewModelScope.launch { viewModel.effect<DeliveryEffectMarker>().collect { effects += it } }
        viewModel.viewModelScope.launch { viewModel.commonEffect<DeliveryEffectMarker>().collect { toasts += it } }
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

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

    private fun field(position: PasswordFieldPosition) = viewModel.value(viewModel.getFieldState(position))

    @Test
    fun passwordIsChangedAndTheNewTokenKept() {
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("pass1234", "newpass99"))
        assertEquals(ChangePasswordEffect.ChangeResult(true), await { effects.firstOrNull() })
        assertEquals(ToastEvent.ToastMessage("비밀번호를 변경하였습니다."), await { toasts.firstOrNull() })
        val token = preferences.accessToken
        assertNotEquals("token-u1", token)
        // The old password no longer matches: the server now takes the new one under the new token.
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("newpass99", "pass1234"))
        assertEquals(ChangePasswordEffect.ChangeResult(true), await { effects.getOrNull(1) })
    }

    @Test
    fun aWrongCurrentPasswordIsShownOnItsFieldAndOtherErrorsAsAToast() {
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("wrong999", "newpass99"))
        assertEquals(ChangePasswordEffect.ChangeResult(false), await { effects.firstOrNull() })
        assertEquals(ToastEvent.ToastMessage("비밀번호를 확인해주세요"), await { toasts.firstOrNull() })
        assertEquals("현재 비밀번호가 일치하지 않습니다.", await { field(PasswordFieldPosition.CURRENT_PASSWORD).warningText.ifEmpty { null } })
        assertEquals("token-u1", preferences.accessToken)

        // A new password the server refuses (no digit) stays off the fields.
        viewModel.sendEvent(PasswordEvent.RequestChangePassword("pass1234", "lettersonly"))
        assertEquals(ChangePasswordEffect.ChangeResult(false), await { effects.getOrNull(1) })
        assertEquals(ToastEvent.ToastMessage("비밀번호는 영문, 숫자를 포함해 8~20자로 입력해주세요."), await { toasts.getOrNull(1) })
        assertEquals("", field(PasswordFieldPosition.NEW_PASSWORD).warningText)
    }

    @Test
    fun fieldsTakeOnlyLettersDigitsAndSymbolsUpToTwentyCharacters() {
        fun type(text: String) {
            viewModel.sendEvent(PasswordEvent.UpdatePasswordText(PasswordFieldPosition.NEW_PASSWORD, TextFieldValue(text)))
            idle()
        }
        type("Abc123!@")
        assertEquals("Abc123!@", field(PasswordFieldPosition.NEW_PASSWORD).passwordText.text)
        type("Abc123!@비")
        type("Abc 123")
        type("a".repeat(21))
        assertEquals("Abc123!@", field(PasswordFieldPosition.NEW_PASSWORD).passwordText.text)
        type("a".repeat(20))
        assertEquals("a".repeat(20), field(PasswordFieldPosition.NEW_PASSWORD).passwordText.text)
        // The other fields are left alone.
        assertEquals("", field(PasswordFieldPosition.CONFIRM_PASSWORD).passwordText.text)
    }
}
