/*
 * Requests the products of one store category, passing categoryId as categoryNo along with the
 * token and the query map. It converts the reply into a single ApiResult that is emitted once to
 * the collector. A status other than 200 goes through errorResult and anything else through
 * successResult, both using a Json configured by StoreCategoryJsonConfig. An unparseable body
 * yields code -2, and an exception from the request itself yields an error built from code 0 with
 * no code field set.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.StoreCategoryProductData
import logging.Logger
import app.model.ErrorDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

object StoreCategoryProductsLambda {
    suspend fun collect(
        collector: FlowCollector<ApiResult<StoreCategoryProductData>>,
        repo: ShopApiClient,
        categoryId: Int,
        queryParams: HashMap<String, String>,
    ) {
        val result = try {
            val json = Json(builderAction = StoreCategoryJsonConfig)
            val response = repo.serializer.getStoreCategoryProducts(
                authorization = repo.token,
                categoryNo = categoryId,
                options = queryParams.toMap()
            )
            // A 201 or 204 reply is treated as an error here, not a success. A null error body
            // becomes an empty string and a null body the literal null; RootData decoding rejects
            // both, so both end in the -2 error.
            if (response.code() != 200) errorResult(json, response.errorBody()?.string() ?: "")
            else successResult(json, response.body() ?: "null")
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
        collector.emit(result)
    }

    /**
     * Picks meta.code from the error JSON, using 0 when meta or its code is absent. The when tries
     * the auth check first and the detail check second, so the order decides the type when both
     * match.
     */
    private fun errorResult(json: Json, text: String): ApiResult<StoreCategoryProductData> {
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
                // Decodes the error text again as ErrorDetail for the type 3 result. A body that
                // fits RootData but not ErrorDetail still ends in the -2 error.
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

    private fun successResult(json: Json, raw: String): ApiResult<StoreCategoryProductData> {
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
            // RootData is decoded only to read meta.code. The later decodes reuse the same body
            // after both empty-literal replacements.
            val rootData = json.decodeFromString<RootData>(body)
            // (meta.code ?: 0) == 503 marks maintenance even on a 200 reply. For example,
            // meta.code 503 returns type 2 with maintenance.info, while 0 or a missing meta
            // proceeds to decode StoreCategoryProductData.
            if (rootData.meta?.code ?: 0 == 503) {
                Logger.warn("서버 점검")
                val maintenance = json.decodeFromString<MaintenanceResponse>(body)
                ApiResult.Error(
                    meta = rootData.meta,
                    data = maintenance.info,
                    type = 2
                )
            } else {
                ApiResult.Success(json.decodeFromString<StoreCategoryProductData>(body))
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
     * Applied through builderAction. Unknown keys are skipped, so the partial model types decode
     * from the same body. Coercion lets nulls from the replaced [] and {} take property defaults
     * where a non-null property has one.
     */
    private object StoreCategoryJsonConfig : (kotlinx.serialization.json.JsonBuilder) -> Unit {
        override fun invoke(builder: kotlinx.serialization.json.JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }
}
