/*
 * Sends an order-cancel request for one order detail id with a JSON body and headers, then emits
 * one ApiResult to the collector. The result is Success with an OrderCancelResponse, or an Error
 * derived from the HTTP error body, a 503 code inside a 200 body, a decoding failure, or an
 * exception from the call. invoke runs the request and the whole classification. OrderJsonOptions
 * configures the Json that invoke creates on each call. Every branch yields a value, and one emit
 * at the end sends it.
 */
package market.repository

import com.google.gson.JsonObject
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import kotlinx.coroutines.flow.FlowCollector
import app.error.ErrorMapper
import logging.Logger
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.ApiResult
import app.model.RootData
import app.model.response.OrderCancelResponse

/**
 * The repository supplies both the account API client and the user id. The id, body and headers
 * are fixed at construction and reused for each invocation.
 */
class OrderDetailCancelContinuation(
    private val repository: CartRemoteDataSource,
    private val orderDetailId: String,
    private val body: JsonObject,
    private val headers: HashMap<String, String>
) : suspend (FlowCollector<ApiResult<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        val result: ApiResult<*> = try {
            // The Json is configured leniently so that one text can be read first as RootData and
            // then as the full response type without failing on extra fields.
            val json = Json(builderAction = OrderJsonOptions)
            // headers.toMap() hands the API a read-only copy, so later changes to the HashMap do
            // not affect this request.
            val response = repository.accountApi.requestOrderCancel(
                repository.getUserId(),
                orderDetailId,
                body,
                headers.toMap()
            )

            // Only status 200 counts as success here. For example, a 201 or 204 is handled as an
            // error body.
            if (response.code() != 200) {
                // An absent error body turns into an empty string, whose decoding throws and
                // yields the -2 error below.
                val errorBuffer = response.errorBody()?.string() ?: ""
                try {
                    val serverError = json.decodeFromString<RootData>(errorBuffer)
                    // With no meta or no code, errorCode is 0 and is still passed to the
                    // ErrorMapper checks.
                    val errorCode = serverError.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, serverError.meta?.message)
                    // The order of checks matters: an auth error is reported with type 1 before
                    // hasErrorDetail is consulted.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(
                            meta = serverError.meta,
                            type = 1
                        )
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // This decode is a second pass over the same error body. If it fails,
                            // the whole result becomes the -2 error from the catch.
                            val maintenance = json.decodeFromString<ErrorDetail>(errorBuffer)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = errorMessage,
                                data = maintenance,
                                type = 3
                            )
                        }
                        else -> ApiResult.Error(
                            meta = serverError.meta,
                            code = errorCode.toString(),
                            message = errorMessage
                        )
                    }
                } catch (e: Exception) {
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                try {
                    // The cast to String? throws for a non-String body and is caught below. A null
                    // body becomes the text null before decoding.
                    var extractData = response.body() as String? ?: "null"
                    // Empty JSON arrays and objects are decoded as null
                    if (extractData.contains("[]")) {
                        Logger.debug("[] replace")
                        // After null replaces empty arrays or objects, coerceInputValues lets
                        // non-nullable fields with defaults take those defaults.
                        extractData = extractData.replaceOutsideStrings("[]", "null")
                    }
                    if (extractData.contains("{}")) {
                        Logger.debug("{} replace")
                        extractData = extractData.replaceOutsideStrings("{}", "null")
                    }
                    // The body is first read only for meta.code. For example, a 200 response whose
                    // meta.code is 503 becomes a type 2 error, while any other code goes on to
                    // OrderCancelResponse.
                    val serverError = json.decodeFromString<RootData>(extractData)
                    val errorCode = serverError.meta?.code ?: 0
                    // 503 in the body means the server is under maintenance
                    if (errorCode == 503) {
                        Logger.warn("서버 점검")
                        // The same rewritten text is decoded again as MaintenanceResponse, and
                        // only its info is kept as the error data.
                        val serverMaintenance = json.decodeFromString<MaintenanceResponse>(extractData)
                        ApiResult.Error(
                            meta = serverError.meta,
                            data = serverMaintenance.info,
                            type = 2
                        )
                    } else {
                        // This decode sees the text after the empty-array and empty-object
                        // rewrite.
                        val data = json.decodeFromString<OrderCancelResponse>(extractData)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from getUserId or the request end here. They carry no code, only the
            // exception and ErrorMapper's message for 0.
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = errorMessage
            )
        }
        // emit is outside the try, so a failure inside the collector propagates to the caller.
        collector.emit(result)
    }

    /**
     * encodeDefaults has no effect here because nothing is encoded. The other flags govern
     * decoding.
     */
    object OrderJsonOptions : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }
}
