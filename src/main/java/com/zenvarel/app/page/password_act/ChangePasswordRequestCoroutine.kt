/*
 * Sends a password change request through the view model's state store and turns each emitted
 * result into UI effects. On success it stores any returned token, reports success and shows a
 * fixed confirmation toast. On error it records the error state, reports failure, and then either
 * marks the current-password field or toasts the server message. Every call runs against the view
 * model through with(viewModel).
 */
package com.zenvarel.app.page.password_act

import app.model.ApiResult
import app.model.response.ResponseDto
import core.base.ToastEvent
import kotlinx.coroutines.flow.Flow

class ChangePasswordRequestCoroutine(
    private val viewModel: PasswordViewModel,
    private val oldPassword: CharArray,
    private val newPassword: CharArray
) {

    suspend operator fun invoke() = with(viewModel) {
        @Suppress("UNCHECKED_CAST")
        val flow = stateStore.putUsersSelfPassword(oldPassword, newPassword) as Flow<ApiResult<ResponseDto>>
        // collect suspends until the flow completes, so invoke returns only after every result is
        // handled.
        flow.systemError().collect { result ->
            when (result) {
                is ApiResult.Success ->  {
                    // A missing link anywhere in this chain skips saving the token, but success is
                    // still reported.
                    result.data?.data?.token?.let {
                        dataManager.repository.saveToken(it)
                    }
                    sendEffect {
                        ChangePasswordEffect.ChangeResult(true)
                    }
                    sendCommonEffect {
                        ToastEvent.ToastMessage("\ube44\ubc00\ubc88\ud638\ub97c \ubcc0\uacbd\ud558\uc600\uc2b5\ub2c8\ub2e4.")
                    }
                }

                is ApiResult.Error -> {
                    setErrorState(result, "requestPutUsersSelfPassword")
                    sendEffect {
                        ChangePasswordEffect.ChangeResult(false)
                    }
                    // 4011: the entered password was rejected, so the message is shown on the field
                    if (result.code == "4011") {
                        sendCommonEffect {
                            ToastEvent.ToastMessage("\ube44\ubc00\ubc88\ud638\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694")
                        }
                        // A null server message becomes an empty warning rather than null.
                        getFieldState(PasswordFieldPosition.CURRENT_PASSWORD) sendState { it.copy(warningText = result.message.orEmpty()) }
                    } else {
                        sendCommonEffect {
                            ToastEvent.ToastMessage(result.message.orEmpty())
                        }
                    }
                }
            }
        }
    }
}
