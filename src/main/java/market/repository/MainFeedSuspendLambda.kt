/*
 * Fetches the main feed through the client's serializer using its token and turns the raw string
 * response into one ApiResult, which the flow extension emits. A 200 body is normalised, decoded
 * once as RootData to read its meta code, then decoded again as MaintenanceResponse (meta code
 * 503) or as MainFeedData. Any other status reads the error body and sorts its meta code through
 * ErrorMapper. Parse failures in either branch yield code -2; anything thrown earlier yields an
 * error built from code 0.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.ApiResult
import app.model.RootData
import app.model.response.MainFeedData
import retrofit2.Response
import app.error.ErrorMapper

/**
 * Loads the main feed and emits the result as ApiResult<MainFeedData>.
 */
internal suspend fun FlowCollector<ApiResult<MainFeedData>>.emitMainFeed(repository: ShopApiClient) {
    // Emits exactly one value per call, because loadMainFeed turns caught exceptions into
    // ApiResult.Error instead of throwing them to the collector.
    emit(loadMainFeed(repository))
}

private suspend fun loadMainFeed(repository: ShopApiClient): ApiResult<MainFeedData> {
    return try {
        // A new lenient Json is built on every call; coerceInputValues lets a null for a
        // non-nullable field that has a default fall back to that default, which suits the null
        // rewriting below.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
            coerceInputValues = true
            allowStructuredMapKeys = true
        }
        val response: Response<String> = repository.serializer.getMain(repository.token)
        // Only exactly 200 counts as success; any other status, including other 2xx codes, goes to
        // the error-body branch.
        if (200 == response.code()) {
            return try {
                // A missing body becomes the text null and still goes through the decoders, so a
                // failure there ends in the -2 catch.
                var payload = response.body() ?: "null"
                // Empty JSON arrays and objects are decoded as null
                if (payload.contains("[]")) {
                    Logger.debug("[] replace")
                    // For example, {"items":[]} becomes {"items":null}; the contains check only
                    // decides whether the rewrite runs at all.
                    payload = payload.replaceOutsideStrings("[]", "null")
                }
                if (payload.contains("{}")) {
                    Logger.debug("{} replace")
                    payload = payload.replaceOutsideStrings("{}", "null")
                }
                val result: RootData = json.decodeFromString(payload)
                // 503 signals server maintenance
                if (503 == (result.meta?.code ?: 0)) {
                    Logger.warning("서버 점검")
                    val maintenanceData = json.decodeFromString<MaintenanceResponse>(payload)
                    return ApiResult.Error(
                        meta = result.meta,
                        data = maintenanceData.info,
                        type = 2
                    )
                } else {
                    // The same normalised payload is decoded a second time, now as MainFeedData.
                    ApiResult.Success<MainFeedData>(
                        data = json.decodeFromString(payload)
                    )
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
            }
        } else {
            // An absent error body becomes an empty string, which fails to decode and produces the
            // -2 error.
            val payload = response.errorBody()?.string() ?: ""
            return try {
                val result: RootData = json.decodeFromString(payload)
                
                val code = result.meta?.code ?: 0
                val message = ErrorMapper.message(code, result.meta?.message)
                
                // Detect session-expired errors
                if (ErrorMapper.isAuthError(code)) {
                    ApiResult.Error(meta = result.meta, type = 1)
                } else {
                    // Error carrying a detail payload
                    if (ErrorMapper.hasErrorDetail(code)) {
                        val maintenanceResponse = json.decodeFromString<MaintenanceErrorDetail>(payload)
                        ApiResult.Error(
                            code = code.toString(),
                            message = message,
                            data = maintenanceResponse,
                            type = 3
                        )
                    } else {
                        // Normal API error
                        ApiResult.Error(meta = result.meta, code = code.toString(), message = message)
                    }
                }
            } catch (e: Exception) {
                ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
            }
        }
    } catch (e: Exception) {
        // Reached for exceptions outside the inner try blocks, such as from the request itself or
        // from reading the error body; no code field is set here.
        e.printStackTrace()
        ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
    }
}
