/*
 * Fetches a seller's coupon list using the given parameter string and emits one
 * ApiResult<CouponListData> to the collector. A 200 response is cleaned up and decoded twice,
 * first as RootData to inspect meta.code and then as the coupon model, while other statuses have
 * their error body mapped through ErrorMapper. Every failure, from the call itself or from
 * decoding, is turned into an error value, so the collector always gets one emission.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CouponListData
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.Json

/**
 * 판매자샵 쿠폰 목록 데이터 repository
 * @param couponParams 쿠폰 목록 조회 파라미터
*/

internal class SellersCouponsSafeCall(
    val repository: ShopApiClient,
    private val couponParams: String
) {

    // 쿠폰 데이터 호출 JsonConfig
    object SellersCouponsJsonConfig {
        /**
         * These settings tolerate extra fields and bad values for fields with defaults, so a
         * partially matching payload can still decode.
         */
        val JSON_CONFIG: JsonBuilder.() -> Unit = {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
            allowSpecialFloatingPointValues = true
            encodeDefaults = true
        }
    }
    /**
     * The whole outcome is computed as one expression and passed to a single emit call.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResult<CouponListData>>) {
        collector.emit(
            try {
                // A fresh Json instance is built on each call from the shared configuration
                // lambda.
                val json = Json(builderAction = SellersCouponsJsonConfig.JSON_CONFIG)
                // Any exception thrown by this call skips both inner handlers and reaches the
                // outer catch.
                val safeApiResponse = repository.errorMapper.getSellerCoupons(repository.token, couponParams)
                // Exactly 200 is the only status treated as carrying a coupon payload.
                if (safeApiResponse.code() == 200) {
                    try {
                        // A null body is replaced by the text "null" so decoding still runs.
                        var jsonMsg = safeApiResponse.body() ?: "null"
                        // Every "[]" and "{}" in the body outside string
                        // values becomes null before decoding.
                        if (jsonMsg.contains("[]")) {
                            Logger.d("[] replace")
                            jsonMsg = jsonMsg.replaceOutsideStrings("[]", "null")
                        }
                        if (jsonMsg.contains("{}")) {
                            Logger.d("{} replace")
                            jsonMsg = jsonMsg.replaceOutsideStrings("{}", "null")
                        }

                        //rootData 자체에 에러 검증 필요한 partial 결과값 차단
                        val rootData = json.decodeFromString<RootData>(jsonMsg)
                        // For example, an HTTP 200 whose body has meta.code 503 yields a type 2
                        // error carrying the maintenance info, not coupons.
                        if (rootData.meta?.code == 503) {
                            Logger.warn("서버 점검")
                            val dataResponse = json.decodeFromString<MaintenanceResponse>(jsonMsg)
                            ApiResult.Error(meta = rootData.meta, data = dataResponse.info, type = 2)
                        } else {
                            // The same cleaned text is decoded again, this time into the coupon
                            // list model.
                            val dataResponse = json.decodeFromString<CouponListData>(jsonMsg)
                            ApiResult.Success(data = dataResponse)
                        }
                    } catch (e: Exception) {
                        // A body that fails to decode as either model is logged and reported with
                        // code "-2".
                        Logger.e(
                            e,
                            "safeApiCallFlowSerialize JSON Error : ${e.message}",
                            e
                        )
                        ApiResult.Error(
                            exception = e,
                            code = (-2).toString(),
                            message = ErrorMapper.message(-2, null)
                        )
                    }
                } else {
                    // If there is no error body, an empty string is used; when that does not
                    // decode, the catch below reports "-2".
                    val errorBodyString = safeApiResponse.errorBody()?.string() ?: ""
                    try {
                        val errorBodyText = json.decodeFromString<RootData>(errorBodyString)
                        // A missing meta or code defaults to 0.
                        val errorCode = errorBodyText.meta?.code ?: 0
                        val errorMessage = ErrorMapper.message(errorCode, errorBodyText.meta?.message)
                        // Branches are tested in order: auth first, then detail, then the generic
                        // error with meta attached.
                        when {
                            ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(meta = errorBodyText.meta, type = 1)
                            ErrorMapper.hasErrorDetail(errorCode) ->
                                ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = json.decodeFromString<ErrorDetail>(errorBodyString), type = 3)

                            else -> ApiResult.Error(meta = errorBodyText.meta, code = errorCode.toString(), message = errorMessage)
                        }
                    } catch (e: Exception) {
                        // This handler also covers a failure to decode ErrorDetail in the type 3
                        // branch.
                        ApiResult.Error(
                            exception = e,
                            code = (-2).toString(),
                            message = ErrorMapper.message(-2, null)
                        )
                    }
                }
            } catch (e: Exception) {
                // This outer fallback sets only the exception and a message for code 0.
                e.printStackTrace()
                ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
            }
        )
    }
}
