/*
 * Calls the curation-products endpoint for one productId and emits exactly one
 * ApiResult<ProductListData> into the calling flow. Optional query params are copied into a
 * read-only map, and a null map is sent as empty. A 200 response goes to
 * parseRecommendSuccessBody, while any other status's error body goes to parseRecommendErrorBody.
 * Each parser reads meta.code through RootData using a Json built from
 * RecommendProductsJsonConfig. Transport errors map to code 0, and unreadable bodies map to -2.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.response.ProductListData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 추천상품 feed API
 * @param productId : 상품아이디
 * @param params : query
 */
suspend fun FlowCollector<ApiResult<ProductListData>>.emitRecommendProducts(
    repository: ShopApiClient,
    productId: String,
    params: HashMap<String, String>?
) {
    val resultData =
        try {
            val json = Json(builderAction = RecommendProductsJsonConfig)
            // toMap copies the caller's HashMap, so later changes to it do not affect the request;
            // with null params, orEmpty sends an empty query map.
            val paramsResolved = params?.toMap()
            val curationProductListResponse = repository.serializer.getCurationProducts(
                repository.token, productId, paramsResolved.orEmpty()
            )
            if (curationProductListResponse.code() == 200) {
                // A missing body is passed as "null", which fails RootData decoding and yields the
                // -2 error.
                parseRecommendSuccessBody(json, curationProductListResponse.body() ?: "null")
            } else {
                parseRecommendErrorBody(json, curationProductListResponse.errorBody()?.string().orEmpty())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
    emit(resultData)
}

/**
 * Branch order matters: auth codes are tested first and return type 1 with meta only. Codes with
 * error detail re-read the whole body as MaintenanceErrorDetail (type 3). Everything else keeps
 * code, mapped message and meta. If the body is not valid JSON, the -2 error is returned.
 */
private fun parseRecommendErrorBody(json: Json, bodyText: String): ApiResult<ProductListData> {
    return try {
        val rootData = json.decodeFromString<RootData>(bodyText)
        val meta = rootData.meta
        val code = meta?.code ?: 0
        val message = ErrorMapper.message(code, meta?.message)
        if (ErrorMapper.isAuthError(code)) {
            ApiResult.Error(meta = meta, type = 1)
        } else if (ErrorMapper.hasErrorDetail(code)) {
            val errorResponse = json.decodeFromString<MaintenanceErrorDetail>(bodyText)
            ApiResult.Error(
                code = code.toString(),
                message = message,
                data = errorResponse,
                type = 3
            )
        } else {
            ApiResult.Error(
                code = code.toString(),
                message = message,
                meta = meta
            )
        }
    } catch (e: Exception) {
        ApiResult.Error(
            exception = e,
            code = (-2).toString(),
            message = ErrorMapper.message(-2, null)
        )
    }
}

private fun parseRecommendSuccessBody(json: Json, rawText: String): ApiResult<ProductListData> {
    return try {
        // The raw text is copied into a var because up to two rewrites replace it before any
        // decoding.
        var bodyText = rawText
        // Empty arrays and objects are decoded as null
        if (bodyText.contains("[]")) {
            Logger.debug("[] replace")
            bodyText = bodyText.replaceOutsideStrings("[]", "null")
        }
        if (bodyText.contains("{}")) {
            Logger.debug("{} replace")
            bodyText = bodyText.replaceOutsideStrings("{}", "null")
        }
        val rootData = json.decodeFromString<RootData>(bodyText)
        val meta = rootData.meta
        // A successful HTTP status with meta.code 503 is still a maintenance error: the body is
        // decoded as MaintenanceResponse and its info returned under type 2.
        if (meta?.code == 503) {
            Logger.warn("서버 점검")
            val apiResponse = json.decodeFromString<MaintenanceResponse>(bodyText)
            ApiResult.Error(meta = meta, data = apiResponse.info, type = 2)
        } else {
            // Only here is the body decoded as ProductListData; any mismatch falls to the catch
            // and becomes -2.
            ApiResult.Success(json.decodeFromString<ProductListData>(bodyText))
        }
    } catch (e: Exception) {
        Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
        ApiResult.Error(
            exception = e,
            code = (-2).toString(),
            message = ErrorMapper.message(-2, null)
        )
    }
}
