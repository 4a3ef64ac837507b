/*
 * Fetches one seller's product list, filtered by caller-supplied query parameters, and turns the
 * raw string response into one ApiResult that the flow extension emits. A 200 body is normalised,
 * decoded as RootData to read its meta code, then decoded again as MaintenanceResponse (meta code
 * 503) or as SellerProductsWithCategoryData. Any other status decodes the error body and sorts its
 * meta code through ErrorMapper into auth, detail-carrying or plain errors. Decode failures yield
 * code -2; failures outside those blocks yield an error built from code 0.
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
import app.model.response.SellerProductsWithCategoryData
import retrofit2.Response
import app.error.ErrorMapper

/**
 * Loads a seller's products and emits the result as ApiResult<SellerProductsWithCategoryData>.
 */
internal suspend fun FlowCollector<ApiResult<SellerProductsWithCategoryData>>.emitSellersProducts(
    repository: ShopApiClient,
    sellerId: String,
    queryParams: HashMap<String, String>
) {
    // Emits exactly one value per call; errors arrive at the collector as ApiResult.Error, not as
    // thrown exceptions.
    emit(loadSellersProducts(repository, sellerId, queryParams))
}

private suspend fun loadSellersProducts(
    repository: ShopApiClient,
    sellerId: String,
    queryParams: HashMap<String, String>
): ApiResult<SellerProductsWithCategoryData> {
    return try {
        // A new lenient Json is built per call; unknown keys are skipped and coerceInputValues
        // lets nulls for non-nullable fields with defaults take those defaults.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
            coerceInputValues = true
            allowStructuredMapKeys = true
        }
        // The HashMap is passed on as a plain Map together with the token and seller id.
        val response: Response<String> = repository.serializer.getSellerProducts(
            repository.token,
            sellerId,
            queryParams.toMap()
        )
        // Only exactly 200 counts as success; every other status takes the error-body branch.
        if (200 == response.code()) {
            try {
                // A missing body becomes the text null and is still decoded, so a failure there
                // returns the -2 error below.
                var payload = response.body() ?: "null"
                // Empty JSON arrays and objects are decoded as null
                if (payload.contains("[]")) {
                    Logger.debug("[] replace")
                    // For example, {"products":[]} becomes {"products":null}, so an empty list
                    // decodes like an absent one.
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
                    // The normalised payload is decoded a second time, now into the response
                    // model.
                    return ApiResult.Success<SellerProductsWithCategoryData>(
                        data = json.decodeFromString(payload)
                    )
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                return ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        } else {
            // An absent error body becomes an empty string, which fails to decode and yields the
            // -2 error.
            val payload = response.errorBody()?.string() ?: ""
            return try {
                val result: RootData = json.decodeFromString(payload)
                
                val code = result.meta?.code ?: 0
                val message = ErrorMapper.message(code, result.meta?.message)
                
                // Auth errors carry type 1 and the server meta only; callers tell them apart from
                // maintenance (type 2) and detail errors (type 3) by this field.
                if (ErrorMapper.isAuthError(code)) {
                    ApiResult.Error(meta = result.meta, type = 1)
                } else {
                    if (ErrorMapper.hasErrorDetail(code)) {
                        // Detail-carrying codes decode the whole error body a second time as
                        // ErrorDetail and attach it as data.
                        val maintenanceResponse = json.decodeFromString<MaintenanceErrorDetail>(payload)
                        ApiResult.Error(
                            code = code.toString(),
                            message = message,
                            data = maintenanceResponse,
                            type = 3
                        )
                    } else {
                        // Plain errors keep the server meta, the numeric code as a string and the
                        // mapped message, with no type.
                        ApiResult.Error(meta = result.meta, code = code.toString(), message = message)
                    }
                }
            } catch (e: Exception) {
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        }
    } catch (e: Exception) {
        // Covers exceptions from the request or from reading the error body; ErrorMapper gets code
        // 0 and the result has no code field.
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = ErrorMapper.message(0, null)
        )
    }
}
