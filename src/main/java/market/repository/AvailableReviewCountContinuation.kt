/*
 * Fetches the user's review count through repository.sessionStore, using the repository's token,
 * and emits one ApiResult into the collector. An HTTP 200 body is decoded twice: first as RootData
 * to read its meta code, then as either a maintenance payload or the response type. A non-200
 * error body is decoded as RootData, and ErrorMapper sorts it into auth, detail or plain errors.
 * Decoding failures map to code -2, while failures of the call itself carry only the ErrorMapper
 * message for 0.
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
import app.model.response.AvailableReviewResponse as AvailableReviewCount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend fun FlowCollector<ApiResult<AvailableReviewCount>>.emitAvailableReviewCount(
    repository: ShopApiClient,
    query: String,
) {
    // A fresh Json instance is built on every call. coerceInputValues lets a null in a
    // non-nullable field that has a default, such as one produced by the replacements below, fall
    // back to that default instead of failing.
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
        prettyPrint = true
    }

    val emitResponse: ApiResult<AvailableReviewCount> = try {
        val response = repository.sessionStore.getUserReviewCount(repository.token, query)
        if (response.code() == 200) {
            try {
                // A missing body becomes the JSON literal null, which cannot decode into RootData,
                // so that case ends in the -2 error below.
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

                // With ignoreUnknownKeys, RootData can be read out of any response shape; this
                // pass only picks up meta before the body is decoded a second time.
                val rootData: RootData = json.decodeFromString<RootData>(body)

                // A missing meta or code counts as 0, so a body with no meta key goes straight to
                // the Success decode.
                val resultCode = rootData.meta?.code ?: 0

                // Maintenance is signalled by meta code 503 inside an HTTP 200 response, not by
                // the HTTP status itself.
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
                    val serverResponse: AvailableReviewCount =
                        json.decodeFromString<AvailableReviewCount>(body)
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
            // This read sits outside the inner try, so if it throws, the outer catch handles it.
            // An absent error body becomes an empty string, which fails to decode, so an HTTP 500
            // with no body yields code "-2".
            val httpErrorBody = response.errorBody()?.string() ?: ""

            try {
                val rootData: RootData = json.decodeFromString<RootData>(httpErrorBody)

                val resultCode = rootData.meta?.code ?: 0
                val resultMessage: String =
                    ErrorMapper.message(resultCode, rootData.meta?.message)

                // Auth errors keep only meta and type 1; the message resolved above is not
                // attached in this branch.
                if (ErrorMapper.isAuthError(resultCode)) {
                    ApiResult.Error(
                        meta = rootData.meta,
                        type = 1
                    )
                } else if (ErrorMapper.hasErrorDetail(resultCode)) {
                    // The same error body is decoded a second time as ErrorDetailInfo; if that
                    // decode throws, the whole result falls to the -2 catch.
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
        // Reached when getUserReviewCount or the error-body read throws; no code is set, only the
        // ErrorMapper message for 0.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = message
        )
    }

    // The one emission happens after every branch has produced a value; an exception thrown by
    // emit itself is not caught here.
    emit(emitResponse)
}
