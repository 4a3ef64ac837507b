/*
 * Loads one seller's products in one category and emits one ApiResult on the calling flow.
 * emitSellersCategoriesProduct creates the decoder from SellersCategoriesJsonConfig and calls
 * getCategoryProducts with the token and both ids. It then gives the Response to
 * parseSellersCategoriesResponse. A thrown exception becomes an error result instead of reaching
 * the collector.
 */
package market.repository

import logging.Logger
import app.model.ApiResult
import app.error.ErrorMapper
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductListData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import retrofit2.Response

/**
 * Lenient decoding that tolerates unknown keys lets one body be read against several model
 * classes. coerceInputValues lets a null in a non-nullable field fall back to that field's
 * default. prettyPrint and encodeDefaults matter only for encoding.
 */
internal object SellersCategoriesJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.prettyPrint = true
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
    }
}

internal suspend fun FlowCollector<ApiResult<*>>.emitSellersCategoriesProduct(
    repository: ShopApiClient,
    sellerId: String,
    categoryId: String,
    queryParams: HashMap<String, String>? = null
) {
    val result: ApiResult<*> = try {
        val json = Json(builderAction = SellersCategoriesJsonConfig)
        parseSellersCategoriesResponse(
            json = json,
            response = repository.serializer.getCategoryProducts(
                authorization = repository.token,
                sellerId = sellerId,
                categoryId = categoryId,
                options = queryParams?.toMap().orEmpty()
            )
        )
    } catch (e: Exception) {
        // Covers failures of the call itself: ErrorMapper gets code 0 and the stack trace is
        // printed.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }

    emit(result)
}

private fun parseSellersCategoriesResponse(
    json: Json,
    response: Response<String>
): ApiResult<*> =
    if (response.code() != 200) {
        val rawErrorData = response.errorBody()?.string() ?: ""

        try {
            // This throws on an empty or non-JSON error body, and the catch below maps that to
            // code -2.
            val mainData: RootData = json.decodeFromString<RootData>(rawErrorData)
            val errorMeta = mainData.meta
            val errorCode = errorMeta?.code ?: 0
            val errorMessage = ErrorMapper.message(errorCode, errorMeta?.message)

            // Branch order matters here: an auth code takes type 1 even if it also qualifies for
            // error detail. An absent meta is treated as code 0.
            when {
                ErrorMapper.isAuthError(errorCode) -> {
                    ApiResult.Error(
                        type = 1,
                        meta = mainData.meta
                    )
                }
                ErrorMapper.hasErrorDetail(errorCode) -> {
                    // The same raw body is read again, this time as ErrorDetail, so the envelope
                    // and the detail come from one JSON text.
                    val errorData: ErrorDetail = json.decodeFromString<ErrorDetail>(rawErrorData)
                    ApiResult.Error(
                        type = 3,
                        code = errorCode.toString(),
                        message = errorMessage,
                        data = errorData
                    )
                }
                else -> {
                    ApiResult.Error(
                        meta = errorMeta,
                        code = errorCode.toString(),
                        message = errorMessage
                    )
                }
            }
        } catch (e: Exception) {
            ApiResult.Error(
                exception = e,
                code = (-2).toString(),
                message = ErrorMapper.message(-2, null)
            )
        }
    } else {
        try {
            // A missing body is replaced by "null". Decoding that as RootData throws, which gives
            // the -2 result.
            var stringBody = response.body() ?: "null"

            // Empty arrays and objects are turned into null before decoding
            if (stringBody.contains("[]")) {
                Logger.debug("[] replace")
                stringBody = stringBody.replaceOutsideStrings("[]", "null")
            }

            if (stringBody.contains("{}")) {
                Logger.debug("{} replace")
                stringBody = stringBody.replaceOutsideStrings("{}", "null")
            }

            val mainData: RootData =
                json.decodeFromString<RootData>(stringBody)

            // A 503 meta code inside a 200 response means maintenance. The warning log and the
            // maintenance branch test the same flag.
            val isMaintenanceError = mainData.meta?.code == 503

            if (isMaintenanceError) {
                Logger.warn("서버 점검")
            }

            if (isMaintenanceError) {
                val maintenanceResp: MaintenanceResponse =
                    json.decodeFromString<MaintenanceResponse>(stringBody)
                ApiResult.Error(
                    type = 2,
                    meta = mainData.meta,
                    data = maintenanceResp.info
                )
            } else {
                val data: ProductListData =
                    json.decodeFromString<ProductListData>(stringBody)
                ApiResult.Success(data = data)
            }
        } catch (e: Exception) {
            // Any failure to decode a 200 body is logged and reported as code -2.
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
            ApiResult.Error(
                exception = e,
                code = (-2).toString(),
                message = ErrorMapper.message(-2, null)
            )
        }
    }
