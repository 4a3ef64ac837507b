/*
 * Runs one brand-search request and reports the outcome as a single ApiResult emitted to a flow
 * collector. collectInto calls searchBrands on the ShopApiClient's serializer, passing the
 * client's token and loggerSid along with the stored headers and query parameters. Any status
 * other than 200 is decoded as RootData and classed as an auth error (type 1), a detailed error
 * (type 3) or a plain error. A 200 body is normalised, checked for the maintenance code and
 * decoded as SellerListData. Decode and request failures are caught and become ApiResult.Error, so
 * one value is emitted per call.
 */
package market.repository

import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.ApiResult
import app.model.RootData
import app.model.response.SellerListData
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import logging.Logger

/**
 * Stores headers and optional query parameters and reuses them on every collectInto call.
 */
class SearchBrandsSuspendLambda(
    private val repository: ShopApiClient,
    private val headers: HashMap<String, String>,
    private val queryParams: HashMap<String, String>?
) {
    /**
     * Same decode settings as the coupon call: lenient parsing, unknown keys ignored and invalid
     * values coerced to defaults.
     */
    object SearchBrandsJsonConfig : (JsonBuilder) -> Unit {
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

    public suspend fun  collectInto(collector: FlowCollector<ApiResult<*>>) {
        val jsonConfig = Json(builderAction = SearchBrandsJsonConfig)
        val result: ApiResult<*> = try {
            // Null query parameters are sent as an empty map rather than omitted.
            val httpResponse = repository.serializer.searchBrands(
                repository.token,
                repository.loggerSid,
                headers,
                queryParams?.toMap().orEmpty()
            )
            val raw = httpResponse.raw()
            // Redirects or other 2xx codes are handled as errors because only 200 is checked.
            if (raw.code != 200) {
                // A missing error body is read as empty text rather than null.
                val errorBody = httpResponse.errorBody()?.string() ?: ""
                try {
                    val errorRoot = jsonConfig.decodeFromString<RootData>(
                        errorBody
                    )
                    // A missing meta block gives code 0 for message lookup and classification.
                    val code = errorRoot.meta?.code ?: 0
                    val errorMsg = ErrorMapper.message(code, errorRoot.meta?.message)
                    when {
                        // Auth errors keep the server meta but no code or message fields.
                        ErrorMapper.isAuthError(code) ->
                            ApiResult.Error(meta = errorRoot.meta, type = 1)

                        ErrorMapper.hasErrorDetail(code) -> {
                            // ErrorDetail is parsed from the same error text; a mismatch here is
                            // caught and reported as -2.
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
                    // Malformed error bodies fall back to code "-2" with ErrorMapper's message for
                    // it.
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                // Empty arrays and objects are decoded as null
                var body = httpResponse.body() ?: "null"
                // Empty arrays are rewritten first, then empty objects, each only if present.
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }
                try {
                    // RootData is decoded first only to read meta; the body is decoded again for
                    // the typed result.
                    val apiData = jsonConfig.decodeFromString<RootData>(
                        body
                    )
                    // 503 marks server maintenance
                    if (apiData.meta?.code == 503) {
                        Logger.warn("서버 점검")
                        // Maintenance replies are decoded as MaintenanceResponse, and their info
                        // is returned with type 2.
                        val maintenanceResponse = jsonConfig.decodeFromString<MaintenanceResponse>(
                            body
                        )
                        ApiResult.Error(meta = apiData.meta, data = maintenanceResponse.info, type = 2)
                    } else {
                        // Seller data is decoded only when meta's code is not 503.
                        val response = jsonConfig.decodeFromString<SellerListData>(body)
                        ApiResult.Success(response)
                    }
                } catch (e: Exception) {
                    // Parse failures on a 200 body are logged with the exception and then turned
                    // into code "-2".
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
            // Request or client failures carry the exception and the code-0 message but no code.
            ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
        // The result is emitted after all handling, outside the try block.
        collector.emit(result)
    }
}
