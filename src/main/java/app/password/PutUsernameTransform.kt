/*
 * Sends the username change together with the current password input, then reports the outcome to
 * the screen as a view-model effect.
 */
package app.password

import app.model.ApiResult

suspend fun PasswordViewModel.putUsersUsernameTransform(email: String, emailKey: String) {
    reviewApi.putUsernameTransform(email, emailKey, value(currentState.passwordInputText).text, userId)
        .systemError()
        .dialogLoading()
        .collect { result ->
            if (result is ApiResult.Success<*>) {
                // On success the stored sns_login_type is reset to 0 and written at once with
                // commit before the no-op effect is sent.
                dataManager.repository.preferences.edit().putInt("sns_login_type", 0).commit()
                sendEffect(PasswordEffect.PasswordNoEffect)
            } else if (result is ApiResult.Error) {
                // A null error message becomes empty toast text.
                sendEffect(PasswordEffect.ShowToast(result.message.orEmpty()))
            }
        }
}
