/*
 * Fetches the coupon list as a cold Flow that emits one ApiResult per collection. invoke calls
 * getCoupons with the client's token and optional query parameters, then hands the raw String
 * response to parseResponse. A non-200 status is decoded from the error body and sorted through
 * ErrorMapper. A 200 body is rewritten, checked for a maintenance code in its meta, and otherwise
 * decoded as CouponListData. Failures in every branch become ApiResult.Error values, so nothing is
 * thrown to the collector.
 */
package market.repository

import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.response.CouponListData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * 쿠폰 및 혜택 조회
 */
class GetCouponsWithBenefits(
    private val repository: ShopApiClient,
    private val queryParams: HashMap<String, String>?
) {
    /**
     * Nothing runs until collection, and each collection repeats the request.
     */
    operator fun invoke(): Flow<ApiResult<CouponListData>> = flow {
        emit(
            try {
                val json = Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                    coerceInputValues = true
                    encodeDefaults = true
                    explicitNulls = true
                }

                val token = repository.token
                // A null map becomes an empty options map below, so the call goes out with no
                // query parameters.
                val params = queryParams?.toMap()

                val response = repository.serializer.getCoupons(
                    authorization = token,
                    options = params.orEmpty()
                )

                parseResponse(json, response)
            } catch (e: Exception) {
                // Catches failures before parsing, such as the call or reading the token;
                // parseResponse catches its own decoding errors.
                val message = ErrorMapper.message(0, null)
                e.printStackTrace()
                ApiResult.Error(exception = e, message = message)
            }
        )
    }

    private fun parseResponse(json: Json, response: Response<String>): ApiResult<CouponListData> {
        // Only 200 counts as success, so other 2xx codes are read from errorBody. A missing error
        // body becomes "", which fails to decode and ends in the "-2" result.
        if (response.code() != 200) {
            val originalJson = response.errorBody()?.string().orEmpty()
            return try {
                val deserial = json.decodeFromString<RootData>(originalJson)
                // A missing meta or code yields 0, which still goes through the ErrorMapper
                // checks.
                val errorCode = deserial.meta?.code ?: 0
                val message = ErrorMapper.message(errorCode, deserial.meta?.message)
                when {
                    ErrorMapper.isAuthError(errorCode) ->
                        ApiResult.Error(meta = deserial.meta, type = 1)
                    // isAuthError is tested first, so a code matching both checks yields type 1
                    // with no message.
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        val errorDetail = json.decodeFromString<ErrorDetail>(originalJson)
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = message,
                            data = errorDetail,
                            type = 3
                        )
                    }
                    else ->
                        ApiResult.Error(
                            meta = deserial.meta,
                            code = errorCode.toString(),
                            message = message
                        )
                }
            } catch (e: Exception) {
                ApiResult.Error(
                    exception = e,
                    message = ErrorMapper.message(-2, null),
                    code = "-2"
                )
            }
        } else {
            return try {
                // A null body becomes the text null, which fails to decode as RootData and lands
                // in the catch.
                var json200Body = response.body() ?: "null"
                // 빈 배열·객체는 null 로 치환한 뒤 역직렬화
                if (json200Body.contains("[]")) {
                    Logger.debug("[] replace")
                    json200Body = json200Body.replaceOutsideStrings("[]", "null")
                }
                if (json200Body.contains("{}")) {
                    Logger.debug("{} replace")
                    json200Body = json200Body.replaceOutsideStrings("{}", "null")
                }

                val deserial = json.decodeFromString<RootData>(json200Body)
                val errorCode = deserial.meta?.code ?: 0
                when {
                    // Maintenance is signalled by meta.code inside a 200 body, not by the HTTP
                    // status.
                    errorCode == 503 -> {
                        Logger.warn("서버 점검")
                        val maintenance = json.decodeFromString<MaintenanceResponse>(json200Body)
                        ApiResult.Error(
                            meta = deserial.meta,
                            data = maintenance.info,
                            type = 2
                        )
                    }
                    else -> ApiResult.Success(json.decodeFromString<CouponListData>(json200Body))
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    message = ErrorMapper.message(-2, null),
                    code = "-2"
                )
            }
        }
    }
}
