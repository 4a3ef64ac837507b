package com.zenvarel.app.page.password_act

import app.model.ApiResult
import com.airbnb.epoxy.w
import core.base.ToastEvent

class ChangePasswordRequestCoroutine(
    private val viewModel: ChangePasswordNeedViewModel,
    private val oldPassword: CharArray,
    private val newPassword: CharArray
) {

    suspend operator fun invoke() {
        // The old and new passwords are sent together, and the result passes through systemError
        // before any branch below runs.
        val flow = viewModel.stateStore.matchSecret(oldPassword, newPassword)
        val withSystemError = viewModel.systemError(flow)
        withSystemError.w { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The token is saved only when every nested level is non-null. A success
                    // without a token still sends the result and the toast.
                    result.data?.data?.token?.let {
                        viewModel.dataManager.preferences().saveToken(it)
                    }
                    viewModel.sendEffect {
                        BaseEventHandler.ShowResult(true)
                    }
                    viewModel.sendCommonEffect {
                        ToastEvent.ToastMessage("\ube44\ubc00\ubc88\ud638\ub97c \ubcc0\uacbd\ud558\uc600\uc2b5\ub2c8\ub2e4.")
                    }
                }

                is ApiResult.Error -> {
                    // On every error code the error state is recorded and a false result is sent
                    // before any message is shown.
                    viewModel.setErrorState(result, "requestPutUsersSelfPassword")
                    viewModel.sendEffect {
                        BaseEventHandler.ShowResult(false)
                    }
                    // 4011: the entered password was rejected, so the message is shown on the field
                    if (result.code == "4011") {
                        viewModel.sendCommonEffect {
                            ToastEvent.ToastMessage("\ube44\ubc00\ubc88\ud638\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694")
                        }
                        // Only 4011 puts the server message into warningText. Every other code
                        // shows it as a toast.
                        viewModel.sendState(viewModel.stateHolder().stateFlow) { copy(warningText = result.getMessage())}
                    } else {
                        viewModel.sendCommonEffect {
                            ToastEvent.ToastMessage(result.getMessage())
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
