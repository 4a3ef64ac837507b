/*
 * Fetches one product's detail for a section and emits exactly one ApiResult into the calling
 * flow. A non-200 reply has its error body decoded as RootData and sorted by ErrorMapper. A 200
 * reply is rewritten so empty arrays and objects read as null, checked for a maintenance code in
 * its meta, and only then decoded as MenuItemData. Exceptions from the request or from decoding
 * become ApiResult.Error values, and the single emit comes last.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.MenuItemData
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object ProductsByIdSection1Continuation {
    /**
     * Suspends for the network call and then emits once; the emit sits outside the try, so an
     * exception thrown by the collector is not turned into an Error.
     */
    suspend fun FlowCollector<ApiResult<Any?>>.emitProductsByIdSection1(
        repository: ShopApiClient,
        sectionId: String,
        productId: String,
        queryParams: HashMap<String, String>
    ) {
        val result: ApiResult<Any?> = try {
            val json = Json(builderAction = ProductsJsonConfig)
            val response = repository.serializer.getProductDetailWithSearch(
                repository.token,
                repository.loggerSid,
                "android",
                sectionId,
                productId,
                queryParams.toMap()
            )

            if (response.code() != 200) {
                // A missing error body becomes an empty string, which cannot decode as RootData
                // and so falls to the catch below with code -2.
                val bodyString = response.errorBody()?.string() ?: ""
                try {
                    val errorResponse = json.decodeFromString<RootData>(bodyString)
                    val errorCode = errorResponse.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, errorResponse.meta?.message)
                    when {
                        // The auth check runs first, so a code matching both checks yields type 1
                        // with only the meta; type 3 re-reads the same body as ErrorDetail.
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = errorResponse.meta, type = 1)
                        }
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            val maintenanceError = json.decodeFromString<ErrorDetail>(bodyString)
                            ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = maintenanceError, type = 3)
                        }
                        else -> {
                            ApiResult.Error(meta = errorResponse.meta, code = errorCode.toString(), message = errorMessage)
                        }
                    }
                } catch (e: Exception) {
                    // -2 marks an error body that could not be decoded, unlike 0, which the outer
                    // catch uses for failures before or during the request.
                    val code = -2
                    val message = ErrorMapper.message(code, null)
                    ApiResult.Error(exception = e, code = code.toString(), message = message)
                }
            } else {
                try {
                    // Empty JSON arrays and objects are decoded as null
                    val rawBody = response.body() ?: "null"
                    // This replaces every occurrence outside string values, so
                    // {"items":[],"meta":{}} becomes {"items":null,"meta":null}.
                    val s1 = if (rawBody.contains("[]")) {
                        Logger.debug("[] replace")
                        rawBody.replaceOutsideStrings("[]", "null")
                    } else {
                        rawBody
                    }
                    val s2 = if (s1.contains("{}")) {
                        Logger.debug("{} replace")
                        s1.replaceOutsideStrings("{}", "null")
                    } else {
                        s1
                    }

                    // ignoreUnknownKeys lets the whole body decode as RootData just to read meta;
                    // the same string is then decoded again into the full type.
                    val rootData = json.decodeFromString<RootData>(s2)
                    val errorCode = rootData.meta?.code ?: 0
                    // 503 in the body's meta marks server maintenance
                    if (errorCode == 503) {
                        Logger.info("\uc11c\ubc84 \uc810\uac80")
                        val maintenanceData = json.decodeFromString<MaintenanceResponse>(s2)
                        // Type 2 signals maintenance even though the HTTP status was 200, and
                        // carries only the info part as data.
                        ApiResult.Error(meta = rootData.meta, data = maintenanceData.info, type = 2)
                    } else {
                        val data = json.decodeFromString<MenuItemData>(s2)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            val code = 0
            val message = ErrorMapper.message(code, null)
            // Unlike the inner branches, this Error sets no code, only the exception and the
            // message mapped from 0.
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        emit(result)
    }

    /**
     * coerceInputValues lets a null produced by the rewrite fall back to a non-nullable property's
     * default, e.g. "items":[] → "items":null → the declared default list.
     */
    private object ProductsJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.encodeDefaults = true
            builder.coerceInputValues = true
            builder.explicitNulls = true
        }
    }
}
