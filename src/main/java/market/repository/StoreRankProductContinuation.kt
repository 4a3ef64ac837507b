/*
 * Fetches a product ranking through the search API and turns the HTTP outcome into one ApiResult
 * that is emitted to a flow collector. The class implements a suspend function type over
 * FlowCollector, so an instance can be passed wherever such a block is expected, for example as a
 * flow builder body. invoke sends the session access token and the query map, then splits on
 * status 200. Error bodies become one of three error shapes. Success bodies are checked for a 503
 * meta code before being decoded as StoreRankProductData. Cancellation is rethrown, and every
 * other outcome emits exactly one result.
 */
package market.repository

import api.ProductApi
import app.model.ApiResult
import app.model.RootData
import app.model.response.StoreRankProductData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import logging.Logger

/**
 * queryParams is forwarded to getProductRanking unchanged on each invocation.
 */
class StoreRankProductContinuation(
    private val repository: CategoryRemoteDataSource,
    private val queryParams: HashMap<String, String>
) : suspend (FlowCollector<ApiResult<*>>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<ApiResult<*>>) {
        var sseResult: ApiResult<*>
        try {
            val json = Json(builderAction = RankJsonConfig)
            val accountInfo = repository.session.repositoryProvider
            val httpClient: ProductApi = repository.searchApi
            // With no access token stored, an empty string is sent in its place.
            val token = accountInfo.accessToken ?: ""
            val res = httpClient.getProductRanking(
                token, queryParams
            )

            // Any status other than exactly 200 is treated as a failure, even if it is another 2xx
            // code.
            if (res.code() != 200) {
                val errorJson = res.errorBody()?.string() ?: ""
                try {
                    val errorResponse = json.decodeFromString<RootData>(errorJson)
                    // A missing meta or code becomes 0 before it is classified.
                    val errorCode = errorResponse.meta?.code ?: 0
                    val errorDetail = errorResponse.meta
                    val errorMessage = ErrorMapper.message(errorCode, errorDetail?.message)

                    // An auth error wins over an error with detail, because the when takes its
                    // first matching branch.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            sseResult = ApiResult.Error(
                                meta = errorResponse.meta,
                                type = 1
                            )
                        }

                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The error body is parsed again as ErrorDetail, and if that parse
                            // throws, the catch below reports code "-2".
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
                    sseResult = ApiResult.Error(
                        code = "-2", message = ErrorMapper.message(-2, null), exception = e
                    )
                }
            } else {
                try {
                    // Empty arrays and objects in the body are decoded as null
                    var responseBody = res.body() ?: "null"
                    // The substring check only decides whether to call replaceOutsideStrings;
                    // which occurrences get replaced is up to that function.
                    if (responseBody.contains("[]")) {
                        Logger.debug("[] replace")
                        responseBody = responseBody.replaceOutsideStrings("[]", "null")
                    }
                    if (responseBody.contains("{}")) {
                        Logger.debug("{} replace")
                        responseBody = responseBody.replaceOutsideStrings("{}", "null")
                    }

                    // Decoding RootData first exposes the meta code of a 200 body. A code of 503
                    // routes to the maintenance error with type 2 instead of a success.
                    val rootData = json.decodeFromString<RootData>(responseBody)
                    val errorCode = rootData.meta?.code ?: 0

                    if (errorCode == 503) {
                        Logger.warn("서버 점검")
                        val mainData = json.decodeFromString<MaintenanceResponse>(responseBody)
                        sseResult = ApiResult.Error(
                            meta = rootData.meta, data = mainData.info, type = 2
                        )
                    } else {
                        // The same body is decoded a third time, now as the full ranking type.
                        sseResult = ApiResult.Success(
                            json.decodeFromString<StoreRankProductData>(responseBody)
                        )
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    sseResult = ApiResult.Error(
                        code = "-2", message = ErrorMapper.message(-2, null), exception = e
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures outside the parsing blocks, such as network errors, are reported with no
            // code and the message ErrorMapper gives for 0.
            e.printStackTrace()
            sseResult = ApiResult.Error(
                message = ErrorMapper.message(0, null), exception = e
            )
        }
        // emit runs after all try blocks, so collector exceptions, including cancellation during
        // emit, reach the caller.
        flowCollector.emit(sseResult)
    }


    /**
     * These settings are identical to BookmarkJsonConfig. Relaxed parsing and coercion of nulls to
     * defaults let one payload decode into several narrower types.
     */
    internal object RankJsonConfig : (JsonBuilder) -> Unit {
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
