/*
 * Fetches additional review information and emits exactly one ApiResult per call to the collector.
 * The flow matches the banner fetcher: error bodies are classified through ErrorMapper into types
 * 1 and 3 or a plain error, while success bodies go through empty-to-null rewriting, a 503
 * maintenance check and a final decode. The differences are that the call goes through
 * sessionStore and that a null query map is allowed.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.ReviewAdditionalInfoData
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 리뷰 추가 정보 데이터를 조회하는 Fetcher
 */
class ReviewsAdditionalInfoFetcher(
    private val repository: ShopApiClient,
    private val queryParams: HashMap<String, String>?
) {
    /**
     * 리뷰 추가 정보를 조회하고 결과를 collector로 전달
     */
    suspend fun collect(collector: FlowCollector<ApiResult<ReviewAdditionalInfoData>>) {
        // Inner catches turn parsing failures into code -2. Anything thrown by the request itself
        // falls to the outer catch, which carries no code.
        val result: ApiResult<ReviewAdditionalInfoData> = try {
            // These settings let RootData read just meta from a full body. They also let nulls
            // fall back to property defaults after the rewrite.
            val jsonParser = Json {
                encodeDefaults = true
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }

            val authHeader = repository.token
            // A null queryParams stays null here, and orEmpty below sends an empty map instead.
            val params = queryParams?.toMap()
            val response = repository.sessionStore.getAdditionalReviewInfo(authHeader, params.orEmpty())

            // Any status other than 200, including other 2xx codes, is handled as an error.
            if (response.code() != 200) {
                // With no error body, the empty string fails the RootData decode and results in
                // -2.
                val errorStr = response.errorBody()?.string() ?: ""
                try {
                    val parsedError = jsonParser.decodeFromString<RootData>(errorStr)
                    val errorCode = parsedError.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, parsedError.meta?.message)

                    // The auth check wins over the detail check when ErrorMapper reports both for
                    // the same code.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = parsedError.meta, type = 1)
                        }
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // This second decode of the same text as ErrorDetail can fail
                            // independently, and that failure also becomes -2.
                            val detailData = jsonParser.decodeFromString<app.model.ErrorDetail>(errorStr)
                            ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = detailData, type = 3)
                        }
                        else -> {
                            ApiResult.Error(meta = parsedError.meta, code = errorCode.toString(), message = errorMessage)
                        }
                    }
                } catch (e: Exception) {
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    // A null body is replaced by the literal text null, so it goes through the
                    // same decoding as a real body.
                    var rawBody = response.body() ?: "null"
                    // 빈 배열/객체는 null로 치환해 역직렬화
                    if (rawBody.contains("[]")) {
                        Logger.debug("[] replace")
                        rawBody = rawBody.replaceOutsideStrings("[]", "null")
                    }
                    if (rawBody.contains("{}")) {
                        Logger.debug("{} replace")
                        rawBody = rawBody.replaceOutsideStrings("{}", "null")
                    }

                    val checkResp = jsonParser.decodeFromString<RootData>(rawBody)
                    // The maintenance flag comes from meta.code in a 200 body, not from the HTTP
                    // status.
                    val isServerCheck = checkResp.meta?.code == 503
                    if (isServerCheck) {
                        Logger.warn("서버 점검")
                        val serverCheckResp = jsonParser.decodeFromString<MaintenanceResponse>(rawBody)
                        // type 2 marks maintenance, with MaintenanceResponse.info passed as data.
                        ApiResult.Error(meta = checkResp.meta, data = serverCheckResp.info, type = 2)
                    } else {
                        val fullResp = jsonParser.decodeFromString<ReviewAdditionalInfoData>(rawBody)
                        ApiResult.Success(fullResp)
                    }
                } catch (e: Exception) {
                    // Failures during rewriting or decoding are logged with the exception and
                    // mapped to code -2.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = errorMessage)
        }

        collector.emit(result)
    }
}
