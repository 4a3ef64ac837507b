/*
 * Deletes a like on a review by calling unlikeReview on the repository's sessionStore with its
 * token, then turns the reply into one ApiResult for the collector. A 200 body is tidied and
 * decoded as RootData, and its meta code chooses between a maintenance error and success. Any
 * other status decodes the error body, and ErrorMapper sorts the code into auth, detailed or plain
 * errors. Parse failures become code -2, and failures of the call itself become an error with
 * ErrorMapper's message for 0.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import logging.Logger

suspend fun FlowCollector<ApiResult<RootData>>.deleteReviewsLikes(
    repository: ShopApiClient,
    reviews_idx: String,
) {
    // ignoreUnknownKeys lets the same text be decoded as RootData and again as MaintenanceResponse
    // or ErrorDetail, each reading only the keys it knows; coerceInputValues turns nulls in
    // non-null fields that have defaults into those defaults.
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        coerceInputValues = true
        explicitNulls = true
    }

    // The result is built first and emitted once, outside of the error handling.
    val result: ApiResult<RootData> = try {
        val response =
            repository.sessionStore.unlikeReview(repository.token, reviews_idx)

        if (response.code() == 200) {
            try {
                // A missing body becomes the literal null, which cannot decode into RootData, so
                // that case ends in the -2 error of the catch below.
                var rawJson = response.body() ?: "null"
                if (rawJson.contains("[]")) {
                    Logger.d("[] replace")
                    rawJson = rawJson.replaceOutsideStrings("[]", "null")
                }
                if (rawJson.contains("{}")) {
                    Logger.d("{} replace")
                    rawJson = rawJson.replaceOutsideStrings("{}", "null")
                }

                val responseParsed = json.decodeFromString<RootData>(rawJson)
                // A body without meta counts as code 0, which is not 503 and so is treated as
                // success.
                val code = responseParsed.meta?.code ?: 0

                // 503 means the server is under maintenance
                if (code == 503) {
                    Logger.e("서버 점검")
                    val responseMaintenance =
                        json.decodeFromString<MaintenanceResponse>(rawJson)
                    // Type 2 marks maintenance: the maintenance info travels in data, and meta
                    // keeps the parsed status.
                    ApiResult.Error(
                        type = 2,
                        meta = responseParsed.meta,
                        data = responseMaintenance.info
                    )
                } else {
                    val assetData = json.decodeFromString<RootData>(rawJson)
                    ApiResult.Success(assetData)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e) // 로그
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null),
                )
            }
        } else {
            // A null error body becomes an empty string, which fails to decode and yields the -2
            // error from the catch below.
            val error = response.errorBody()?.string() ?: ""
            try {
                val responseError = json.decodeFromString<RootData>(error)
                val code = responseError.meta?.code ?: 0
                val isTypeCode = ErrorMapper.isAuthError(code)
                val errorMessage = ErrorMapper.message(code, responseError.meta?.message)

                when {
                    isTypeCode -> {
                        ApiResult.Error(
                            type = 1,
                            meta = responseError.meta,
                        )
                    }

                    // Auth codes are checked first, so a code that both ErrorMapper tests accept
                    // is reported as type 1 and its ErrorDetail is never decoded.
                    ErrorMapper.hasErrorDetail(code) -> {
                        val responseData = json.decodeFromString<ErrorDetail>(error)
                        ApiResult.Error(
                            type = 3,
                            code = code.toString(),
                            message = errorMessage,
                            data = responseData
                        )
                    }

                    else -> {
                        ApiResult.Error(
                            code = code.toString(),
                            message = errorMessage,
                            meta = responseError.meta
                        )
                    }
                }
            } catch (e: Exception) {
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        }
    } catch (e: Exception) {
        // Failures of the request itself end here, before any status is read, with no code and the
        // message ErrorMapper gives for 0.
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = ErrorMapper.message(0, null)
        )
    }

    // Because this emit sits outside the try, an exception thrown by the collector propagates
    // instead of becoming an ApiResult.Error.
    emit(result)
}
