/*
 * Sends the checkout-completion request for one order and turns the HTTP response into one
 * ApiResult, which is emitted into a flow collector. invoke hands off to fetch. For a non-200
 * status, fetch sorts the response by the meta code in the error body. For a 200 status, fetch
 * rewrites [] and {} in the body, then decodes it either as maintenance data or as
 * CheckOutCompleteData. Exceptions thrown while requesting or parsing come back as ApiResult.Error
 * and are not rethrown.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CheckOutCompleteData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

/**
 * The class implements the suspend function type (FlowCollector) -> Unit, so an instance can be
 * passed wherever such a block is expected, and it emits one result per invocation.
 */
class CheckoutCompleteCall(
    private val repository: CartRemoteDataSource,
    private val orderId: String
) : suspend (FlowCollector<ApiResult<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        collector.emit(fetch())
    }

    private suspend fun fetch(): ApiResult<Any> {
        return try {
            // A new Json is built on every fetch. ignoreUnknownKeys lets the same body be decoded
            // as RootData, MaintenanceResponse and the payload type in turn. coerceInputValues
            // turns a null in a non-nullable property that has a default into that default, which
            // matters after the [] and {} replacement below.
            val json = Json {
                ignoreUnknownKeys = true  // 알 수 없는 키 무시
                isLenient = true          // 엄격하지 않은 파싱 허용
                encodeDefaults = true     // 기본값도 인코딩
                coerceInputValues = true  // 입력값 강제 변환
                allowSpecialFloatingPointValues = true // 특수 부동소수점 값 허용
            }
            // This call sits outside the inner try blocks, so a failure in getUserId or in the
            // request itself is caught only by the outermost catch.
            val result =
                repository.deliveryApi.completeCheckout(repository.getUserId(), orderId)

            // Any status other than exactly 200, other 2xx codes included, is handled as an error
            // response.
            if (result.code() != 200) {
                // A missing error body becomes an empty string, which cannot be decoded as
                // RootData, so it ends in the code "-2" result of the catch below.
                val errorBody = result.errorBody()?.string() ?: ""
                try {
                    val dataRoot =
                        json.decodeFromString<RootData>(errorBody)
                    val resultErrorCode = dataRoot.meta?.code ?: 0
                    val mapResult = ErrorMapper.message(resultErrorCode, dataRoot.meta?.message)

                    // Order matters here: a code that passes both isAuthError and hasErrorDetail
                    // gives type 1. The type 3 branch decodes the same body a second time as
                    // ErrorDetail.
                    when {
                        ErrorMapper.isAuthError(resultErrorCode) -> {
                            return ApiResult.Error(type = 1, meta = dataRoot.meta)
                        }
                        ErrorMapper.hasErrorDetail(resultErrorCode) -> {
                            val errorDetail = json
                                .decodeFromString<ErrorDetail>(errorBody)
                            return ApiResult.Error(
                                type = 3,
                                code = resultErrorCode.toString(),
                                message = mapResult,
                                data = errorDetail
                            )
                        }
                        else -> {
                            return ApiResult.Error(
                                meta = dataRoot.meta,
                                code = resultErrorCode.toString(),
                                message = mapResult
                            )
                        }
                    }
                } catch (e: Exception) {
                    return ApiResult.Error(
                        exception = e,
                        code = "-2",
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }

            try {
                // A null success body becomes the literal text null, which cannot be decoded into
                // RootData and is caught as a code "-2" error.
                var strJson = result.body() ?: "null"
                // Every empty array anywhere is nulled, e.g.
                // {"items":[]} becomes {"items":null}.
                if (strJson.contains("[]")) {
                    Logger.debug("[] replace")
                    strJson = strJson.replaceOutsideStrings("[]", "null")
                }
                // The contains checks scan the whole text, strings included, and only decide
                // whether to run the replacement. replaceOutsideStrings then does the actual
                // rewrite.
                if (strJson.contains("{}")) {
                    Logger.debug("{} replace")
                    strJson = strJson.replaceOutsideStrings("{}", "null")
                }

                // The body is read as RootData only to check meta.code. A 503 there is treated as
                // maintenance even though the HTTP status was 200.
                val responseRoot =
                    json.decodeFromString<RootData>(strJson)
                if (responseRoot.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val rootData =
                        json.decodeFromString<MaintenanceResponse>(strJson)
                    return ApiResult.Error(
                        type = 2,
                        meta = responseRoot.meta,
                        data = rootData.info
                    )
                }
                // Otherwise the same rewritten string is decoded a third time, as
                // CheckOutCompleteData. If that decode fails, control falls to the catch below.
                return ApiResult.Success(
                    data = json
                        .decodeFromString<CheckOutCompleteData>(strJson)
                )
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                return ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = ErrorMapper.message(-2, null)
                )
            }
        } catch (e: Exception) {
            // This catch is reached for exceptions outside the inner try blocks, such as the
            // request itself. Unlike the parsing errors, this result carries no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            return ApiResult.Error(
                exception = e,
                message = message
            )
        }
    }
}
