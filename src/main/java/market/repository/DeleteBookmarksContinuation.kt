/*
 * Deletes a product bookmark through the product API and turns the HTTP outcome into one ApiResult
 * that is emitted to a flow collector. invoke builds a lenient Json, calls removeProductBookmark
 * with the repository token, and then branches. A non-200 status parses the error body into one of
 * three error shapes. A 200 status is decoded as BookMarkResponseData, unless its meta code is
 * 503. Every path assigns sseResult exactly once, and the value is emitted only after all try
 * blocks have closed.
 */
package market.repository

import api.ProductApi as ApiService
import app.model.ApiResult
import app.model.RootData
import app.model.response.BookMarkResponseData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import logging.Logger

/**
 * productIds is passed unchanged as the productId argument of removeProductBookmark.
 */
class DeleteBookmarksContinuation(
    private val repository: ShopApiClient,
    private val productIds: String
) {

    suspend fun invoke(flowCollector: FlowCollector<ApiResult<*>>) {
        var sseResult: ApiResult<*>

        try {
            // A fresh Json is built on each call from BookmarkJsonConfig, and its settings govern
            // every decode below.
            val json = Json(builderAction = BookmarkJsonConfig)
            val t = repository.token
            val httpClient: ApiService = repository.serializer
            val res = httpClient.removeProductBookmark(
                productId = productIds,
                authorization = t
            )

            // Only status 200 counts as success, so any other code, including other 2xx codes,
            // takes the error branch.
            if (res.code() != 200) {
                val errorJson = res.errorBody()?.string() ?: ""
                try {
                    val errorResponse = json.decodeFromString<RootData>(errorJson)
                    // An absent meta or code falls back to 0, which is then handed to ErrorMapper
                    // like any other code.
                    val errorCode = errorResponse.meta?.code ?: 0
                    val errorDetail = errorResponse.meta
                    val errorMessage = ErrorMapper.message(errorCode, errorDetail?.message)

                    // Branch order matters: a code accepted by both isAuthError and hasErrorDetail
                    // takes the auth branch, with type 1 and only meta.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            sseResult = ApiResult.Error(
                                meta = errorResponse.meta,
                                type = 1
                            )
                        }

                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The same error body is decoded a second time as ErrorDetail, and
                            // ignoreUnknownKeys lets both types read the one payload.
                            val errorDetailResponse = json.decodeFromString<ErrorDetail>(errorJson)

                            sseResult = ApiResult.Error(
                                code = errorCode.toString(),
                                message = errorMessage,
                                data = errorDetailResponse,
                                type = 3
                            )
                        }

                        else -> {
                            sseResult = ApiResult.Error(
                                code = errorCode.toString(),
                                message = errorMessage,
                                meta = errorResponse.meta,
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any decode failure in this branch, including the ErrorDetail decode, is
                    // reported as code "-2" with the exception attached.
                    sseResult = ApiResult.Error(
                        code = "-2", message = ErrorMapper.message(-2, null), exception = e
                    )
                }
            } else {
                try {
                    // Empty arrays and objects in the body are decoded as null
                    var responseBody = res.body() ?: "null"
                    // contains is only a quick gate and also matches text inside string values, so
                    // the actual replacement is left to replaceOutsideStrings.
                    if (responseBody.contains("[]")) {
                        Logger.debug("[] replace")
                        responseBody = responseBody.replaceOutsideStrings("[]", "null")
                    }
                    if (responseBody.contains("{}")) {
                        Logger.debug("{} replace")
                        responseBody = responseBody.replaceOutsideStrings("{}", "null")
                    }

                    // Meta is read first from the same body, so a 200 response can still signal
                    // maintenance. For example, {"meta":{"code":503}} yields an error of type 2
                    // carrying the MaintenanceResponse info.
                    val rootData = json.decodeFromString<RootData>(responseBody)
                    val errorCode = rootData.meta?.code ?: 0

                    if (errorCode == 503) {
                        Logger.warn("서버 점검")
                        val mainData = json.decodeFromString<MaintenanceResponse>(responseBody)
                        sseResult = ApiResult.Error(
                            meta = rootData.meta, data = mainData.info, type = 2
                        )
                    } else {
                        sseResult = ApiResult.Success(
                            json.decodeFromString<BookMarkResponseData>(responseBody)
                        )
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    sseResult = ApiResult.Error(
                        code = "-2", message = ErrorMapper.message(-2, null), exception = e
                    )
                }
            }
        } catch (e: Exception) {
            // Failures of the call itself, such as network errors, end here with no code and the
            // message ErrorMapper gives for 0.
            e.printStackTrace()
            sseResult = ApiResult.Error(
                message = ErrorMapper.message(0, null), exception = e
            )
        }
        // emit sits outside every try, so an exception thrown by the collector propagates to the
        // caller.
        flowCollector.emit(sseResult)
    }

    /**
     * ignoreUnknownKeys lets RootData, MaintenanceResponse and the response type each read only
     * their own fields of one body. coerceInputValues turns the nulls produced above into property
     * defaults where they exist. encodeDefaults only affects encoding, which this class never
     * does.
     */
    internal object BookmarkJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                ignoreUnknownKeys = true
                coerceInputValues = true
                isLenient = true
                encodeDefaults = true
                explicitNulls = true
            }
        }
    }
}
