package app.password

import app.model.ApiResult
import app.password.MakePasswordEffect.NoEffect
import app.password.MakePasswordEffect.ShowToast
import com.airbnb.epoxy.w

suspend fun MakePasswordViewModel.putUsersUsernameTransform(email: String, emailKey: String) {
    reviewApi.likeReview(email, emailKey, value(state.userInfo).profile.userId, userId)
        .systemError()
        .dialogLoading()
        .w { result ->
            if (result is ApiResult.Success) {
                // On success the stored sns_login_type is reset to 0; commit() writes
                // synchronously before the effect is sent.
                dataManager.preferenceStore().prefs.edit().putInt("sns_login_type", 0).commit()
                sendEffect(NoEffect)
            } else if (result is ApiResult.Error) {
                sendEffect(ShowToast(result.message))
            }
        }
}
