/*
 * Fetches a product's reviews on first entry and turns the HTTP outcome into one ApiResult,
 * emitted by a cold flow, so the request runs again on each collection. Non-200 responses have
 * their error body read as a RootData envelope and sorted by ErrorMapper. 200 responses have empty
 * arrays and objects rewritten to null before decoding, and a meta code of 503 still yields a
 * maintenance error. Parse failures become code -2, and any other exception falls to the outer
 * catch.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductsReviewsDataWithTabType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/** 상품 리뷰 (최초 진입) */
internal suspend fun ShopApiClient.productsReviewsFirst(
    productId: String,
    queryParams: HashMap<String, String>?
): Flow<ApiResult<ProductsReviewsDataWithTabType>> = flow {

    // ignoreUnknownKeys lets one body decode in turn as RootData, MaintenanceResponse and the
    // target type, each reading only its own fields; coerceInputValues turns a null read into a
    // non-nullable property that has a default into that default.
    val dynamicJson = Json {
        encodeDefaults = true
        prettyPrint = true
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    val result = try {
        val response = sessionStore.getProductReviews(
            authorization = token,
            productId = productId,
            options = queryParams?.toMap().orEmpty(),
            serviceType = "zenvarel"
        )

        when {
            // Only exactly 200 counts as success; 201 or 204 also take this error branch.
            response.code() != 200 -> {
                val fallbackJsonString = response.errorBody()?.string().orEmpty()

                try {
                    val errorResponse = dynamicJson.decodeFromString<RootData>(fallbackJsonString)
                    val errorCode = errorResponse.meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, errorResponse.meta?.message)

                    when {
                        // The checks run in order, so a code that isAuthError accepts gets type 1
                        // even if hasErrorDetail would also accept it.
                        ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(
                            meta = errorResponse.meta,
                            type = 1
                        )
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The same error body is decoded a second time as ErrorDetail; if that
                            // fails, the catch below replaces the whole result with the -2 error.
                            val errorData = dynamicJson.decodeFromString<ErrorDetail>(fallbackJsonString)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = message,
                                data = errorData,
                                type = 3
                            )
                        }
                        else -> ApiResult.Error(
                            meta = errorResponse.meta,
                            code = errorCode.toString(),
                            message = message
                        )
                    }
                } catch (jsonException: Exception) {
                    ApiResult.Error(
                        exception = jsonException,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
            else -> {
                // A null body becomes the text "null", which cannot decode as the non-nullable
                // RootData and so ends in the -2 branch.
                val jsonString = response.body() ?: "null"

                val checkJsonString = if (jsonString.contains("[]")) {
                    Logger.debug("[] replace")
                    jsonString.replaceOutsideStrings("[]", "null")
                } else jsonString

                // This works on the output of the array step; with coerceInputValues, a null
                // produced here for a property that has a default decodes to that default.
                val checkReplaceString = if (checkJsonString.contains("{}")) {
                    Logger.debug("{} replace")
                    checkJsonString.replaceOutsideStrings("{}", "null")
                } else checkJsonString

                try {
                    val errorResponse = dynamicJson.decodeFromString<RootData>(checkReplaceString)
                    val errorCode = errorResponse.meta?.code ?: 0
                    // A 200 response can still report 503 in meta; it is then decoded as
                    // MaintenanceResponse and returned as a type 2 error instead of data.
                    if (errorCode == 503) {
                        Logger.warn("서버 점검")
                        val maintenanceResponse = dynamicJson.decodeFromString<MaintenanceResponse>(checkReplaceString)
                        ApiResult.Error(
                            meta = errorResponse.meta,
                            data = maintenanceResponse.info,
                            type = 2
                        )
                    } else {
                        ApiResult.Success(dynamicJson.decodeFromString<ProductsReviewsDataWithTabType>(checkReplaceString))
                    }
                } catch (jsonException: Exception) {
                    Logger.error(jsonException, "safeApiCallFlowSerialize JSON Error : ${jsonException.message}", jsonException)
                    ApiResult.Error(
                        exception = jsonException,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        }
    } catch (e: Exception) {
        val errorMessage = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
    }

    emit(result)
}
