/*
 * Handles a ChangeResult by hiding the keyboard, when a controller exists, and the loading
 * indicator. On success it sets isResult true and finishes the screen; on failure the screen stays
 * open. Other effects are ignored.
 */
package com.zenvarel.app.page.password_act

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.os.bundleOf

@OptIn(ExperimentalComposeUiApi::class)
internal class EffectResultHandler(
    private val controller: SoftwareKeyboardController?,
    private val screen: ChangePasswordScreen
) {
    fun handle(effect: ChangePasswordEffect) {
        if (effect is ChangePasswordEffect.ChangeResult) {
            controller?.hide()
            screen.navigator.hideLoading()
            if (effect.isSuccess) {
                screen.navigator.setResult(bundleOf("isResult" to true))
                screen.navigator.finish()
            }
        }
    }
}
