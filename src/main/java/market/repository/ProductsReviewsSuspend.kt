/*
 * Fetches the review list for productId through repo.sessionStore with repo.token and optional
 * query parameters, turns the HTTP reply into one ApiResult and emits it to the collecting flow.
 * Failed statuses are decoded as RootData and classified with ErrorMapper. A 200 body has its
 * empty [] and {} literals rewritten to null, is first read as RootData to look for maintenance
 * code 503, and is then decoded as ProductsReviewsListData for the Success case. Decode failures
 * give a -2 error, and request failures give an error whose message comes from mapping code 0.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductsReviewsListData
import logging.Logger

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/**
 * Get Products Reviews List
 */
internal suspend fun FlowCollector<ApiResult<Any>>.getProductsReviews(
    repo: ShopApiClient,
    productId: String,
    parameters: HashMap<String, String>?
) {
    // The decoder is rebuilt per call. Because coerceInputValues is on, a field that the cleanup
    // below turns into null drops back to its declared default when the property is non-nullable
    // and has one. encodeDefaults plays no part because nothing is encoded.
    val jsonConfig = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        useAlternativeNames = true
    }

    // The HashMap is copied into a read-only Map. When parameters is null, orEmpty on the next
    // call sends an empty map, so the request goes out with no extra query entries.
    val queryMap = parameters?.let { it.toMap() }

    // Each inner branch evaluates to an ApiResult, and that value is assigned to result.
    val result = try {
        // Execute API call
        val response = repo.sessionStore.getProductReviewsV2(repo.token, productId, queryMap.orEmpty())

        // Parse response based on HTTP status code
        if (response.code() != 200) {
            // Handle error response (4xx, 5xx HTTP status codes)
            val errorBody = response.errorBody()?.string() ?: ""

            // A status other than 200 lands here even if it is another 2xx code. A missing error
            // body becomes an empty string, which fails to decode and yields the -2 error.
            try {
                // Parse RootData (contains Meta object)
                val errorResponse = jsonConfig.decodeFromString<RootData>(errorBody)
                // Code 0 stands in when the body has no meta, and it is still run through the
                // ErrorMapper checks below.
                val errorCode = errorResponse.meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, errorResponse.meta?.message)

                // Error classification
                when {
                    // Type 1: Detail Error
                    ErrorMapper.isAuthError(errorCode) -> {
                        // isAuthError is checked before hasErrorDetail, so it decides when both
                        // could match. The result carries only meta and no mapped message.
                        ApiResult.Error(
                            meta = errorResponse.meta,
                            type = 1
                        )
                    }

                    // Type 3: Extended Error
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        // Parse Type 3 errors (ErrorDetail structure)
                        val errorDetail = jsonConfig.decodeFromString<MaintenanceErrorDetail>(errorBody)
                        // The detail structure comes from decoding the full error body again; a
                        // failure there drops to the -2 catch rather than giving type 3.
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = errorMessage,
                            data = errorDetail,
                            type = 3
                        )
                    }

                    // Type 2 or General Error
                    else -> {
                        // With no type given, ApiResult.Error falls back to its declared default
                        // type.
                        ApiResult.Error(
                            meta = errorResponse.meta,
                            code = errorCode.toString(),
                            message = errorMessage
                        )
                    }
                }
            } catch (e: Exception) {
                // Parse error → unknown error (code: -2)
                ApiResult.Error(
                    code = "-2",
                    message = ErrorMapper.message(-2, null),
                    exception = e
                )
            }
        } else {
            // Success response - use safeApiCallFlowSerialize pattern
            try {
                // For example, {"meta":{"code":200},"data":{"reviews":[]}} has [] rewritten first,
                // leaving {"meta":{"code":200},"data":{"reviews":null}}. A null body turns into
                // the text null, which the later RootData decode rejects, so the result is a -2
                // error.
                val cleansedContents = response.body()?.let { body ->
                    val modifiedBody = if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body.replaceOutsideStrings("[]", "null")
                    } else {
                        body
                    }

                    // This step checks the already rewritten text, so {} left by the first pass is
                    // caught as well.
                    if (modifiedBody.contains("{}")) {
                        Logger.debug("{} replace")
                        modifiedBody.replaceOutsideStrings("{}", "null")
                    } else {
                        modifiedBody
                    }
                } ?: "null"

                // First parse to RootData to check meta code
                val jsonResponse = jsonConfig.decodeFromString<RootData>(cleansedContents)

                // Check Maintenance error (HTTP 200 but code: 503)
                if ((jsonResponse.meta?.code ?: 0) == 503) {
                    // A 200 reply whose meta code is 503 is treated as maintenance. It is decoded
                    // again as MaintenanceResponse, and its info is returned as data in a type 2
                    // error.
                    Logger.warn("서버 점검")

                    // Parse as MaintenanceResponse
                    val maintenanceResponse =
                        jsonConfig.decodeFromString<MaintenanceResponse>(cleansedContents)
                    ApiResult.Error(
                        meta = jsonResponse.meta,
                        data = maintenanceResponse.info,
                        type = 2
                    )
                } else {
                    // Success - parse to ProductsReviewsListData
                    ApiResult.Success(jsonConfig.decodeFromString<ProductsReviewsListData>(cleansedContents))
                }
            } catch (e: Exception) {
                // Any throw from the cleanup or from the three possible decodes ends here,
                // including a body that parses as RootData but not as ProductsReviewsListData.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)

                ApiResult.Error(
                    code = "-2",
                    message = ErrorMapper.message(-2, null),
                    exception = e
                )
            }
        }
    } catch (e: Exception) {
        // Request or response handling failed
        e.printStackTrace()
        // Catches failures from the getProductReviewsV2 call itself and anything outside the inner
        // try blocks. No code field is set, and the message is the one mapped for code 0.
        ApiResult.Error(
            message = ErrorMapper.message(0, null),
            exception = e
        )
    }

    // Emit the result
    emit(result)
}
