package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.UsersReviewsData
import app.serialization.SerializerLookup
import app.typeface.TypefaceManager
import tt.MapUtils
import app.util.StringReplacer
import app.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf

/**
 * 사용자 리뷰 조회 API
 *
 * @param path API 경로
 * @param queryParams 쿼리 파라미터
 */
class UsersReviewsCoroutine(
    private val repository: MarketRepositoryImpl,
    private val path: String,
    private val queryParams: HashMap<String, String>?
) {
    /**
     * Always emits a single result. Request, parse and server errors all become ApiError2 instead
     * of propagating.
     */
    suspend fun FlowCollector<ApiResult<Any?>>.invokeSuspend() {
        val result: ApiResult<Any?> = try {
            // Tolerant settings let unknown keys and loosely formatted values through without
            // failing the parse.
            val json = TypefaceManager.buildJsonConfig {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                encodeDefaults = true
                explicitNulls = true
            }

            val response = repository.getReviewApi().getUserReviews(
                token = repository.getToken(),
                path = path,
                queryParams = queryParams?.let { MapUtils.toMap(it) }
            )

            val statusCode = response.status.value
            // Only 200 counts as success. Every other status takes the error path.
            if (statusCode != 200) {
                // With no body, the empty string fails to parse and the result is -2.
                val errorBody = response.body?.text() ?: ""
                try {
                    val errorRoot = json.decodeFromString(SerializerLookup.serializerFor(json.serializersModule, typeOf<RootData>()), errorBody) as RootData
                    // If meta or its code is absent, 0 is used.
                    val errorCode = errorRoot.meta?.code ?: 0

                    val errorMessage = ErrorMapper.messageFor(errorCode, errorRoot.meta?.message)
                    // Order matters here. A login-required code wins over one that also has error
                    // details.
                    when {
                        ErrorMapper.isLoginRequired(errorCode) -> {
                            ApiResult.ApiError2<Any?>(meta = errorRoot.meta, errorType = 1)
                        }
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            val errorDetail = json.decodeFromString(SerializerLookup.serializerFor(json.serializersModule, typeOf<ErrorDetail>()), errorBody) as ErrorDetail
                            ApiResult.ApiError2<Any?>(httpCode = errorCode.toString(), message = errorMessage, info = errorDetail, errorType = 3)
                        }
                        else -> {
                            ApiResult.ApiError2<Any?>(meta = errorRoot.meta, httpCode = errorCode.toString(), message = errorMessage)
                        }
                    }
                } catch (e: Exception) {
                    // The error body was not valid RootData, so -2 is reported.
                    ApiResult.ApiError2<Any?>(exception = e, httpCode = "-2", message = ErrorMapper.messageFor(-2, null))
                }
            } else {
                try {
                    // Missing content is decoded as "null". That throws or fails the cast, and the
                    // result becomes -2.
                    var body = (response.content as String?) ?: "null"
                    // "[]" and "{}" are replaced with null first, so both later decodes see the
                    // same rewritten text.
                    if (StringUtils.contains(body, "[]")) {
                        Logger.debug("[] replace")
                        body = StringReplacer.replace(body, "[]", "null")
                    }
                    if (StringUtils.contains(body, "{}")) {
                        Logger.debug("{} replace")
                        body = StringReplacer.replace(body, "{}", "null")
                    }
                    val root = json.decodeFromString(SerializerLookup.serializerFor(json.serializersModule, typeOf<RootData>()), body) as RootData
                    val code = root.meta?.code ?: 0
                    // Code 503 in meta of a 200 response means maintenance (errorType 2), not
                    // data.
                    if (code == 503) {
                        Logger.warn("서버 점검")
                        val info = json.decodeFromString(SerializerLookup.serializerFor(json.serializersModule, typeOf<MaintenanceResponse>()), body) as MaintenanceResponse
                        ApiResult.ApiError2<Any?>(meta = root.meta, info = info.info, errorType = 2)
                    } else {
                        val data: UsersReviewsData = json.decodeFromString(SerializerLookup.serializerFor(json.serializersModule, typeOf<UsersReviewsData>()), body) as UsersReviewsData
                        ApiResult.ApiSuccess(data)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.ApiError2(exception = e, httpCode = "-2", message = ErrorMapper.messageFor(-2, null))
                }
            }
        } catch (e: Exception) {
            // Network or token failures are reported with the code 0 message and no httpCode.
            val message = ErrorMapper.messageFor(0, null)
            e.printStackTrace()
            ApiResult.ApiError2(exception = e, message = message)
        }
        // Exceptions from the collector during emit are not caught by the try above.
        emit(result)
    }
}
