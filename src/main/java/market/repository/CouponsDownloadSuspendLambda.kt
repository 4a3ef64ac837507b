/*
 * Runs one coupon-download request and turns its HTTP response into a single ApiResult that is
 * emitted to a flow collector. collectInto calls downloadCoupons on the ShopApiClient's
 * errorMapper with the client's token and the stored JSON body, then branches on the raw status
 * code. Error responses are decoded as RootData and sorted into auth, detailed or plain errors. A
 * status of 200 has its text normalised and decoded as RootData first, then again as
 * MaintenanceResponse or CouponCallBackListData. Failures caught as Exception become
 * ApiResult.Error values, so the collector gets a result instead of an exception.
 */
package market.repository

import com.google.gson.JsonObject
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.ApiResult
import app.model.RootData
import app.model.response.CouponCallBackListData
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import logging.Logger

/**
 * Holds the client and request body; each collectInto call sends a fresh request with them.
 */
class CouponsDownloadSuspendLambda(
    private val repository: ShopApiClient,
    private val body: @JvmSuppressWildcards JsonObject
) {
    /**
     * Decoding settings: unknown keys are skipped, parsing is lenient, and coerceInputValues lets
     * invalid values fall back to defaults; encodeDefaults and prettyPrint only matter when
     * encoding.
     */
    object CouponsJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            with(builder) {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                encodeDefaults = true
                prettyPrint = true
            }
        }
    }

    public suspend fun collectInto(collector: FlowCollector<ApiResult<*>>) {
        // A new Json instance is built on every call from the shared config object.
        val jsonConfig = Json(builderAction = CouponsJsonConfig)
        val result: ApiResult<*> = try {
            val httpResponse = repository.errorMapper.downloadCoupons(repository.token, body)
            val raw = httpResponse.raw()
            // Only exactly 200 counts as success, so a 201 or 204 response takes the error branch.
            if (raw.code != 200) {
                // A missing error body is treated as empty text rather than null.
                val errorBody = httpResponse.errorBody()?.string() ?: ""
                try {
                    val errorRoot = jsonConfig.decodeFromString<RootData>(
                        errorBody
                    )
                    // When meta or its code is absent the code is 0, and ErrorMapper builds the
                    // message from that.
                    val code = errorRoot.meta?.code ?: 0
                    val errorMsg = ErrorMapper.message(code, errorRoot.meta?.message)
                    when {
                        // The auth check comes first, so a code that also has error detail still
                        // yields type 1.
                        ErrorMapper.isAuthError(code) ->
                            ApiResult.Error(meta = errorRoot.meta, type = 1)

                        ErrorMapper.hasErrorDetail(code) -> {
                            // The same error text is decoded a second time; if that fails, the
                            // catch below turns the result into code -2.
                            val errorDetail =
                                jsonConfig.decodeFromString<ErrorDetail>(
                                    errorBody
                                )
                            ApiResult.Error(
                                code = code.toString(),
                                message = errorMsg,
                                data = errorDetail,
                                type = 3
                            )
                        }

                        else ->
                            ApiResult.Error(
                                meta = errorRoot.meta,
                                code = code.toString(),
                                message = errorMsg
                            )
                    }
                } catch (e: Exception) {
                    // Any failure while decoding the error body is reported as code "-2".
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                // Empty arrays and objects are decoded as null
                var body = httpResponse.body() ?: "null"
                // The contains checks only skip the replaceOutsideStrings call when no empty
                // literal appears.
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }
                try {
                    val apiData = jsonConfig.decodeFromString<RootData>(
                        body
                    )
                    // 503 marks server maintenance
                    if (apiData.meta?.code == 503) {
                        Logger.warn("서버 점검")
                        // On maintenance the body is decoded again, and the type 2 error carries
                        // its info.
                        val maintenanceResponse = jsonConfig.decodeFromString<MaintenanceResponse>(
                            body
                        )
                        ApiResult.Error(meta = apiData.meta, data = maintenanceResponse.info, type = 2)
                    } else {
                        // Only when meta's code is not 503 is the payload decoded into the coupon
                        // list type.
                        val response = jsonConfig.decodeFromString<CouponCallBackListData>(
                            body
                        )
                        ApiResult.Success(response)
                    }
                } catch (e: Exception) {
                    Logger.error(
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
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures from the request itself have no status code and use the message for code 0.
            ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
        // The emit sits outside the try, so an exception thrown by the collector reaches the
        // caller.
        collector.emit(result)
    }
}
