/*
 * Loads the product's review images through repository.sessionStore with the repository's token
 * and emits one ApiResult into the collector. A successful HTTP 200 body is first read as RootData
 * for its meta code, then read again as a maintenance payload when that code is 503, or as
 * ReviewImages otherwise. A non-200 response has its error body decoded as RootData, and
 * ErrorMapper chooses between auth, detail and plain errors. JSON failures end as code -2, and a
 * failing call ends as an error with the ErrorMapper message for 0.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.ApiResult.Error
import app.model.ApiResult.Success
import app.model.RootData
import app.model.ErrorDetail as ErrorDetailInfo
import app.model.maintenance.MaintenanceInfo
import app.model.maintenance.MaintenanceResponse
import app.model.response.ReviewImages
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend fun FlowCollector<ApiResult<ReviewImages>>.emitReviewImages(
    repository: ShopApiClient,
    query: String,
) {
    // A new Json instance is built for each request. coerceInputValues turns a null in a
    // non-nullable field with a default, for example one left by the replacements below, into that
    // default rather than an exception.
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
        prettyPrint = true
    }

    val emitResponse: ApiResult<ReviewImages> = try {
        val response = repository.sessionStore.getProductReviewImages(repository.token, query)
        if (response.code() == 200) {
            try {
                // A null body is replaced by the text null, which does not decode into RootData
                // and therefore lands in the -2 catch.
                var body = response.body() ?: "null"

                // Empty JSON arrays and objects are decoded as null
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }

                // This first decode only extracts meta; ignoreUnknownKeys lets it accept the full
                // response whatever other fields it has.
                val rootData: RootData = json.decodeFromString<RootData>(body)

                // When meta or its code is absent the code is 0, so the body is decoded as
                // ReviewImages and returned as Success.
                val resultCode = rootData.meta?.code ?: 0

                // The 503 check is on the meta code inside a 200 response, not on the HTTP status.
                val maintenanceFlag = resultCode == 503
                if (maintenanceFlag) {
                    Logger.warn("\uc11c\ubc84 \uc810\uac80")
                }

                if (maintenanceFlag) {
                    val maintenanceData: MaintenanceResponse =
                        json.decodeFromString<MaintenanceResponse>(body)
                    val maintenanceInfo: MaintenanceInfo? = maintenanceData.info

                    ApiResult.Error(
                        meta = rootData.meta,
                        data = maintenanceInfo,
                        type = 2
                    )
                } else {
                    val serverResponse: ReviewImages =
                        json.decodeFromString<ReviewImages>(body)
                    ApiResult.Success(serverResponse)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        } else {
            // This read is not covered by the inner try, so a failure here reaches the outer
            // catch. A missing error body becomes an empty string, whose decode throws, giving
            // code "-2" for, say, an HTTP 404 with no body.
            val httpErrorBody = response.errorBody()?.string() ?: ""

            try {
                val rootData: RootData = json.decodeFromString<RootData>(httpErrorBody)

                val resultCode = rootData.meta?.code ?: 0
                val resultMessage: String =
                    ErrorMapper.message(resultCode, rootData.meta?.message)

                // The auth branch returns meta with type 1 and leaves the computed message out.
                if (ErrorMapper.isAuthError(resultCode)) {
                    ApiResult.Error(
                        meta = rootData.meta,
                        type = 1
                    )
                } else if (ErrorMapper.hasErrorDetail(resultCode)) {
                    // The error body is parsed again as ErrorDetailInfo; a failure here also ends
                    // in the -2 catch.
                    val errorDetailInfo: ErrorDetailInfo? =
                        json.decodeFromString<ErrorDetailInfo>(httpErrorBody)

                    ApiResult.Error(
                        code = resultCode.toString(),
                        message = resultMessage,
                        data = errorDetailInfo,
                        type = 3
                    )
                } else {
                    ApiResult.Error(
                        meta = rootData.meta,
                        code = resultCode.toString(),
                        message = resultMessage
                    )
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
        // Covers exceptions from getProductReviewImages or the error-body read; the result carries
        // no code, only the message ErrorMapper gives for 0.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = message
        )
    }

    // Only one value is emitted, after all branches finish; exceptions thrown by emit propagate to
    // the caller.
    emit(emitResponse)
}
