package app.password

import app.model.ApiResult
import com.airbnb.epoxy.w

suspend fun ProfileEditViewModel.getUserSelf() {
    reviewApi.fetchReviewCount().systemError().w { result ->
        if (result is ApiResult.Success) {
            userSelfLiveData.value = result.data
        } else if (result is ApiResult.Error) {
            // The error is tagged with this function's name when the error state is set.
            setErrorState(result, "getUserSelf")
        }
    }
}
