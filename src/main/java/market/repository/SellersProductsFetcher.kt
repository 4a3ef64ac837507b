/*
 * Requests one seller's product list by sellerId and optional query parameters, then emits one
 * ApiResult<SellersProducts> into the collecting flow. A 200 body is first decoded as RootData to
 * check for maintenance (code 503, type 2); otherwise the same body is decoded as SellersProducts
 * for success. Any other status has its error body classified with ErrorMapper into auth (type 1),
 * detailed (type 3) or plain errors. Decode failures give code -2, and request failures give a
 * generic error with the message for code 0.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.response.SellerProducts as SellersProducts
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger
import app.error.ErrorMapper

suspend fun FlowCollector<ApiResult<SellersProducts>>.fetchSellersProducts(
    repository: ShopApiClient,
    sellerId: String,
    queryParams: HashMap<String, String>?,
) {
    val result: ApiResult<SellersProducts> = try {
        val settings = SellersJsonSettings
        // Built per call from SellersJsonSettings; ignoring unknown keys lets one body decode as
        // both RootData and SellersProducts.
        val json = Json(builderAction = settings)

        // A null queryParams map becomes an empty map, and a non-null one is copied into a
        // read-only Map before sending.
        val response = repository.serializer.getSellerProductList(
            authorization = repository.token,
            sellerId = sellerId,
            options = queryParams?.toMap().orEmpty()
        )

        if (response.code() == 200) {
            try {
                // A missing body becomes the literal text null, which cannot decode as RootData
                // and so ends in the -2 catch below.
                var body = response.body() ?: "null"
                // Empty JSON arrays and objects are decoded as null
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }
                val root = json.decodeFromString<RootData>(body)
                // Code 503 marks server maintenance
                if ((root.meta?.code ?: 0) == 503) {
                    Logger.warn("서버 점검")
                    val maintenance = json.decodeFromString<MaintenanceResponse>(body)
                    ApiResult.Error(meta = root.meta, data = maintenance.info, type = 2)
                } else {
                    ApiResult.Success(json.decodeFromString<SellersProducts>(body))
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(exception = e, code = (-2).toString(),
                    message = ErrorMapper.message(-2, null))
            }
        } else {
            // An absent error body becomes an empty string, whose decode throws and yields the -2
            // result in the catch.
            val rawBody = response.errorBody()?.string().orEmpty()
            try {
                val root = json.decodeFromString<RootData>(rawBody)
                val code = root.meta?.code ?: 0
                val msg = ErrorMapper.message(code, root.meta?.message)
                when {
                    // Auth codes are checked first, so a code matching both checks is reported as
                    // type 1 without an ErrorDetail.
                    ErrorMapper.isAuthError(code) -> {
                        ApiResult.Error(meta = root.meta, type = 1)
                    }
                    ErrorMapper.hasErrorDetail(code) -> {
                        val detail = json.decodeFromString<ErrorDetail>(rawBody)
                        ApiResult.Error(code = code.toString(), message = msg, data = detail, type = 3)
                    }
                    else -> {
                        ApiResult.Error(meta = root.meta, code = code.toString(), message = msg)
                    }
                }
            } catch (e: Exception) {
                ApiResult.Error(exception = e, code = (-2).toString(),
                    message = ErrorMapper.message(-2, null))
            }
        }
    } catch (e: Exception) {
        // Reached when the request itself throws; the result carries the exception and the code 0
        // message but no code field.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }

    emit(result)
}
