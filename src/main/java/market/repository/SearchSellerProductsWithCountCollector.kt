/*
 * Runs a seller product search through ShopApiClient and emits exactly one
 * ApiResult<ProductListDataWithTotalCount> to the collector. invoke wraps fetch, which sends the
 * token, loggerSid and query values and hands non-200 responses to handleErrorResponse. On a 200
 * response, fetch decodes the cleaned body twice: first as RootData to read meta.code, then as the
 * maintenance type or the product-list type. Failures come back as ApiResult.Error values instead
 * of exceptions.
 */
package market.repository

import app.model.ApiResult
import app.model.ErrorDetail
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductListDataWithTotalCount
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

private const val DEFAULT_UNKNOWN_ERROR = -2

class SearchSellerProductsWithCountCollector(
    private val repository: ShopApiClient,
    private val keyword: String,
    private val sortOrder: String,
    private val queryParams: HashMap<String, String>?,
) {
    /**
     * Exceptions from the request or from reading the error body are caught here. They are emitted
     * as an Error with ErrorMapper's message for code 0 and no code argument.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResult<ProductListDataWithTotalCount>>) {
        val result = try {
            fetch()
        } catch (e: Exception) {
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(e, message = errorMessage)
        }
        collector.emit(result)
    }

    private suspend fun fetch(): ApiResult<ProductListDataWithTotalCount> {
        val json = Json(builderAction = SearchSellerProductsJsonConfig)

        val bearerToken = repository.token

        // keyword is sent as sellerId and sortOrder as query. A null queryParams is sent as an
        // empty map; otherwise toMap passes a copy of it.
        val response = repository.serializer.searchSellerProductsByQuery(
            authorization = bearerToken,
            sid = repository.loggerSid,
            sellerId = keyword,
            query = sortOrder,
            optionsMap = queryParams?.toMap().orEmpty()
        )
        // Any status other than 200, including other 2xx codes, is treated as an error.
        if (response.code() != 200) {
            val bodyString = response.errorBody()?.string() ?: ""
            return handleErrorResponse(json, bodyString)
        }
        return try {
            // A null body becomes the literal null, so decoding into RootData throws and the catch
            // returns the -2 error.
            val rawJsonString = response.body() as String? ?: "null"
            // Empty arrays and objects are decoded as null
            val cleanedJsonString = rawJsonString
                .let { if (it.contains("[]")) { Logger.debug("[] replace"); it.replaceOutsideStrings("[]", "null") } else it }
                .let { if (it.contains("{}")) { Logger.debug("{} replace"); it.replaceOutsideStrings("{}", "null") } else it }
            // The replacement skips string values, so every "[]" and "{}" at any
            // depth is already null when all of the decodes below run.
            val root = json.decodeFromString<RootData>(cleanedJsonString)
            // Only meta.code 503 diverts the result, and a missing meta counts as 0. The product
            // list itself gets no status check.
            val errCode = root.meta?.code ?: 0
            // 503: server maintenance
            if (errCode == 503) {
                Logger.info("서버 점검")
                val data = json.decodeFromString<MaintenanceResponse>(cleanedJsonString)
                // Type 2 marks maintenance. The result carries meta and the maintenance info but
                // no message argument.
                ApiResult.Error(meta = root.meta, type = 2, data = data.info)
            } else {
                val data = json.decodeFromString<ProductListDataWithTotalCount>(cleanedJsonString)
                ApiResult.Success(data)
            }
        } catch (e: Exception) {
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
            ApiResult.Error(e, code = DEFAULT_UNKNOWN_ERROR.toString(), message = ErrorMapper.message(DEFAULT_UNKNOWN_ERROR, null))
        }
    }

    /**
     * Decodes the error body as RootData to get meta.code and the mapped message. It then returns
     * type 1 for auth errors, type 3 with ErrorDetail for codes that have detail, and a plain
     * error otherwise. Example: an empty body fails the first decode and returns code "-2".
     */
    private fun handleErrorResponse(json: Json, body: String): ApiResult<ProductListDataWithTotalCount> {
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
     * These settings are used only for decoding, so encodeDefaults has no effect on these paths.
     * isLenient accepts loosely formatted JSON such as unquoted strings.
     */
    object SearchSellerProductsJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(jsonBuilder: JsonBuilder) {
            jsonBuilder.ignoreUnknownKeys = true
            jsonBuilder.isLenient = true
            jsonBuilder.coerceInputValues = true
            jsonBuilder.encodeDefaults = true
            jsonBuilder.explicitNulls = true
        }
    }
}
