/*
 * Turns a failed result into an intro login error with code "0", after hiding loading.
 */
package app.intro

import app.dao.BaseDao
import app.model.ApiResult

class IntroErrorCallback(private val viewModel: IntroViewModel) : BaseDao.ResultCallback {
    override fun onError(message: String) {
        viewModel.hideLoading()
        viewModel.onLoginError(ApiResult.Error(code = "0", message = message))
    }

    override fun onSuccess() {
    }
}
