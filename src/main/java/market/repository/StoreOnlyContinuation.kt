/*
 * Loads store-only products with the client's token and query parameters and emits one ApiResult
 * to the collector. A non-200 reply is decoded from its error body into auth, detailed or plain
 * errors via ErrorMapper. A 200 reply has empty arrays and objects rewritten to null, is checked
 * for a maintenance meta code, and otherwise decodes as StoreOnlyData. Exceptions from the request
 * or from decoding become Error values rather than propagating.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.StoreOnlyData
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object StoreOnlyContinuation {
    /**
     * Only the token and the query map are sent with this request.
     */
    suspend fun FlowCollector<ApiResult<Any?>>.emitStoreOnly(
        repository: ShopApiClient,
        queryParams: HashMap<String, String>
    ) {
        val result: ApiResult<Any?> = try {
            val json = Json(builderAction = StoreOnlyJsonConfig)
            val response = repository.serializer.getStoreOnlyProducts(
                repository.token,
                queryParams.toMap()
            )

            // Any status other than exactly 200 is read as an error body; if that body is absent,
            // decoding the empty string fails and yields code -2.
            if (response.code() != 200) {
                val bodyString = response.errorBody()?.string() ?: ""
                try {
                    val errorResponse = json.decodeFromString<RootData>(bodyString)
                    val errorCode = errorResponse.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, errorResponse.meta?.message)
                    when {
                        // Because the auth check runs first, a code that also has error detail
                        // still yields type 1, with no message set here.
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
                    // -2 means the error body itself could not be parsed, even though the request
                    // completed.
                    val code = -2
                    val message = ErrorMapper.message(code, null)
                    ApiResult.Error(exception = e, code = code.toString(), message = message)
                }
            } else {
                try {
                    // Empty JSON arrays and objects are decoded as null
                    val rawBody = response.body() ?: "null"
                    // The [] rewrite runs before the {} rewrite, and each is skipped when its
                    // token is absent, leaving the string unchanged.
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

                    // The body is decoded first as RootData only to read meta; the same text is
                    // then decoded again as the maintenance or data type.
                    val rootData = json.decodeFromString<RootData>(s2)
                    val errorCode = rootData.meta?.code ?: 0
                    // 503 in the body's meta marks server maintenance
                    if (errorCode == 503) {
                        Logger.info("\uc11c\ubc84 \uc810\uac80")
                        val maintenanceData = json.decodeFromString<MaintenanceResponse>(s2)
                        // Maintenance is reported as type 2, with the info section as data, even
                        // though HTTP reported success.
                        ApiResult.Error(meta = rootData.meta, data = maintenanceData.info, type = 2)
                    } else {
                        val data = json.decodeFromString<StoreOnlyData>(s2)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    // Catches decoding failures of a 200 reply, including an absent body, which is
                    // read as the text "null".
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            // Code 0 covers exceptions from building the decoder or making the request; the
            // resulting Error carries no code field.
            val code = 0
            val message = ErrorMapper.message(code, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        emit(result)
    }

    /**
     * ignoreUnknownKeys allows the partial RootData read. coerceInputValues lets a field the
     * rewrite set to null, such as "items":[] turned into "items":null, fall back to its declared
     * default when it is non-nullable and has one.
     */
    private object StoreOnlyJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.encodeDefaults = true
            builder.coerceInputValues = true
            builder.explicitNulls = true
        }
    }
}
