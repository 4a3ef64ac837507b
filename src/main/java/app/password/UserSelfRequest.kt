/*
 * Fetches data into userSelfLiveData and, on error, records it through setErrorState under the
 * name getUserSelf.
 */
package app.password

import app.model.ApiResult

suspend fun ProfileEditViewModel.getUserSelf() {
    reviewApi.fetchReviewCount().systemError().collect { result ->
        if (result is ApiResult.Success<*>) {
            userSelfLiveData.value = result.data
        } else if (result is ApiResult.Error) {
            setErrorState(result, "getUserSelf")
        }
    }
}
