/*
 * Loads verification data for a key, filtered by the query's map form behind a loading dialog, and
 * publishes it paired with that key.
 */
package app.password

import app.model.ApiResult
import app.model.response.VerificationData
import app.search.ProductQuery

suspend fun ProfileEditViewModel.getUsersVerification(key: String, requestFilter: ProductQuery) {
    reviewApi.fetchReviewsByProduct(key, requestFilter.hashMap()).dialogLoading().systemError().collect { result ->
        if (result is ApiResult.Success<*>) {
            // Success data is cast to VerificationData and paired with the key so observers can
            // tell which request it answers.
            verificationLiveData.value = Pair(result.data as VerificationData, key)
        } else if (result is ApiResult.Error) {
            setErrorState(result, "getUsersVerification")
        }
    }
}
