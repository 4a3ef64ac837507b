/*
 * Fetches the coupon download result with one request through the repository's serializer and
 * emits exactly one ApiResult to the collecting flow. A non-200 status becomes an Error: the error
 * body's meta code is decoded and classified with ErrorMapper. A 200 status has its body
 * rewritten, is checked for a 503 meta code, and is then decoded into CouponCallBackData. A
 * decoding failure on either path yields code -2. Any other exception yields
 * ErrorMapper.message(0, null) with no code.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CouponCallBackData
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 쿠폰 다운로드 로직
 */
internal suspend fun FlowCollector<ApiResult<CouponCallBackData>>.collectCouponDownload(
    repository: ShopApiClient,
    coupons: JsonObject
) {
    val result: ApiResult<CouponCallBackData> = try {
        // Built on every call. ignoreUnknownKeys lets RootData and ErrorDetail both be decoded
        // from the same full body. coerceInputValues lets nulls and unknown enum values fall back
        // to property defaults.
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        // Exceptions thrown by the request itself bypass both inner handlers and land in the outer
        // catch.
        val response = repository.serializer.downloadCoupon(
            repository.token,
            coupons,
            "shopapp"
        )

        // Only exactly 200 counts as success. Other 2xx codes and a 503 status both take this
        // path, so the maintenance branch below never sees them.
        if (response.code() != 200) {
            // Reading the error body belongs to the request failure path, not to parsing
            val errorBodyStr = response.errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorBodyStr)
                // A missing meta yields code 0, which then drives both the message lookup and the
                // classification.
                val rootDataCode = rootData.meta?.code ?: 0
                val message = ErrorMapper.message(rootDataCode, rootData.meta?.message)

                when {
                    // Branch order matters: an auth error wins even when hasErrorDetail would also
                    // match the code.
                    ErrorMapper.isAuthError(rootDataCode) -> {
                        ApiResult.Error(type = 1, meta = rootData.meta)
                    }
                    ErrorMapper.hasErrorDetail(rootDataCode) -> {
                        // Decodes the same error body a second time, as ErrorDetail. If this
                        // fails, the result is also the -2 error.
                        val errorDetail = json.decodeFromString<ErrorDetail>(errorBodyStr)
                        ApiResult.Error(
                            type = 3,
                            code = rootDataCode.toString(),
                            message = message,
                            data = errorDetail
                        )
                    }
                    else -> {
                        ApiResult.Error(
                            code = rootDataCode.toString(),
                            message = message,
                            meta = rootData.meta
                        )
                    }
                }
            } catch (ex: Exception) {
                // Covers an error body that cannot be decoded, for example the empty string used
                // when errorBody() is null.
                ApiResult.Error(
                    exception = ex,
                    message = ErrorMapper.message(-2, null),
                    code = (-2).toString()
                )
            }
        } else {
            try {
                // A null body becomes the text null, which cannot decode into a non-null RootData,
                // so it ends in the -2 catch below.
                var body = response.body() ?: "null"
                // The contains checks only gate the replaceOutsideStrings call and its debug log.
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }

                val rootData = json.decodeFromString<RootData>(body)
                // Maintenance is detected from the meta of a 200 response. It is reported as an
                // Error of type 2 that carries the maintenance info.
                if (rootData.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val mainten = json.decodeFromString<MaintenanceResponse>(body)
                    ApiResult.Error(
                        type = 2,
                        meta = rootData.meta,
                        data = mainten.info
                    )
                } else {
                    val couponCallBackData = json.decodeFromString<CouponCallBackData>(body)
                    ApiResult.Success(couponCallBackData)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    message = ErrorMapper.message(-2, null),
                    code = (-2).toString()
                )
            }
        }
    } catch (e: Exception) {
        // Reached when a failure happens outside the inner try blocks, such as the request call or
        // reading the error body. This Error has no code.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }

    emit(result)
}
