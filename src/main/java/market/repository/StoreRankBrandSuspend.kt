/*
 * Fetches the brand ranking from the search API with the session access token and query params,
 * and turns the response into one ApiResult emitted to a collector. Error responses are decoded as
 * RootData and classified through ErrorMapper. A 200 body is cleaned of empty brackets, probed as
 * RootData for a 503 maintenance code, and then decoded as RankBrandResponse for Success.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.RankBrandResponse
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend fun CategoryRemoteDataSource.storeRankBrandSuspend(
    flow: FlowCollector<ApiResult<RankBrandResponse>>,
    params: HashMap<String, String>,
) {
    // The result is built first and emitted once, outside the error handling.
    val apiResult: ApiResult<RankBrandResponse> = try {
        // Uses the same lenient settings as the delivery address request and is rebuilt on each
        // call.
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
        // A null access token is sent as an empty string, and params are passed as given.
        val response = searchApi.getBrandRanking(session.repositoryProvider.accessToken ?: "", params)
        if (response.code() != 200) {
            var jsonBody = ""
            val errorBody = response.errorBody()
            // Without an error body jsonBody stays empty, so decoding fails below and yields code
            // -2.
            if (errorBody != null) {
                 jsonBody = errorBody.string()
            }

            try {
                val rootData = json.decodeFromString<RootData>(jsonBody)
                val code = rootData.meta?.code ?: 0

                val message = ErrorMapper.message(code, rootData.meta?.message)

                // Auth codes are checked before detail codes, which gives type 1 priority over
                // type 3.
                if (ErrorMapper.isAuthError(code)) {
                    // 세션 만료인 경우
                    ApiResult.Error(meta = rootData.meta, type = 1)
                }
                else if (ErrorMapper.hasErrorDetail(code)) {
                    // 에러 내용이 추가된 케이스
                    val errorDetail = json.decodeFromString<ErrorDetail>(jsonBody)
                    ApiResult.Error(code = code.toString(), message = message, data = errorDetail, type = 3)
                }
                else {
                    ApiResult.Error(code = code.toString(), message = message, meta = rootData.meta)
                }

            } catch (e: Exception) {
                val code = -2
                ApiResult.Error(exception = e, code = code.toString(), message = ErrorMapper.message(code, null))
            }
        } else {
            try {
                // Every "[]" and "{}" becomes null before decoding, except inside string
                // values, so {"list":{}} becomes {"list":null}.
                var rawString = response.body() ?: "null"
                if (rawString.contains("[]")) {
                    Logger.debug("[] replace")
                    rawString = rawString.replaceOutsideStrings("[]", "null")
                }

                if (rawString.contains("{}")) {
                    Logger.debug("{} replace")
                    rawString = rawString.replaceOutsideStrings("{}", "null")
                }

                // RootData here only probes meta. With ignoreUnknownKeys it can read the ranking
                // body before the full decode into RankBrandResponse.
                val rootData = json.decodeFromString<RootData>(rawString)
                if(rootData.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val maintenance = json.decodeFromString<MaintenanceResponse>(rawString)
                    ApiResult.Error(meta = rootData.meta, data = maintenance.info, type = 2)
                } else {
                    // Any 200 body whose meta code is not 503 lands here, including bodies with no
                    // meta at all.
                    val result = json.decodeFromString<RankBrandResponse>(rawString)
                    ApiResult.Success(result)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)

                val code = -2
                ApiResult.Error(exception = e, code = code.toString(), message = ErrorMapper.message(code, null))
            }
        }
    } catch (e: Exception) {
        // Catches failures outside the inner tries, such as the API call or errorBody().string(),
        // and returns the message for code 0.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }
    flow.emit(apiResult)
}

/** The store/ranking/brand request as CategoryRemoteDataSource hands it to ApiCall. */
class StoreRankBrandSuspend(
    private val repository: CategoryRemoteDataSource,
    private val params: HashMap<String, String>,
) : suspend (FlowCollector<ApiResult<RankBrandResponse>>) -> Unit {
    /**
     * Runs the extension function with the params captured at construction.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<RankBrandResponse>>) = repository.storeRankBrandSuspend(collector, params)
}
