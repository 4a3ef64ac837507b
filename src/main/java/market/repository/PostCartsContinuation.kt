/*
 * Sends a cart creation request through deliveryApi and turns the HTTP response into one ApiResult
 * emitted from a cold flow. A non-200 response is read from its error body and sorted by its meta
 * code into auth, error-detail or generic errors. A 200 response has empty arrays and objects
 * rewritten to null, is checked for a 503 maintenance code in its meta, and is otherwise decoded
 * as CartResponse. PostCartsContinuation wraps the same flow as a suspend function that forwards
 * its emissions to a collector.
 */
package market.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.maintenance.MaintenanceInfo
import app.model.response.CartResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Nothing runs until the flow is collected, and each collection makes a fresh request; every path
 * that ends in an Exception still emits one ApiResult.
 */
fun CartRemoteDataSource.postCartsContinuation(body: JsonObject): Flow<ApiResult<CartResponse>> = flow {
    val result: ApiResult<CartResponse> = try {
        // Lenient decoding that ignores unknown keys lets one configuration read the same body as
        // RootData, ErrorDetail, MaintenanceResponse or CartResponse, each type taking only the
        // fields it declares; coerceInputValues lets a null produced by the rewrite below fall
        // back to a property's default where one exists.
        val jsonConfig = Json {
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = true
        }

        // The user id and session id are read when the flow runs; an exception from them or from
        // the call skips both inner handlers and reaches the outer catch.
        val response = deliveryApi.createCart(
            getUserId(), session.getRepositoryProvider().sessionId, "android",
            body,
        )

        // 200 OK가 아닌 경우
        if (response.code() != 200) {
            // The error body is read once and reused for the second decode below; any decode
            // failure ends in the -2 error of the inner catch.
            val errorBody = response.errorBody()?.string() ?: ""
            try {
                val rootData = jsonConfig.decodeFromString<RootData>(errorBody)
                // A meta without a code, or no meta at all, yields 0, which ErrorMapper then
                // handles like any other code.
                val errorCode = rootData.meta?.code ?: 0
                val errorMessage = ErrorMapper.message(
                    code = errorCode,
                    customMessage = rootData.meta?.message
                )

                // Branches are tried in order, so a code that ErrorMapper reports both as an auth
                // error and as having error detail becomes the type 1 auth error.
                when {
                    ErrorMapper.isAuthError(errorCode) -> {
                        ApiResult.Error(meta = rootData.meta, type = 1)
                    }

                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        // The same error body is decoded a second time, now as ErrorDetail, and a
                        // failure here is caught below like a RootData failure.
                        val maintenanceInfo = jsonConfig.decodeFromString<app.model.ErrorDetail>(errorBody)
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = errorMessage,
                            data = maintenanceInfo,
                            type = 3
                        )
                    }

                    else -> {
                        ApiResult.Error(
                            meta = rootData.meta,
                            code = errorCode.toString(),
                            message = errorMessage
                        )
                    }
                }

            } catch (e: Exception) {
                val errorMessage = ErrorMapper.message(code = -2, customMessage = null)
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = errorMessage
                )
            }
        } else {
            try {
                // The contains checks below also match the pair inside strings; then only the log
                // and the call run, and the text is left unchanged.
                val rawResponse = response.body() ?: "null"
                // [{}] becomes [null] only through the later {} step.
                val arrayReplaced = if (rawResponse.contains("[]")) {
                    Logger.debug("[] replace")
                    rawResponse.replaceOutsideStrings("[]", "null")
                } else {
                    rawResponse
                }
                val bodyString = if (arrayReplaced.contains("{}")) {
                    Logger.debug("{} replace")
                    arrayReplaced.replaceOutsideStrings("{}", "null")
                } else {
                    arrayReplaced
                }

                // ✅ safeApiCallFlowSerialize 패턴: 먼저 RootData로 파싱해서 에러 확인
                val rootData = jsonConfig.decodeFromString<RootData>(bodyString)

                // Checking the meta first means a maintenance body is never decoded as
                // CartResponse; a null meta or any other code is treated as a normal cart
                // response.
                val isMaintenance = rootData.meta?.code == 503
                if (isMaintenance) {
                    Logger.warning("서버 점검")
                    val maintenanceResponse = jsonConfig.decodeFromString<MaintenanceResponse>(bodyString)
                    ApiResult.Error(
                        meta = rootData.meta,
                        data = maintenanceResponse.info,
                        type = 2
                    )
                } else {
                    // A non-503 meta code still reaches this decode even if it reports another
                    // error, and the result is wrapped as Success as long as decoding succeeds.
                    val data: CartResponse = jsonConfig.decodeFromString(bodyString)

                    ApiResult.Success(data)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                val errorMessage = ErrorMapper.message(code = -2, customMessage = null)
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = errorMessage
                )
            }
        }
    } catch (e: Exception) {
        // Failures before any response exists, such as a thrown network call, get ErrorMapper's
        // message for code 0, with no code passed.
        val errorMessage = ErrorMapper.message(code = 0, customMessage = null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
    }

    // Emitting outside the try blocks keeps exceptions thrown by the downstream collector from
    // being caught here and turned into an error result.
    emit(result)
}

/** The POST cart request as CartRemoteDataSource hands it to ApiCall. */
class PostCartsContinuation(
    private val repository: CartRemoteDataSource,
    private val body: JsonObject
) : suspend (FlowCollector<ApiResult<CartResponse>>) -> Unit {
    /**
     * Each invocation starts a new collection of the cart flow, so the request runs once per call
     * and its result passes straight to the given collector.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<CartResponse>>) = collector.emitAll(repository.postCartsContinuation(body))
}
