/*
 * Runs one keyword product search through the client's serializer and emits its outcome to the
 * collector as a single ApiResult. The request carries the client's token, its loggerSid as the
 * username, the fixed platform value android, the query and the optional params. On HTTP 200 the
 * body is normalized, decoded as RootData to detect the 503 maintenance code, then decoded again
 * as MaintenanceResponse or ProductListData. Any other status is read as an error body whose
 * RootData meta lets ErrorMapper choose between auth, detailed and plain errors. Call, read and
 * decode exceptions are all caught and become an ApiResult.Error, so exactly one value is emitted.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.ApiResult
import app.model.RootData
import app.model.response.ProductListData

/**
 * 검색 상품 목록 요청 결과를 [ApiResult] 로 변환하여 전달한다.
 */
internal class SearchProductsCoroutine(
    private val repository: ShopApiClient,
    private val query: String,
    private val params: HashMap<String, String>?
) {
    /**
     * 검색 상품 목록을 조회하고 결과를 [collector] 에 한 번 전달한다.
     */
    suspend fun collect(collector: FlowCollector<ApiResult<*>>) {
        // Every branch ends as the value of this run block, and early exits use return@run so that
        // emit is reached exactly once.
        collector.emit(run {
            // The parser is rebuilt on each collect. It skips unknown keys, replaces invalid or
            // null input with field defaults where defaults exist, and tolerates NaN and Infinity.
            val json = Json {
                ignoreUnknownKeys = true; isLenient = true
                coerceInputValues = true; encodeDefaults = true
                allowSpecialFloatingPointValues = true
            }
            val response = try {
                val apiService = repository.serializer
                val token = repository.token
                val username=repository.loggerSid
                // params stays nullable here; the orEmpty at the call site turns null into an
                // empty map.
                val queryParams = params?.toMap()

                // Arguments are passed in this order: token, loggerSid as username, the constant
                // android, the keyword query, and the map.
                apiService.searchProductsByKeyword(
                    token,
                    username,
                    "android",
                    query, queryParams.orEmpty()
                )
            } catch (e: Exception) {
                // A thrown call produces an Error using code 0's mapped message and the original
                // exception, with no meta or code string.
                val errorMsg = ErrorMapper.message(0, null)
                e.printStackTrace()
                return@run ApiResult.Error(exception = e, message = errorMsg)
            }

            // Success means status 200 exactly; a 201 or 204, for instance, is treated like a
            // failure and its error body is parsed.
            if (response.code() == 200) {
                val responseBody = response.body()
                // When the body is null, the string null is used so that the rewrites and decoding
                // below still receive text.
                var responseData = responseBody ?: "null"
                // 빈 배열/객체는 null 로 바꿔서 파싱한다
                if (responseData.contains("[]")) {
                    Logger.debug("[] replace")
                    responseData = responseData.replaceOutsideStrings("[]", "null")
                }

                // Empty objects are handled separately from empty arrays, so both rewrites can
                // apply to the same body.
                if (responseData.contains("{}")) {
                    Logger.debug("{} replace")
                    responseData = responseData.replaceOutsideStrings("{}", "null")
                }

                // Kept outside the try so its meta is available in the maintenance branch; the
                // read is valid because the catch never falls through.
                val rootData: RootData
                val isMaintenance = try {
                    rootData = json.decodeFromString<RootData>(responseData)
                    // Only meta.code 503 marks maintenance; for example, a meta.code of 200 or a
                    // missing meta leads on to ProductListData decoding.
                    if (rootData.meta?.code == 503) {
                        Logger.error("서버 점검")
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    // Failing to read the envelope aborts with code -2 and the exception, before
                    // any second decode.
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    val errorMsg = ErrorMapper.message(-2, null)
                    return@run ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = errorMsg
                    )
                }
                try {
                    if (isMaintenance) {
                        // Maintenance bodies are decoded again as MaintenanceResponse, and the
                        // result carries the envelope meta plus info as type 2.
                        val maintenanceRoot = json.decodeFromString<MaintenanceResponse>(responseData)

                        ApiResult.Error(meta = rootData.meta, data = maintenanceRoot.info, type = 2)
                    } else {
                        // A successful decode yields Success with the product list; a malformed
                        // list shape falls into the -2 catch.
                        val successData = json.decodeFromString<ProductListData>(responseData)
                        ApiResult.Success(data = successData)
                    }
                } catch (e: Exception) {
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    val errorMsg = ErrorMapper.message(-2, null)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = errorMsg
                    )
                }

            } else {
                val errorBody = try {
                    // A null error body is turned into an empty string, while a read exception
                    // returns the code 0 error just like a failed call.
                    response.errorBody()?.string() ?: ""
                } catch (e: Exception) {
                    val errorMsg = ErrorMapper.message(0, null)
                    e.printStackTrace()
                    return@run ApiResult.Error(exception = e, message = errorMsg)
                }
                try {
                    val rootError = json.decodeFromString<RootData>(errorBody)
                    // A missing meta or code defaults to 0, and that value is both mapped to a
                    // message and reported as the code string.
                    val errorCode = rootError.meta?.code ?: 0
                    val errorMsg =
                        ErrorMapper.message(errorCode, rootError.meta?.message)
                    // Auth codes win over the detail check and return only the meta tagged type 1;
                    // the mapped message is not included.
                    if (ErrorMapper.isAuthError(errorCode)) {
                        ApiResult.Error(
                            meta = rootError.meta,
                            type = 1
                        )
                    } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                        // Codes with detail decode the same error body as ErrorDetail and return
                        // it as type 3 data along with the code and message.
                        val maintenance = json.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = errorMsg,
                            data = maintenance,
                            type = 3
                        )
                    } else {
                        ApiResult.Error(
                            meta = rootError.meta,
                            code = errorCode.toString(),
                            message = errorMsg
                        )
                    }
                } catch (e: Exception) {
                    // Any parse failure in the error branch, an empty body included, becomes code
                    // -2 with the exception attached.
                    val errorMsg = ErrorMapper.message(-2, null)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = errorMsg
                    )
                }
            }
        })
    }
}
