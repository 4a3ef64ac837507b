/*
 * Sends a coupon-to-point exchange request through the cart API and emits exactly one ApiResult
 * for it on the calling collector. PostCouponsPointContinuation stores the data source and request
 * JSON, and forwards them to postCouponsPoint when invoked. A non-200 status is decoded as an
 * error envelope. A 200 body whose meta code is 503 becomes a maintenance error, and any other 200
 * body is decoded as PointCallBackData.
 */
package market.repository

import com.google.gson.JsonObject
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.PointCallBackData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun FlowCollector<ApiResult<Any>>.postCouponsPoint(
    repository:CartRemoteDataSource,
    data: JsonObject
) {
    // The result is built first and emitted once, outside of any try block
    val result: ApiResult<Any> = try {
        // ignoreUnknownKeys lets one body be read first as the RootData envelope and then as a
        // fuller type. coerceInputValues turns a null for a non-nullable property that has a
        // default into that default.
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        // Exceptions thrown by the call itself skip both inner handlers and reach the outer catch.
        val response = repository.cartApi.exchangeCouponPoint(repository.getUserId(),data,"exampleshop")
        if (response.code() != 200) {
            // A missing error body becomes an empty string, which cannot decode as RootData, so a
            // 500 with no body ends as code "-2".
            val errorText = response.errorBody()?.string() ?: ""
            try {
                val errorRoot = json.decodeFromString<RootData>(errorText)
                val errorCode = errorRoot.meta?.code ?: 0
                val displayMessage = ErrorMapper.message(errorCode,errorRoot.meta?.message)
                // The checks run in order, so an auth code is never tested for error detail. Only
                // the detail branch decodes the body a second time.
                if(ErrorMapper.isAuthError(errorCode)) {
                    ApiResult.Error(
                        meta = errorRoot.meta,
                        type = 1
                    )
                } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                    val errorData = json.decodeFromString<ErrorDetail>(errorText)
                    ApiResult.Error(
                        message = displayMessage,
                        code = errorCode.toString(),
                        data = errorData,
                        type = 3
                    )
                } else {
                    ApiResult.Error(
                        meta = errorRoot.meta,
                        message = displayMessage,
                        code = errorCode.toString(),
                    )
                }
            } catch (e: Exception) {
                val displayMessage = ErrorMapper.message(-2)
                ApiResult.Error(
                    exception = e,
                    message = displayMessage,
                    code = (-2).toString()
                )
            }
        } else {
            try {
                // An absent body becomes the text null, so a failure to decode it lands in the
                // catch below.
                var responseBody = response.body() ?: "null"
                // Empty arrays and objects are decoded as null
                if (responseBody.contains("[]")) {
                    Logger.debug("[] replace")
                    // The contains test looks at the raw text, so a [] that appears only inside a
                    // string value still triggers this call.
                    responseBody = responseBody.replaceOutsideStrings("[]", "null")
                }

                if (responseBody.contains("{}")) {
                    Logger.debug("{} replace")
                    responseBody = responseBody.replaceOutsideStrings("{}", "null")
                }

                val rootData = json.decodeFromString<RootData>(responseBody)
                // 503 marks server maintenance
                if (rootData.meta?.code == 503) {
                    Logger.info("서버 점검")
                    val data = json.decodeFromString<MaintenanceResponse>(responseBody)

                    ApiResult.Error(
                        meta = rootData.meta,
                        data = data.info,
                        type = 2,
                    )
                } else {
                    // Any envelope whose meta code is not 503 counts as success, including one
                    // with no meta.
                    val data = json.decodeFromString<PointCallBackData>(responseBody)

                    ApiResult.Success(data)
                }
            } catch (e: Exception) {
                Logger.error(e,"safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                val displayMessage = ErrorMapper.message(-2)
                ApiResult.Error(
                    exception = e,
                    message = displayMessage,
                    code = (-2).toString()
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = ErrorMapper.message(0),
        )
    }

    // Because emit runs after the try, an exception from the downstream collector is not turned
    // into a second result.
    emit(result)
}

/** The POST coupons/point request as CartRemoteDataSource hands it to ApiCall. */
class PostCouponsPointContinuation(
    private val repository: CartRemoteDataSource,
    private val data: JsonObject
) : suspend (FlowCollector<ApiResult<Any>>) -> Unit {
    /**
     * Each invoke sends a fresh request with the stored arguments.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any>>) = collector.postCouponsPoint(repository, data)
}
