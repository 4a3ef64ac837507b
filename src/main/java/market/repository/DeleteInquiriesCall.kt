/*
 * Deletes one product inquiry and emits a single ApiResult that describes the outcome. fetch makes
 * the request, sorts a non-200 error body by its meta code, and for a 200 body rewrites [] and {}
 * before checking for maintenance. On success, the normalised body is returned decoded as
 * RootData. Exceptions thrown while requesting or parsing become ApiResult.Error values and are
 * not rethrown.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

/**
 * The class does not implement a function type; it only declares an operator invoke, so an
 * instance is called as call(collector).
 */
class DeleteInquiriesCall(
    private val repository: ShopApiClient,
    private val productId: String,
    private val inquiryId: String
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        collector.emit(fetch())
    }

    private suspend fun fetch(): ApiResult<Any> {
        return try {
            // The variable is assigned only after the status check, inside the try for the success
            // path.
            var strJson: String
            val json = Json {
                ignoreUnknownKeys = true  // 알 수 없는 키 무시
                isLenient = true          // 엄격하지 않은 파싱 허용
                encodeDefaults = true     // 기본값도 인코딩
                coerceInputValues = true  // 입력값 강제 변환
                allowSpecialFloatingPointValues = true // 특수 부동소수점 값 허용
            }
            // The request runs outside the inner try blocks, so its exceptions reach only the
            // outermost catch and give a result with no code.
            val result =
                repository.errorMapper.deleteProductInquiry(repository.token, productId, inquiryId)

            // A 201 or 204 also takes this path, because only exactly 200 counts as success.
            if (result.code() != 200) {
                val errorBody = result.errorBody()?.string() ?: ""
                try {
                    val dataRoot =
                        json.decodeFromString<RootData>(errorBody)
                    // If meta or its code is missing, the value falls back to 0. That 0 is then
                    // passed to the same classification and to the message lookup.
                    val resultErrorCode = dataRoot.meta?.code ?: 0
                    val mapResult = ErrorMapper.message(resultErrorCode, dataRoot.meta?.message)

                    // A code that passes both checks gives type 1, because isAuthError is tested
                    // first. A failed ErrorDetail decode in the type 3 branch is caught as code
                    // "-2".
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
                // A null body becomes the text null, which fails the RootData decode below and
                // ends as a code "-2" error.
                strJson = result.body() ?: "null"
                if (strJson.contains("[]")) {
                    Logger.debug("[] replace")
                    strJson = strJson.replaceOutsideStrings("[]", "null")
                }
                if (strJson.contains("{}")){
                    Logger.debug("{} replace")
                    strJson = strJson.replaceOutsideStrings("{}", "null")
                }

                // This decode exists only to read meta.code. A 503 inside a 200 response is
                // reported as maintenance with type 2.
                val response = json.decodeFromString<RootData>(strJson)

                if (response.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val rootData = json.decodeFromString<MaintenanceResponse>(strJson)
                    return ApiResult.Error(
                        type = 2,
                        meta = response.meta,
                        data = rootData.info
                    )
                }
                // The body is decoded a second time into the same RootData type as the check
                // above. With ignoreUnknownKeys, any fields beyond RootData's own properties are
                // not kept.
                return ApiResult.Success(data = json.decodeFromString<RootData>(strJson))
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                return ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = ErrorMapper.message(-2, null)
                )
            }

        } catch (e: Exception) {
            // Unlike the parsing failures, this result is built from ErrorMapper.message(0, null)
            // and carries no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            return ApiResult.Error(
                exception = e,
                message = message
            )
        }
    }
}
