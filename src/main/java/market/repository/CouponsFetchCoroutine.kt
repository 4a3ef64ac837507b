/*
 * Runs one coupon-list request and emits exactly one ApiResult to the collector. invoke calls the
 * client's getCoupons with its token and the optional params. processResponse parses a 200 body,
 * either as maintenance info when meta reports 503 or as CouponListData. handleErrorBody sorts any
 * other status by its meta code. Failures of the call end in a code-0 error and parsing failures
 * in a code -2 error.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CouponListData
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * 쿠폰 목록 Flow 빌더
 */
class CouponsFetchCoroutine(
    private val repository: ShopApiClient,
    private val params: HashMap<String, String>?
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        @Suppress("UNCHECKED_CAST")
        val result = try {
            // ignoreUnknownKeys lets RootData read only meta out of a full body, and
            // coerceInputValues turns a null for a non-nullable field with a default into that
            // default, which matters after the null substitution below.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient         = true
                coerceInputValues = true
                encodeDefaults    = true
                explicitNulls     = true
            }
            val response = repository.serializer.getCoupons(
                repository.token,
                params?.toMap().orEmpty()
            )
            processResponse(json, response)
        } catch (e: Exception) {
            // Exceptions thrown by the request itself map to code 0, and the exception is kept on
            // the result.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = message
            )
        }
        // The cast only widens the type argument for the collector; it is unchecked and inspects
        // no data.
        collector.emit(result as ApiResult<Any>)
    }

    /** 성공(200) / 에러(HTTP) 응답을 도메인 객체로 변환 */
    private fun processResponse(json: Json, response: Response<String>): ApiResult<*> {
        // Any status other than exactly 200, including other 2xx codes, takes the error-body path.
        return if (response.code() != 200) {
            // A missing error body becomes an empty string, which fails decoding and yields the -2
            // result.
            handleErrorBody(json, response.errorBody()?.string().orEmpty())
        } else {
            try {
                // A missing body becomes the JSON literal null, which cannot decode into RootData
                // and so ends in the -2 branch.
                var userData = response.body() ?: "null"

                // 빈 배열·빈 객체는 null 로 치환
                if (userData.contains("[]")) {
                    Logger.debug("[] replace")
                    userData = userData.replaceOutsideStrings("[]", "null")
                }
                if (userData.contains("{}")) {
                    Logger.debug("{} replace")
                    userData = userData.replaceOutsideStrings("{}", "null")
                }

                val basePojo = json.decodeFromString<RootData>(userData)

                // A 200 response can still carry meta code 503, and a missing meta counts as 0.
                val isMaint = (basePojo.meta?.code ?: 0) == 503
                if (isMaint) Logger.warn("서버 점검")

                if (isMaint) {
                    val ins = json.decodeFromString<MaintenanceResponse>(userData)
                    ApiResult.Error(meta = basePojo.meta, data = ins.info, type = 2)
                } else {
                    val ins = json.decodeFromString<CouponListData>(userData)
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
                // Auth is tested first, so a code that matches both auth and detail rules yields
                // type 1 with no detail.
                ErrorMapper.isAuthError(errorCode) -> {
                    ApiResult.Error(meta = basePojo.meta, type = 1)
                }
                ErrorMapper.hasErrorDetail(errorCode) -> {
                    val detail = json.decodeFromString<ErrorDetail>(errorBody)
                    ApiResult.Error(code = errorCode.toString(), message = message, data = detail, type = 3)
                }
                else -> {
                    ApiResult.Error(meta = basePojo.meta, code = errorCode.toString(), message = message)
                }
            }
        } catch (e: Exception) {
            ApiResult.Error(exception = e, message = ErrorMapper.message(-2, null), code = "-2")
        }
    }
}
