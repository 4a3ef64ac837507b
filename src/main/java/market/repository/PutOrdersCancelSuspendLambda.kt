/*
 * Cancels an order through repository.accountApi.cancelOrder for the current user and the given
 * orderId, then emits one ApiResult into a flow collector. PutOrdersCancelSuspendLambda captures
 * the repository and orderId so the call can be passed as a suspend (FlowCollector) -> Unit.
 * Invoking it runs putOrdersCancel, which emits what cancelOrderResult builds. Non-200 responses
 * become Auth, Validate or plain errors from the error body. 200 bodies become a maintenance error
 * or a decoded OrderCancelAllResponse, and caught exceptions become Error results with code -2 or
 * no code.
 */
package market.repository

import app.model.ErrorType
import kotlinx.serialization.json.Json
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.response.OrderCancelAllResponse

suspend fun putOrdersCancel(
    repository: CartRemoteDataSource,
    orderId: String,
    collector: FlowCollector<ApiResult<Any?>>
) {
    // Emission waits until the cancel request has finished and its result is built, giving exactly
    // one value per call.
    collector.emit(cancelOrderResult(repository, orderId))
}

private suspend fun cancelOrderResult(
    repository: CartRemoteDataSource,
    orderId: String
): ApiResult<Any?> {
    return try {
        // A fresh Json instance per call; unknown keys are skipped so partial models such as
        // RootData can read a larger body.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = true
        }
        // The user id is fetched from the repository on each call; if that throws, the outer catch
        // produces the result.
        val response = repository.accountApi.cancelOrder(repository.getUserId(), orderId)
        // Only status 200 counts as success here; every other code, 2xx or not, is read as an
        // error body.
        if (response.code() != 200) {
            // When there is no error body, the empty fallback makes RootData decoding fail and
            // yields the -2 error.
            val errorBody = response.errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorBody)
                val meta = rootData.meta

                // Example: an error body without meta gives errorCode 0, so ErrorMapper is asked
                // for the message of code 0 with a null message.
                val errorCode = meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, meta?.message)
                // Auth is tested before hasErrorDetail, so an auth code never triggers the
                // ErrorDetail decode.
                if (ErrorMapper.isAuthError(errorCode)) {
                    ApiResult.Error(
                        type = ErrorType.Auth,
                        meta = meta
                    )
                } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                    // The error body is parsed again as ErrorDetail; if it lacks the expected
                    // shape, the -2 handler takes over.
                    val errorDetail = json.decodeFromString<ErrorDetail>(errorBody)
                    ApiResult.Error(
                        type = ErrorType.Validate,
                        code = errorCode.toString(),
                        message = errorMessage,
                        data = errorDetail
                    )
                } else {
                    ApiResult.Error(
                        meta = meta,
                        code = errorCode.toString(),
                        message = errorMessage
                    )
                }
            } catch (e: Exception) {
                // -2 stands for a body that failed to decode; the same code is used in the success
                // branch's handler.
                val exCode = -2
                val exMessage = ErrorMapper.message(exCode, null)
                ApiResult.Error(
                    exception = e,
                    code = exCode.toString(),
                    message = exMessage
                )
            }
        } else {
            try {
                // A null success body becomes "null", which cannot decode into RootData and so
                // produces the -2 error.
                var safeJsonResponse = response.body() ?: "null"
                // Text substitution on every match outside string values, run before any decoding:
                // {"meta":{},"items":[]} becomes {"meta":null,"items":null}.
                if (safeJsonResponse.contains("[]")) {
                    Logger.debug("[] replace")
                    safeJsonResponse = safeJsonResponse.replaceOutsideStrings("[]", "null")
                }
                if (safeJsonResponse.contains("{}")) {
                    Logger.debug("{} replace")
                    safeJsonResponse = safeJsonResponse.replaceOutsideStrings("{}", "null")
                }
                val rootData = json.decodeFromString<RootData>(safeJsonResponse)
                val errorCode = rootData.meta?.code ?: 0
                // The 503 is read from the decoded meta code of a 200 response, not from the HTTP
                // status.
                val isMaintenance = errorCode == 503 // HttpURLConnection.HTTP_UNAVAILABLE = 503
                if (isMaintenance) {
                    Logger.warn("서버 점검")
                    val maintenance =
                        json.decodeFromString<MaintenanceResponse>(safeJsonResponse)
                    ApiResult.Error(
                        type = ErrorType.Maintenance,
                        data = maintenance.info,
                        meta = rootData.meta
                    )
                } else {
                    // Decoded from the cleaned text, so empty arrays and objects in the payload
                    // arrive as null.
                    val decodeResponse = json.decodeFromString<OrderCancelAllResponse>(
                        safeJsonResponse
                    )
                    ApiResult.Success(decodeResponse)
                }
            } catch (e: Exception) {
                Logger.error(
                    e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e
                )

                val exCode = -2
                ApiResult.Error(
                    exception = e,
                    code = exCode.toString(),
                    message = ErrorMapper.message(exCode, null)
                )
            }
        }
    } catch (e: Exception) {
        // Reached only for exceptions outside the inner handlers, mainly the network call or
        // getUserId; the result carries no code, only the message for 0.
        val exCode = 0
        val exMessage = ErrorMapper.message(exCode, null)
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = exMessage
        )
    }
}

/** The PUT orders/{id}/cancel request as CartRemoteDataSource hands it to ApiCall. */
class PutOrdersCancelSuspendLambda(
    private val repository: CartRemoteDataSource,
    private val orderId: String,
) : suspend (FlowCollector<ApiResult<Any?>>) -> Unit {
    /**
     * invoke passes the stored orderId on every call, so each invocation sends a fresh cancel
     * request.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any?>>) = putOrdersCancel(repository, orderId, collector)
}
