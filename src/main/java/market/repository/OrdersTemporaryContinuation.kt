/*
 * Fetches the current user's temporary orders and turns the HTTP response into a single ApiResult,
 * which is emitted to the flow collector. A non-200 response has its error body decoded as
 * RootData and is classed through ErrorMapper as an auth error (type 1), a detailed error (type 3)
 * or a plain error. A failed decode gives code -2. A 200 body has its empty arrays and objects
 * rewritten to null, is checked for a 503 maintenance meta (type 2), and is otherwise decoded as
 * OrderTemporaryData. Failures outside the inner handlers, such as the request itself, give the
 * code-0 message.
 */
package market.repository

import app.model.response.OrderTemporaryData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData

/**
 * Implements a suspend function type that takes the collector, so an instance can be called like a
 * lambda with the collector as its argument.
 */
internal class OrdersTemporaryContinuation(
    private val repository: CartRemoteDataSource,
    private val params: HashMap<String, String>?,
) : suspend (FlowCollector<ApiResult<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        val result: ApiResult<Any> = try {
            // A fresh Json instance is built on every invocation from OrdersJsonConfig.
            val json = Json(builderAction = OrdersJsonConfig)
            val response = repository.accountApi
                .getTemporaryOrders(
                    repository.getUserId(),
                    params?.toMap() ?: emptyMap()
                )
            // Only exactly 200 counts as success, so 201 or 204 take the error path.
            if (response.code() != 200) {
                val body = response.errorBody()?.string() ?: ""
                try {
                    val err = json.decodeFromString<RootData>(body)
                    // When meta or its code is missing, the code falls back to 0.
                    val code = err.meta?.code ?: 0
                    val msg = ErrorMapper.message(code, err.meta?.message)
                    if (ErrorMapper.isAuthError(code)) {
                        ApiResult.Error(meta = err.meta, type = 1)
                    } else if (ErrorMapper.hasErrorDetail(code)) {
                        // The same body is decoded a second time, here as ErrorDetail.
                        val detail = json.decodeFromString<ErrorDetail>(body)
                        ApiResult.Error(code = code.toString(), message = msg, data = detail, type = 3)
                    } else {
                        ApiResult.Error(meta = err.meta, code = code.toString(), message = msg)
                    }
                } catch (e: Exception) {
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    // A missing body becomes the JSON literal null instead of failing at this
                    // point.
                    var body = response.body() ?: "null"

                    // Empty arrays and objects are decoded as null
                    if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        // Every occurrence outside string values is replaced, nested ones included.
                        body = body.replaceOutsideStrings("[]", "null")
                    }
                    // Runs after the array pass: {"data":{}} becomes {"data":null}.
                    if (body.contains("{}")) {
                        Logger.debug("{} replace")
                        body = body.replaceOutsideStrings("{}", "null")
                    }

                    // Decoded only to read meta, and ignoreUnknownKeys lets the full payload fit
                    // RootData.
                    val rootResult = json.decodeFromString<RootData>(body)
                    if (rootResult.meta?.code == 503) {
                        Logger.error("서버 점검")
                        val err = json.decodeFromString<MaintenanceResponse>(body)
                        ApiResult.Error(meta = rootResult.meta, data = err.info, type = 2)
                    } else {
                        // The body is decoded a further time into the target type.
                        val data = json.decodeFromString<OrderTemporaryData>(body)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    Logger.logException(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            // Reached by exceptions from the request, getUserId or reading the error body, which
            // sit outside the inner try blocks.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        // Called outside the try, so an exception thrown by emit reaches the caller.
        collector.emit(result)
    }

    private object OrdersJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            // Lets the partial types RootData, ErrorDetail and MaintenanceResponse decode the same
            // full body.
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            // A null or unknown value for a non-null property that has a default takes that
            // default instead of failing.
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }
}
