/*
 * Sends one product-inquiry POST through ShopApiClient and emits exactly one ApiResult<RootData>
 * to the collector. invoke wraps fetch, which hands non-200 responses to handleErrorResponse and
 * otherwise cleans and decodes the body, checking meta.code for maintenance. Failures come back as
 * ApiResult.Error values instead of exceptions. Each fetch builds its own Json from
 * PostProductsInquiriesJsonConfig.
 */
package market.repository

import com.google.gson.JsonObject
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Code and ErrorMapper key for bodies that cannot be decoded, sent as the string "-2". invoke uses
 * 0 instead when the call itself throws.
 */
private const val DEFAULT_UNKNOWN_ERROR = -2

class PostProductsInquiriesCollector(
    private val repository: ShopApiClient,
    private val path: String,
    private val requestBody: JsonObject,
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<RootData>>) {
        val result = try {
            fetch()
        } catch (e: Exception) {
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(e, message = errorMessage)
        }
        collector.emit(result)
    }

    private suspend fun fetch(): ApiResult<RootData> {
        val json = Json(builderAction = PostProductsInquiriesJsonConfig)

        val bearerToken = repository.token

        val response = repository.serializer.createProductInquiry(
            authorization = bearerToken,
            productId = path,
            jsonObject = requestBody
        )
        // Only status 200 counts as success, so other 2xx codes also take the error path. A
        // missing error body becomes "", which fails to decode and yields the -2 error.
        if (response.code() != 200) {
            val bodyString = response.errorBody()?.string() ?: ""
            return handleErrorResponse(json, bodyString)
        }
        return try {
            // A null body becomes the JSON literal null, so decoding into the non-null RootData
            // throws into the -2 catch instead of failing later.
            val rawJsonString = response.body() as String? ?: "null"
            // Empty arrays and objects are decoded as null
            val cleanedJsonString = rawJsonString
                .let { if (it.contains("[]")) { Logger.debug("[] replace"); it.replaceOutsideStrings("[]", "null") } else it }
                .let { if (it.contains("{}")) { Logger.debug("{} replace"); it.replaceOutsideStrings("{}", "null") } else it }
            val root = json.decodeFromString<RootData>(cleanedJsonString)
            // A missing meta counts as 0 and takes the success branch.
            val errCode = root.meta?.code ?: 0
            // 503: server maintenance
            if (errCode == 503) {
                Logger.info("서버 점검")
                val data = json.decodeFromString<MaintenanceResponse>(cleanedJsonString)
                ApiResult.Error(meta = root.meta, type = 2, data = data.info)
            } else {
                val data = json.decodeFromString<RootData>(cleanedJsonString)
                ApiResult.Success(data)
            }
        } catch (e: Exception) {
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
            ApiResult.Error(e, code = DEFAULT_UNKNOWN_ERROR.toString(), message = ErrorMapper.message(DEFAULT_UNKNOWN_ERROR, null))
        }
    }

    /**
     * The ErrorMapper checks run in order, so a code that is both an auth error and has detail
     * yields type 1. The detail case decodes the same body a second time as ErrorDetail. Any
     * decode failure gives the -2 error.
     */
    private fun handleErrorResponse(json: Json, body: String): ApiResult<RootData> {
        return try {
            val rootData = json.decodeFromString<RootData>(body)
            val errCode = rootData.meta?.code ?: 0
            val errMsg = ErrorMapper.message(errCode, rootData.meta?.message)

            when {
                ErrorMapper.isAuthError(errCode) -> ApiResult.Error(meta = rootData.meta, type = 1)
                ErrorMapper.hasErrorDetail(errCode) -> {
                    val detail = json.decodeFromString<ErrorDetail>(body)
                    ApiResult.Error(code = "$errCode", message = errMsg, data = detail, type = 3)
                }
                else -> ApiResult.Error(meta = rootData.meta, code = "$errCode", message = errMsg)
            }
        } catch (e: Exception) {
            ApiResult.Error(e, code = DEFAULT_UNKNOWN_ERROR.toString(), message = ErrorMapper.message(DEFAULT_UNKNOWN_ERROR, null))
        }
    }

    /**
     * coerceInputValues lets a null, including one produced by the [] and {} replacement, fall
     * back to the default of a non-nullable property. ignoreUnknownKeys lets RootData read meta
     * from any response shape.
     */
    object PostProductsInquiriesJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(jsonBuilder: JsonBuilder) {
            jsonBuilder.ignoreUnknownKeys = true
            jsonBuilder.isLenient = true
            jsonBuilder.coerceInputValues = true
            jsonBuilder.encodeDefaults = true
            jsonBuilder.explicitNulls = true
        }
    }
}
