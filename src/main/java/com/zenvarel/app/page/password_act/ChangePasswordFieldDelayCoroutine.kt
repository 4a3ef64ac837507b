/*
 * Clears a field's state to null after a 100 ms pause, suspending the calling coroutine meanwhile.
 */
package com.zenvarel.app.page.password_act

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ChangePasswordFieldDelayCoroutine (
    private val fieldState: MutableState<Any?>
) {

    suspend operator fun invoke() {
        delay(100L)
        fieldState.value = null
    }
}
