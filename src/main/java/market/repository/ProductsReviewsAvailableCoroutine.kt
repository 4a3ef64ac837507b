/*
 * Asks the session store whether a review may be written for the product given by path, and turns
 * the HTTP response into one ApiResult that is emitted to the collector. invokeSuspend is an
 * extension on FlowCollector, so it has to be called from inside a flow builder. Non-200 responses
 * are classified by the meta code in the error body. 200 responses are decoded into
 * ReviewIsAvailableData unless their meta code signals maintenance. Exceptions thrown along the
 * way become Error results rather than leaving the method.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ReviewIsAvailableData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf

/**
 * 제품 리뷰 작성 가능 여부 조회 API
 *
 * @param path API 경로
 * @param queryParams 쿼리 파라미터
 */
class ProductsReviewsAvailableCoroutine(
    private val repository: ShopApiClient,
    private val path: String,
    private val queryParams: HashMap<String, String>?
) {
    /**
     * Every branch yields a value for result instead of emitting, so the emit at the end is the
     * only emission. The outer catch covers exceptions thrown by checkReviewAvailable and reports
     * them with the message for code 0 and no code string.
     */
    suspend fun FlowCollector<ApiResult<Any?>>.invokeSuspend() {
        val result: ApiResult<Any?> = try {
            // Built anew on each call. ignoreUnknownKeys lets RootData, ErrorDetail and the
            // response types all read the same body while skipping fields they do not declare.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                encodeDefaults = true
                explicitNulls = true
            }

            // A null queryParams becomes an empty map, so options is always passed.
            val response = repository.sessionStore.checkReviewAvailable(
                authHeader = repository.token,
                productId = path,
                options = queryParams?.let { it.toMap() }.orEmpty()
            )

            val statusCode = response.code()
            // Only exactly 200 counts as success; a 201, for example, is parsed as an error body.
            if (statusCode != 200) {
                // A missing error body becomes an empty string, which RootData decoding rejects,
                // so such a response ends in the -2 result below.
                val errorBody = response.errorBody()?.string() ?: ""
                try {
                    val errorRoot = json.decodeFromString<RootData>(errorBody)
                    // A meta with no code maps to 0, which then picks both the message and the
                    // branch.
                    val errorCode = errorRoot.meta?.code ?: 0

                    val errorMessage = ErrorMapper.message(errorCode, errorRoot.meta?.message)
                    // Branch order matters: an auth code yields type 1 with only the meta, a code
                    // with details decodes the same body again as ErrorDetail for type 3, and any
                    // other code keeps meta, code and message.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = errorRoot.meta, type = 1)
                        }
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            val errorDetail = json.decodeFromString<ErrorDetail>(errorBody)
                            ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = errorDetail, type = 3)
                        }
                        else -> {
                            ApiResult.Error(meta = errorRoot.meta, code = errorCode.toString(), message = errorMessage)
                        }
                    }
                } catch (e: Exception) {
                    // A decoding failure here, including one from ErrorDetail, is reported with
                    // code -2.
                    ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    var body = (response.body() as String?) ?: "null"
                    // When the text contains [] anywhere, body is replaced by what
                    // replaceOutsideStrings returns for [] and null, before any decoding takes
                    // place.
                    if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body = body.replaceOutsideStrings("[]", "null")
                    }
                    if (body.contains("{}")) {
                        Logger.debug("{} replace")
                        body = body.replaceOutsideStrings("{}", "null")
                    }
                    val root = json.decodeFromString<RootData>(body)
                    val code = root.meta?.code ?: 0
                    // The value 503 is checked against the meta code inside a 200 response, not
                    // the HTTP status. For example, a body whose meta.code is 503 is decoded again
                    // as MaintenanceResponse, and its info is returned as a type 2 error.
                    if (code == 503) {
                        Logger.warn("서버 점검")
                        val info = json.decodeFromString<MaintenanceResponse>(body)
                        ApiResult.Error(meta = root.meta, data = info.info, type = 2)
                    } else {
                        // Any other meta code, including 0 when meta is absent, is treated as
                        // success data.
                        val data: ReviewIsAvailableData = json.decodeFromString<ReviewIsAvailableData>(body)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    // A decoding failure of a 200 body is logged and gets the same -2 code as an
                    // unreadable error body.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        emit(result)
    }
}
