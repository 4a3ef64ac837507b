package com.zenvarel.app.page.password_act

import app.relocation.FieldRelocationState
import kotlinx.coroutines.delay

class ChangePasswordFieldDelayCoroutine (
    private val fieldState: FieldRelocationState
) {

    suspend operator fun invoke() {
        // The field state is cleared with null only after a 100 ms wait.
        delay(100L)
        fieldState.update(null)
    }
}
