/*
 * Subscribes to the view model's ChangePasswordEffect stream and hands each effect to one
 * EffectResultHandler. collect suspends for as long as the calling LaunchedEffect stays active.
 */
package com.zenvarel.app.page.password_act

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalComposeUiApi::class)
internal class EffectCollector(
    private val controller: SoftwareKeyboardController?,
    private val screen: ChangePasswordScreen
) {
    suspend fun collect() {
        val handler = EffectResultHandler(controller, screen)
        screen.viewModel.effect<ChangePasswordEffect>().onEach { handler.handle(it) }.collect()
    }
}
