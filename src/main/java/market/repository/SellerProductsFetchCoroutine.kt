/*
 * Runs one seller-product search and emits a single ApiResult to the collector. invoke passes the
 * client's token and loggerSid, the keyword, the sort order and the optional params to
 * searchSellerProductsWithSid. A 200 body goes through processResponse, which yields maintenance
 * info for meta code 503 and ProductListData otherwise. Every other status goes to
 * handleErrorBody, which sorts it by meta code. Failures of the call become a code-0 error and
 * parse failures a code -2 error.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductListData
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * 판매자 상품 목록 Flow 빌더
 */
class SellerProductsFetchCoroutine(
    private val repository: ShopApiClient,
    private val keyword: String,
    private val sortOrder: String,
    private val params: HashMap<String, String>?
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        @Suppress("UNCHECKED_CAST")
        val result = try {
            val json = Json {
                ignoreUnknownKeys = true
                isLenient         = true
                coerceInputValues = true
                encodeDefaults    = true
                explicitNulls     = true
            }
            // Null params become an empty map, and toMap hands the client a read-only copy rather
            // than the HashMap itself.
            val response = repository.serializer.searchSellerProductsWithSid(
                repository.token,
                repository.loggerSid,
                keyword,
                sortOrder,
                params?.toMap().orEmpty()
            )
            processResponse(json, response)
        } catch (e: Exception) {
            // Errors from the search call itself carry code 0 and keep the thrown exception.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = message
            )
        }
        // Unchecked widening from ApiResult<*> so any result type can be emitted.
        collector.emit(result as ApiResult<Any>)
    }

    /** 성공(200) / 에러(HTTP) 응답을 도메인 객체로 변환 */
    private fun processResponse(json: Json, response: Response<String>): ApiResult<*> {
        return if (response.code() != 200) {
            // Statuses such as 201 or 204 also land here, and an absent error body becomes an
            // empty string that fails to parse.
            handleErrorBody(json, response.errorBody()?.string().orEmpty())
        } else {
            try {
                // With no body the text is the literal null, and decoding it into RootData throws
                // into the -2 catch below.
                var userData = response.body() ?: "null"

                // 빈 배열·빈 객체는 null 로 치환
                if (userData.contains("[]")) {
                    Logger.debug("[] replace")
                    // The raw contains check also matches brackets inside quoted values, so the
                    // call may run even when nothing outside strings changes.
                    userData = userData.replaceOutsideStrings("[]", "null")
                }
                if (userData.contains("{}")) {
                    Logger.debug("{} replace")
                    userData = userData.replaceOutsideStrings("{}", "null")
                }

                val basePojo = json.decodeFromString<RootData>(userData)

                // Maintenance is read from the body's meta on a 200 reply, not from the HTTP
                // status, and a missing meta counts as 0.
                val isMaint = (basePojo.meta?.code ?: 0) == 503
                if (isMaint) Logger.warn("서버 점검")

                if (isMaint) {
                    val ins = json.decodeFromString<MaintenanceResponse>(userData)
                    // type 2 marks maintenance, with the server's info as data and the meta kept.
                    ApiResult.Error(meta = basePojo.meta, data = ins.info, type = 2)
                } else {
                    val ins = json.decodeFromString<ProductListData>(userData)
                    ApiResult.Success(ins)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(exception = e, message = ErrorMapper.message(-2, null), code = "-2")
            }
        }
    }

    /** HTTP 에러 body 파싱 + 에러 타입 분류 */
    private fun handleErrorBody(json: Json, errorBody: String): ApiResult<*> {
        return try {
            val basePojo = json.decodeFromString<RootData>(errorBody)
            val errorCode = basePojo.meta?.code ?: 0
            val errorMsg  = basePojo.meta?.message
            val message = ErrorMapper.message(errorCode, errorMsg)

            when {
                // Auth codes are tested before detail codes, so a code in both groups yields type
                // 1 without ErrorDetail.
                ErrorMapper.isAuthError(errorCode) -> {
                    ApiResult.Error(meta = basePojo.meta, type = 1)
                }
                ErrorMapper.hasErrorDetail(errorCode) -> {
                    val detail = json.decodeFromString<ErrorDetail>(errorBody)
                    ApiResult.Error(code = errorCode.toString(), message = message, data = detail, type = 3)
                }
                else -> {
                    // For any other code, meta, code and message are kept, and no type is given.
                    ApiResult.Error(meta = basePojo.meta, code = errorCode.toString(), message = message)
                }
            }
        } catch (e: Exception) {
            // Any decode failure here, including an empty body or a body that does not fit
            // ErrorDetail, yields code -2.
            ApiResult.Error(exception = e, message = ErrorMapper.message(-2, null), code = "-2")
        }
    }
}
