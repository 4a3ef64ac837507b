/*
 * Fetches the reviews for the user given by path and turns the HTTP response into one ApiResult
 * emitted to the collector. invokeSuspend is an extension on FlowCollector and must run inside a
 * flow builder. The method builds a lenient Json and calls getUserReviews. It then sorts the
 * response into an auth, detail, maintenance or plain error, or into UsersReviewsData on success.
 * Exceptions are turned into Error results rather than propagated.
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
import app.model.response.UsersReviewsData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf

/**
 * 사용자 리뷰 조회 API
 *
 * @param path API 경로
 * @param queryParams 쿼리 파라미터
 */
class UsersReviewsCoroutine(
    private val repository: ShopApiClient,
    private val path: String,
    private val queryParams: HashMap<String, String>?
) {
    /**
     * result is assigned in every branch and emitted once at the end. Exceptions from
     * getUserReviews fall to the outer catch, which reports them with the message for code 0 and
     * no code string.
     */
    suspend fun FlowCollector<ApiResult<Any?>>.invokeSuspend() {
        val result: ApiResult<Any?> = try {
            // coerceInputValues turns a null or unknown enum value for a non-null field that has a
            // default into that default.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                encodeDefaults = true
                explicitNulls = true
            }

            // path is sent as userId, and a null queryParams is sent as an empty map.
            val response = repository.sessionStore.getUserReviews(
                authHeader = repository.token,
                userId = path,
                options = queryParams?.let { it.toMap() }.orEmpty()
            )

            val statusCode = response.code()
            // Any status other than 200, such as 204, goes down the error path.
            if (statusCode != 200) {
                // An absent error body becomes an empty string; decoding that fails and yields the
                // -2 result.
                val errorBody = response.errorBody()?.string() ?: ""
                try {
                    val errorRoot = json.decodeFromString<RootData>(errorBody)
                    val errorCode = errorRoot.meta?.code ?: 0

                    val errorMessage = ErrorMapper.message(errorCode, errorRoot.meta?.message)
                    // Checks run in order: an auth code gives type 1, a code with details re-reads
                    // the body as ErrorDetail for type 3, and anything else gives a plain error
                    // with meta, code and message.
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
                    // Failures while decoding either the error root or ErrorDetail land here as
                    // code -2.
                    ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    // A null body is replaced by the text null, so decoding always receives a
                    // string.
                    var body = (response.body() as String?) ?: "null"
                    if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body = body.replaceOutsideStrings("[]", "null")
                    }
                    // This runs after the [] rewrite, so it sees the already rewritten text.
                    if (body.contains("{}")) {
                        Logger.debug("{} replace")
                        body = body.replaceOutsideStrings("{}", "null")
                    }
                    val root = json.decodeFromString<RootData>(body)
                    val code = root.meta?.code ?: 0
                    // 503 is the meta code of a 200 body, not the HTTP status. Such a body is
                    // decoded a second time as MaintenanceResponse and reported as type 2.
                    if (code == 503) {
                        Logger.warn("서버 점검")
                        val info = json.decodeFromString<MaintenanceResponse>(body)
                        ApiResult.Error(meta = root.meta, data = info.info, type = 2)
                    } else {
                        // The body is decoded a third time as the full response type once RootData
                        // has shown no maintenance code.
                        val data: UsersReviewsData = json.decodeFromString<UsersReviewsData>(body)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    // A 200 body that cannot be decoded is logged and reported with code -2.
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
