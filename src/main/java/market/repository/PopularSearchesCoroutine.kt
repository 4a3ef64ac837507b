/*
 * Fetches popular searches and emits exactly one ApiResult<SearchesData> to a FlowCollector,
 * following the same steps as the coupon-count request. A Json built from
 * PopularSearchesJsonConfig decodes every response. The request uses the account's access token, a
 * read-only copy of the params and a fixed third argument. Error responses are classified through
 * ErrorMapper into types 1 and 3, or into an untyped error. A 200 body is normalized and checked
 * for a maintenance code, mapped to type 2, before the SearchesData decode. The class of the same
 * name defers the call until a collector is passed to invoke.
 */
package market.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.SearchesData
import retrofit2.Response
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf

/**
 * 인기 검색어 조회 Coroutine 구현
 */
suspend fun PopularSearchesCoroutine(
    collector: FlowCollector<ApiResult<SearchesData>>,
    repository: SearchRepositoryImpl,
    params: HashMap<String, String>
) {
    // 2. ApiResult 생성
    val result: ApiResult<SearchesData> = run {
        try {
            // 1. JSON 역직렬화 Config 생성
            val json = Json(builderAction = PopularSearchesJsonConfig)

            // 3. ======== API 호출 ========
            val userId = repository.accountManager.repositoryProvider.accessToken ?: ""
            // toMap yields a separate read-only Map, so the API receives a snapshot rather than
            // the caller's HashMap.
            val paramsMap = params.toMap()
            // The first argument is the access token, or an empty string when none is set.
            val response: Response<String> = repository.productApi.getPopularSearches(userId, paramsMap, "zenvarel")

            // 4. ======== 에러 응답 처리 ========
            if (response.code() != 200) {
                val errorBody = response.errorBody()?.string() ?: ""
                // Returning from run here ends the whole request with an error result; the body is
                // never read for non-200 codes.
                return@run try {
                    val rootData: RootData = json.decodeFromString<RootData>(errorBody)
                    val meta = rootData.meta
                    val code = meta?.code ?: 0

                    // ErrorMapper 사용
                    val message = ErrorMapper.message(code, meta?.message)

                    // The checks are tried in order, and the else branch keeps the decoded meta
                    // alongside the code and message.
                    when {
                        ErrorMapper.isAuthError(code) ->
                            ApiResult.Error(meta = meta, type = 1)
                        ErrorMapper.hasErrorDetail(code) -> {
                            // The error body is decoded again as ErrorDetail, and a failure there
                            // drops to the -2 catch below.
                            val detail: ErrorDetail = json.decodeFromString<ErrorDetail>(errorBody)
                            ApiResult.Error(code = code.toString(), message = message, data = detail, type = 3)
                        }
                        else ->
                            ApiResult.Error(code = code.toString(), meta = meta, message = message)
                    }
                } catch (e: Exception) {
                    // This covers malformed or empty error bodies, both reported with code -2.
                    val message = ErrorMapper.message(-2, null)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = message)
                }
            }

            // 5. ======== 성공 응답 처리 ========
            // 6. ======== 3단계 역직렬화 (RootData → MaintenanceResponse → Typed Data) ========
            try {
                // A missing body becomes the text null before any decoding.
                var body = response.body() ?: "null"

                // 빈 배열/객체를 null로 변환
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    // The contains check also matches brackets inside string values, so this call
                    // is made even when the only match is quoted text.
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }

                // A body whose envelope cannot be decoded throws, and the catch below reports code
                // -2.
                val rootData: RootData = json.decodeFromString<RootData>(body)

                // 서버 점검 확인
                if ((rootData.meta?.code ?: 0) == 503) {
                    Logger.warn("서버 점검")
                    val maintenanceResponse: MaintenanceResponse = json.decodeFromString<MaintenanceResponse>(body)
                    return@run ApiResult.Error(meta = rootData.meta, data = maintenanceResponse.info, type = 2)
                }

                // 2단계: Data 파싱
                val data: SearchesData = json.decodeFromString<SearchesData>(body)
                ApiResult.Success(data)
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                val message = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = e, code = (-2).toString(), message = message)
            }
        } catch (e: Exception) {
            // Failures before the status check, such as the network call throwing, arrive here
            // without a code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
    }

    // 7. ApiResult 방출
    collector.emit(result)
}

/** The popular/searches request as SearchRepositoryImpl hands it to ApiCall. */
class PopularSearchesCoroutine(
    private val repository: SearchRepositoryImpl,
    private val params: HashMap<String, String>
) : suspend (FlowCollector<ApiResult<SearchesData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<SearchesData>>) = PopularSearchesCoroutine(collector, repository, params)
}
