/*
 * Runs one coupon-product request through the client's serializer and turns its outcome into a
 * single ApiResult, which it emits to the collector. The API is called with the client's token,
 * the query and the optional params. On HTTP 200 the body text is normalized and decoded once as
 * RootData to detect the 503 maintenance code, then decoded again as either MaintenanceResponse or
 * ProductListData. On any other status the error body is decoded as RootData and ErrorMapper picks
 * the kind of error. Exceptions from the call, from reading the body and from decoding are caught
 * and become an ApiResult.Error, so collect emits exactly one value.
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
 * 쿠폰 상품 목록 요청 결과를 [ApiResult] 로 변환하여 전달한다.
 */
internal class CouponProductsCoroutine(
    private val repository: ShopApiClient,
    private val query: String,
    private val params: HashMap<String, String>?
) {
    /**
     * 쿠폰 상품 목록을 조회하고 결과를 [collector] 에 한 번 전달한다.
     */
    suspend fun collect(collector: FlowCollector<ApiResult<*>>) {
        // The whole decision tree sits in one run block, and each early failure uses return@run to
        // hand its Error to the single emit instead of leaving collect.
        collector.emit(run {
            // A fresh lenient Json is built on every call. It ignores unknown keys, coerces
            // invalid or null input into field defaults where defaults exist, and accepts special
            // floats such as NaN.
            val json = Json {
                ignoreUnknownKeys = true; isLenient = true
                coerceInputValues = true; encodeDefaults = true
                allowSpecialFloatingPointValues = true
            }
            val response = try {
                val apiService = repository.serializer
                val token = repository.token
                // A null params map becomes an empty map, so the API always receives a non-null
                // query map.
                val queryParams = params?.toMap().orEmpty()

                apiService.getCouponProducts(
                    token,
                    query,
                    queryParams
                )
            } catch (e: Exception) {
                // Code 0 is what this class passes when no response exists yet; the exception is
                // kept in the result next to the mapped message.
                val errorMsg = ErrorMapper.message(0, null)
                e.printStackTrace()
                return@run ApiResult.Error(exception = e, message = errorMsg)
            }

            // Only exactly 200 takes the success path; any other status, including other 2xx
            // codes, goes to the error-body branch.
            if (response.code() == 200) {
                val responseBody = response.body()
                // A missing body becomes the literal text null, which then goes through the same
                // rewrites and decoding as any other body text.
                var responseData = responseBody ?: "null"
                // 빈 배열/객체는 null 로 바꿔서 파싱한다
                if (responseData.contains("[]")) {
                    Logger.debug("[] replace")
                    responseData = responseData.replaceOutsideStrings("[]", "null")
                }

                // The object check is independent of the array check, so a body containing both
                // patterns is rewritten twice.
                if (responseData.contains("{}")) {
                    Logger.debug("{} replace")
                    responseData = responseData.replaceOutsideStrings("{}", "null")
                }

                // This is declared outside the try so the maintenance branch can reuse its meta;
                // the later read compiles because the catch always returns.
                val rootData: RootData
                val isMaintenance = try {
                    rootData = json.decodeFromString<RootData>(responseData)
                    // For example, a meta.code of 503 sets isMaintenance to true, while a missing
                    // meta or any other code counts as a normal response.
                    if (rootData.meta?.code == 503) {
                        Logger.error("서버 점검")
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    // A body that cannot be read as RootData stops here with code -2, before any
                    // payload decoding is attempted.
                    val errorMsg = ErrorMapper.message(-2, null)
                    return@run ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = errorMsg
                    )
                }
                try {
                    if (isMaintenance) {
                        // The same text is decoded a second time into the maintenance shape, and
                        // its info becomes the Error data under type 2.
                        val maintenanceRoot = json.decodeFromString<MaintenanceResponse>(responseData)

                        ApiResult.Error(meta = rootData.meta, data = maintenanceRoot.info, type = 2)
                    } else {
                        // Normal responses decode as ProductListData; a shape mismatch falls into
                        // the catch below with the same -2 result.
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
                    // A null error body becomes an empty string. An exception while reading the
                    // body is reported with code 0, like a failed call.
                    response.errorBody()?.string() ?: ""
                } catch (e: Exception) {
                    val errorMsg = ErrorMapper.message(0, null)
                    e.printStackTrace()
                    return@run ApiResult.Error(exception = e, message = errorMsg)
                }
                try {
                    val rootError = json.decodeFromString<RootData>(errorBody)
                    // If meta or its code is missing, 0 is used before ErrorMapper picks the
                    // message.
                    val errorCode = rootError.meta?.code ?: 0
                    val errorMsg =
                        ErrorMapper.message(errorCode, rootError.meta?.message)
                    // Auth errors are checked first. They carry only the meta and type 1, without
                    // the mapped message, so the detail check applies only to non-auth codes.
                    if (ErrorMapper.isAuthError(errorCode)) {
                        ApiResult.Error(
                            meta = rootError.meta,
                            type = 1
                        )
                    } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                        // For these codes the error body is decoded again as ErrorDetail and
                        // returned as type 3 data; if that decode fails, the catch below turns it
                        // into -2.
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
                    // Any decode failure of the error body, including an empty body, ends as code
                    // -2 with no meta attached.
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
