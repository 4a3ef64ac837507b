/*
 * Sends a delete request for the reviews named in reviewIds through repo.sessionStore with
 * repo.token, turns the HTTP reply into a single ApiResult and emits it to the collecting flow. A
 * non-200 reply is decoded as RootData and sorted by ErrorMapper into a type 1, type 3 or general
 * error. A 200 reply has its empty [] and {} literals rewritten, is checked for a maintenance meta
 * code of 503, and otherwise becomes a Success holding RootData. Decoding failures become code -2
 * errors, and other failures become an error with no code.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/**
 * Delete Reviews API
 */
internal suspend fun FlowCollector<ApiResult<Any>>.deleteReviews(
    repo: ShopApiClient,
    reviewIds: String
) {
    // Built anew on every call. ignoreUnknownKeys lets extra server fields pass. coerceInputValues
    // makes a null for a non-nullable property that has a default fall back to that default, which
    // matters once the cleanup below turns [] and {} into null. encodeDefaults has no effect here
    // because the function only decodes.
    val jsonConfig = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        useAlternativeNames = true
    }

    // The try is an expression, so whatever ApiResult each branch below ends with becomes result.
    val result = try {
        // Execute API call
        val response = repo.sessionStore.deleteReview(repo.token, reviewIds)

        // Parse response based on HTTP status code
        if (response.code() != 200) {
            // Handle error response (4xx, 5xx HTTP status codes)
            val contents = response.errorBody()?.string() ?: ""

            // A missing error body arrives here as an empty string, which fails to decode and
            // lands in the -2 catch below.
            try {
                // Parse RootData (contains Meta object)
                val errorResponse = jsonConfig.decodeFromString<RootData>(contents)
                // When meta is absent, code 0 is what reaches the ErrorMapper checks and the "0"
                // code string in the general branch.
                val errorCode = errorResponse.meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, errorResponse.meta?.message)

                // Error classification
                when {
                    // Type 1: Detail Error
                    ErrorMapper.isAuthError(errorCode) -> {
                        // The when tests run in order, so a code that passes isAuthError is
                        // reported as type 1 even if hasErrorDetail would also match. Only meta is
                        // carried here, not the mapped message.
                        ApiResult.Error(
                            meta = errorResponse.meta,
                            type = 1
                        )
                    }

                    // Type 3: Extended Error
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        // Parse Type 3 errors (ErrorDetail structure)
                        val errorDetail = jsonConfig.decodeFromString<MaintenanceErrorDetail>(contents)
                        // The same body is decoded a second time as the detail type; if that
                        // fails, the inner catch reports -2 instead of type 3.
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = errorMessage,
                            data = errorDetail,
                            type = 3
                        )
                    }

                    // Type 2 or General Error
                    else -> {
                        // No type is passed, so this error takes whatever default type
                        // ApiResult.Error declares.
                        ApiResult.Error(
                            meta = errorResponse.meta,
                            code = errorCode.toString(),
                            message = errorMessage
                        )
                    }
                }
            } catch (e: Exception) {
                // Parse error → unknown error (code: -2)
                ApiResult.Error(
                    code = "-2",
                    message = ErrorMapper.message(-2, null),
                    exception = e
                )
            }
        } else {
            // Success response - use safeApiCallFlowSerialize pattern
            try {
                // A null body becomes the text null, which cannot decode into the RootData class,
                // so an empty 200 reply ends as a -2 error. For example,
                // {"meta":{"code":200},"data":[]} is passed on as
                // {"meta":{"code":200},"data":null}.
                val cleansedContents = response.body()?.let { body ->
                    val modifiedBody = if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body.replaceOutsideStrings("[]", "null")
                    } else {
                        body
                    }

                    // The {} pass works on the output of the [] pass, so a body holding both kinds
                    // of empty literal gets both rewritten.
                    if (modifiedBody.contains("{}")) {
                        Logger.debug("{} replace")
                        modifiedBody.replaceOutsideStrings("{}", "null")
                    } else {
                        modifiedBody
                    }
                } ?: "null"

                // First parse to RootData to check meta code
                val jsonResponse = jsonConfig.decodeFromString<RootData>(cleansedContents)

                // Check Maintenance error (HTTP 200 but code: 503)
                if ((jsonResponse.meta?.code ?: 0) == 503) {
                    // A 200 status can still carry meta code 503. The body is then decoded again
                    // as MaintenanceResponse, and its info becomes the data of a type 2 error.
                    Logger.warn("서버 점검")

                    // Parse as MaintenanceResponse
                    val maintenanceResponse =
                        jsonConfig.decodeFromString<MaintenanceResponse>(cleansedContents)
                    ApiResult.Error(
                        meta = jsonResponse.meta,
                        data = maintenanceResponse.info,
                        type = 2
                    )
                } else {
                    // Success - parse to RootData
                    ApiResult.Success(jsonConfig.decodeFromString<RootData>(cleansedContents))
                }
            } catch (e: Exception) {
                // Covers failures in the cleanup, the RootData peek, the MaintenanceResponse
                // decode and the final decode alike.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)

                ApiResult.Error(
                    code = "-2",
                    message = ErrorMapper.message(-2, null),
                    exception = e
                )
            }
        }
    } catch (e: Exception) {
        // Request or response handling failed
        e.printStackTrace()
        // Reached when the deleteReview call itself throws, for example on a network failure.
        // Unlike the -2 cases, no code is set and the message comes from mapping code 0.
        ApiResult.Error(
            message = ErrorMapper.message(0, null),
            exception = e
        )
    }

    // Emit the result
    emit(result)
}
