/*
 * Calls the product-detail endpoint for one product id and reduces the HTTP response to a single
 * ApiResult emitted to the caller's collector. A 200 body is first rewritten, then decoded as
 * RootData to read meta.code. A meta code of 503 yields a maintenance error; any other code leads
 * to decoding the body as ProductDetailData. Non-200 responses are classified from the error
 * body's meta code through ErrorMapper. Exceptions outside the parsing blocks become a generic
 * error.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductDetailData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * @file ProductsBySectionCall.kt
 * @description 상품 ID 기준 섹션 상품 조회 API 호출 클래스
 */
internal class ProductsBySectionCall(
    private val repository: ShopApiClient,
    private val productId: String,
    private val queryParams: HashMap<String, String>,
) {

    /**
     * Runs inside a coroutine and performs one request per call, ending by emitting the one result
     * built by whichever branch ran.
     */
    suspend fun invoke(collector: FlowCollector<ApiResult<ProductDetailData>>) {
        val result = try {
            // ignoreUnknownKeys lets the same body text be decoded as RootData,
            // MaintenanceResponse or ProductDetailData, each reading only its own fields.
            // coerceInputValues turns null values for non-nullable fields with defaults into those
            // defaults. prettyPrint and encodeDefaults affect only encoding, which this method
            // never does.
            val json = Json {
                ignoreUnknownKeys = true
                prettyPrint = true
                coerceInputValues = true
                isLenient = true
                encodeDefaults = true
            }

            // Token and logger sid are read from the shared client on every call, so a change to
            // either applies from the next request.
            val token = repository.token
            val loggerResult = repository.loggerSid

            val response = repository.serializer.getProductDetail(
                authorization = token,
                sid = loggerResult,
                deviceOs = "android",
                productId = productId,
                optionsMap = queryParams.toMap()
            )

            if (response.code() == 200) {
                // A missing body is replaced by the text null, so the rewrite steps below always
                // work on a String.
                var rawResponse = response.body() ?: "null"
                // 빈 배열/객체는 null 로 치환한 뒤 파싱
                if (rawResponse.contains("[]")) {
                    Logger.debug("[] replace")
                    rawResponse = rawResponse.replaceOutsideStrings("[]", "null")
                }
                // This check sees the text after the [] rewrite. Each contains test only decides
                // whether replaceOutsideStrings is called, so a body whose only [] sits inside a
                // string value is still passed to it.
                if (rawResponse.contains("{}")) {
                    Logger.debug("{} replace")
                    rawResponse = rawResponse.replaceOutsideStrings("{}", "null")
                }

                try {
                    val rootResponse = json.decodeFromString<RootData>(rawResponse)

                    // A 200 response can still carry meta.code 503. That case is tested before the
                    // payload is decoded, and the same text is decoded a second time as
                    // MaintenanceResponse to get info.
                    if (rootResponse.meta?.code == 503) {
                        Logger.warn("서버 점검")
                        val maintenanceResponse = json.decodeFromString<MaintenanceResponse>(rawResponse)

                        ApiResult.Error(
                            exception = null,
                            meta = rootResponse.meta,
                            data = maintenanceResponse.info,
                            type = 2
                        )
                    } else {
                        val parsedData = json.decodeFromString<ProductDetailData>(rawResponse)
                        ApiResult.Success(data = parsedData)
                    }
                } catch (e: Exception) {
                    // Any decode failure in the 200 branch, including one in the maintenance path,
                    // is reported with code -2, the exception, and the message ErrorMapper gives
                    // for -2.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)

                    val errorMessage = ErrorMapper.message(-2, null)
                    ApiResult.Error(
                        exception = e,
                        code = "-2",
                        message = errorMessage,
                    )
                }
            } else {
                // Error bodies get no rewrite. A missing error body becomes an empty string, whose
                // decode as RootData throws and falls into the -2 catch below.
                val errorBody = response.errorBody()?.string() ?: ""
                try {
                    val rootResponse = json.decodeFromString<RootData>(errorBody)

                    // A missing meta or code gives 0. For example, a body whose meta holds only a
                    // message maps through ErrorMapper.message(0, that message).
                    val errorCode = rootResponse.meta?.code ?: 0
                    val errorMessage = rootResponse.meta?.message
                    val mappedMessage = ErrorMapper.message(errorCode, errorMessage)

                    // Branches are tested in order, so a code that counts both as an auth error
                    // and as having error detail takes the auth branch, which carries only meta
                    // and no message.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(
                                meta = rootResponse.meta,
                                type = 1
                            )
                        }

                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The error body is decoded again as ErrorDetail. If that throws, the
                            // -2 catch handles it instead of the fallback branch.
                            val errorDetail = json.decodeFromString<ErrorDetail>(errorBody)
                            ApiResult.Error(
                                code = "$errorCode",
                                message = mappedMessage,
                                data = errorDetail,
                                type = 3
                            )
                        }

                        else -> {
                            ApiResult.Error(
                                code = "$errorCode",
                                message = mappedMessage,
                                meta = rootResponse.meta
                            )
                        }
                    }
                } catch (e: Exception) {
                    val errorMessage =
                        ErrorMapper.message(-2, null)
                    ApiResult.Error(
                        exception = e,
                        code = "-2",
                        message = errorMessage,
                    )
                }
            }
        } catch (e: Exception) {
            // Covers failures outside the inner try blocks, such as the request itself or reading
            // the error body, and reports the message mapped for code 0 without passing a code.
            val errorMessage =
                ErrorMapper.message(0, null)
            e.printStackTrace()

            ApiResult.Error(
                exception = e,
                message = errorMessage
            )
        }
        // 결과를 Flow 콜렉터로 전달
        collector.emit(result)
    }
}
