/*
 * Adds a product bookmark by calling serializer.addProductBookmark with the given product ids and
 * converts the HTTP response into one ApiResult emitted from a cold flow. Non-200 error bodies are
 * classified by meta code into auth, error-detail or generic errors. 200 bodies are normalized,
 * screened for a 503 maintenance meta and then decoded as BookMarkResponseData. Nothing is sent
 * until the flow is collected, and each collection sends the request again.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.maintenance.MaintenanceInfo
import app.model.response.BookMarkResponseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * productIds is passed unchanged as the productId argument; this function neither splits nor joins
 * it.
 */
fun ShopApiClient.postProductsBookmarksContinuation(productIds: String): Flow<ApiResult<BookMarkResponseData>> = flow {
    val result: ApiResult<BookMarkResponseData> = try {
        // One configuration decodes every type read below; ignoreUnknownKeys lets the RootData and
        // maintenance probes skip payload fields, and coerceInputValues turns nulls from the
        // rewrite into defaults for non-nullable properties that have them.
        val jsonConfig = Json {
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = true
        }

        // token and loggerSid are read when the flow runs; an exception from this call skips the
        // inner handlers and is caught by the outer one.
        val response = serializer.addProductBookmark(
            authorization = token, sid = loggerSid, deviceOs = "android",
            productId = productIds,
        )

        // 200 OK가 아닌 경우
        if (response.code() != 200) {
            // Any status other than exactly 200, including other 2xx codes, is handled here from
            // the error body.
            val errorBody = response.errorBody()?.string() ?: ""
            try {
                val rootData = jsonConfig.decodeFromString<RootData>(errorBody)
                // A missing meta or code falls back to 0 before ErrorMapper classifies it.
                val errorCode = rootData.meta?.code ?: 0
                val errorMessage = ErrorMapper.message(
                    code = errorCode,
                    customMessage = rootData.meta?.message
                )

                // An auth error wins over error detail, and a code matching neither becomes a
                // generic error carrying the original meta.
                when {
                    ErrorMapper.isAuthError(errorCode) -> {
                        ApiResult.Error(meta = rootData.meta, type = 1)
                    }

                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        // This second decode of the same error body, as ErrorDetail, can fail on
                        // its own and then also ends in the -2 error.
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
                // A missing body becomes the text null and goes through the same rewrite and
                // decoding steps.
                val rawResponse = response.body() ?: "null"
                // String contents are left as they are. For example,
                // {"a":[],"s":"x[]"} becomes {"a":null,"s":"x[]"}. Arrays are replaced before
                // empty objects.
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

                // Maintenance is detected from meta code 503 alone, so the full bookmark payload
                // is decoded only when this check is false.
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
                    // A non-503 meta code, even one reporting a failure, still leads to Success if
                    // the payload decodes.
                    val data: BookMarkResponseData = jsonConfig.decodeFromString(bodyString)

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
        // Failures outside both inner handlers, mainly from the request itself, get ErrorMapper's
        // code 0 message and a printed stack trace.
        val errorMessage = ErrorMapper.message(code = 0, customMessage = null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
    }

    // The single emit sits outside every try, so an exception thrown while the collector handles
    // the result propagates instead of becoming an error result.
    emit(result)
}
