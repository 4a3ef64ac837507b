/*
 * Fetches the banner list with the client's token and query map, turns the HTTP reply into one
 * ApiResult and emits it once to the collector. collect sends any status but 200 to errorResult
 * and the rest to successResult. Both decode with one lenient Json built from MyBannersJsonConfig
 * and map any decoding failure to an error with code -2, while a failed request becomes an error
 * built from code 0.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.MyBannersData
import logging.Logger
import app.model.ErrorDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

object MyBannersLambda {
    suspend fun collect(
        collector: FlowCollector<ApiResult<MyBannersData>>,
        repo: ShopApiClient,
        queryParams: HashMap<String, String>,
    ) {
        val result = try {
            val json = Json(builderAction = MyBannersJsonConfig)
            val response = repo.serializer.getBanners(
                token = repo.token,
                options = queryParams.toMap()
            )
            // Only exactly 200 counts as success, so a 204 also goes to errorResult. A missing
            // error body becomes an empty string and a missing body the text null; neither decodes
            // as RootData, so both end in the -2 error.
            if (response.code() != 200) errorResult(json, response.errorBody()?.string() ?: "")
            else successResult(json, response.body() ?: "null")
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
        collector.emit(result)
    }

    /**
     * Reads meta.code from the error body, defaulting to 0. The auth test runs before the detail
     * test, so a code passing both yields only the type 1 result.
     */
    private fun errorResult(json: Json, text: String): ApiResult<MyBannersData> {
        return try {
            val rootData = json.decodeFromString<RootData>(text)
            val code = rootData.meta?.code ?: 0
            val message = ErrorMapper.message(code, rootData.meta?.message)

            when {
                ErrorMapper.isAuthError(code) -> {
                    ApiResult.Error(
                        meta = rootData.meta,
                        type = 1
                    )
                }
                // The same text is decoded a second time as ErrorDetail; if that fails, the whole
                // result becomes the -2 error.
                ErrorMapper.hasErrorDetail(code) -> {
                    ApiResult.Error(
                        code = code.toString(),
                        message = message,
                        data = json.decodeFromString<ErrorDetail>(text),
                        type = 3
                    )
                }
                else -> {
                    ApiResult.Error(
                        meta = rootData.meta,
                        code = code.toString(),
                        message = message
                    )
                }
            }
        } catch (e: Exception) {
            ApiResult.Error(
                exception = e,
                code = "-2",
                message = ErrorMapper.message(-2, null)
            )
        }
    }

    private fun successResult(json: Json, raw: String): ApiResult<MyBannersData> {
        return try {
            var body = raw
            // Empty JSON arrays and objects are decoded as null
            if (body.contains("[]")) {
                Logger.debug("[] replace")
                body = body.replaceOutsideStrings("[]", "null")
            }
            if (body.contains("{}")) {
                Logger.debug("{} replace")
                body = body.replaceOutsideStrings("{}", "null")
            }
            // The replacements run before any decoding, so RootData, MaintenanceResponse and
            // MyBannersData all read the same rewritten body.
            val rootData = json.decodeFromString<RootData>(body)
            // The elvis binds before ==, so a missing meta gives 0 and the body decodes as
            // banners. A meta.code of 503 inside a 200 reply is turned into a type 2 error
            // carrying the maintenance info.
            if (rootData.meta?.code ?: 0 == 503) {
                Logger.warn("서버 점검")
                val maintenance = json.decodeFromString<MaintenanceResponse>(body)
                ApiResult.Error(
                    meta = rootData.meta,
                    data = maintenance.info,
                    type = 2
                )
            } else {
                ApiResult.Success(json.decodeFromString<MyBannersData>(body))
            }
        } catch (e: Exception) {
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
            ApiResult.Error(
                exception = e,
                code = "-2",
                message = ErrorMapper.message(-2, null)
            )
        }
    }


    /**
     * Passed as builderAction to Json. ignoreUnknownKeys lets RootData decode a full payload, and
     * coerceInputValues lets a null, such as a replaced [], fall back to the default of a non-null
     * property that has one.
     */
    private object MyBannersJsonConfig : (kotlinx.serialization.json.JsonBuilder) -> Unit {
        override fun invoke(builder: kotlinx.serialization.json.JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }
}
