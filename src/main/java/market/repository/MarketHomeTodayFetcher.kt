/*
 * Requests the market home data with the repository token as authorization and emits one ApiResult
 * describing the outcome. Unlike a function-typed fetcher, this is a plain class whose fetch
 * method must be called with the collector. load branches on the HTTP code: errors are read from
 * errorBody and classified by meta code, while a 200 body is rewritten and decoded first as
 * RootData, then as MarketHomeData or MaintenanceResponse.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.BrandiHomeData as MarketHomeData
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * 마켓 홈(오늘) 조회 요청을 실행하고 결과를 [ApiResult]로 변환해 전달한다.
 *
 * 단발 GET이라, 요청을 실행하고 그 [Response]를 상태 코드로 판별해 성공/오류 경로를 나눈다.
 * - HTTP 에러: `RootData.meta` 코드로 분기 — TypeOne → Error(type=1), 데이터 오류 → [ErrorDetail](type=3),
 *   그 외 → Error(code/message).
 * - 성공 본문은 `[]`/`{}` 를 `null` 로 치환한 뒤 `MarketHomeData`로 디코드한다.
 * - 그 밖의 예외는 Error(exception, message) 로 변환한다.
 */
class MarketHomeTodayFetcher(
    private val repository: ShopApiClient,
) {

    /**
     * Exactly one value is emitted per call, either a success or an error.
     */
    suspend fun fetch(collector: FlowCollector<ApiResult<MarketHomeData>>) = collector.emit(load())

    private suspend fun load(): ApiResult<MarketHomeData> {
        try {
            // 성공/오류 본문 공통 디코딩 설정
            val json = Json {
                // coerceInputValues lets nulls produced by the rewrite below fall back to property
                // defaults where a property is non-nullable and has a default.
                encodeDefaults = true
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }

            // Exceptions thrown by this call skip both inner handlers and reach the outer catch.
            val resp: Response<String> = repository.serializer.getStoreMain(authorization = repository.token)

            if (resp.code() != 200) {
                // HTTP 오류 본문을 RootData 코드 기준으로 매핑
                val responseString = resp.errorBody()?.string() ?: ""
                // A malformed or empty error body is caught by this block and mapped to code -2.
                return try {
                    val rootData: RootData = json.decodeFromString<RootData>(responseString)
                    // Without meta, code becomes 0.
                    val code = rootData.meta?.code ?: 0
                    val message = ErrorMapper.message(code, rootData.meta?.message)
                    when {
                        // The auth branch is checked first, so a code that also has error detail
                        // still yields type 1.
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(meta = rootData.meta, type = 1)
                        ErrorMapper.hasErrorDetail(code) -> {
                            // The error body is decoded again as ErrorDetail, since RootData only
                            // selected this branch.
                            val maintenanceData = json.decodeFromString<ErrorDetail>(responseString)
                            ApiResult.Error(code = code.toString(), message = message, data = maintenanceData, type = 3)
                        }
                        else -> ApiResult.Error(meta = rootData.meta, code = code.toString(), message = message)
                    }
                } catch (e: Exception) {
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }

            return try {
                // A null body becomes "null", whose RootData decode fails and is caught below.
                var result = resp.body() ?: "null"

                // 디코딩 전 원본 문자열의 [] / {} 를 null 로 치환
                if (result.contains("[]")) {
                    Logger.debug("[] replace")
                    // For example, {"items":[]} becomes {"items":null} before decoding.
                    result = result.replaceOutsideStrings("[]", "null")
                }
                if (result.contains("{}")) {
                    // This runs after the [] pass, so [{}] becomes [null] only here.
                    Logger.debug("{} replace")
                    result = result.replaceOutsideStrings("{}", "null")
                }

                val rootData: RootData = json.decodeFromString<RootData>(result)
                // Maintenance is signalled by meta code 503 inside a successful reply.
                if (rootData.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val serverStatus = json.decodeFromString<MaintenanceResponse>(result)
                    ApiResult.Error(meta = rootData.meta, data = serverStatus.info, type = 2)
                } else {
                    ApiResult.Success(json.decodeFromString<MarketHomeData>(result))
                }
            } catch (e: Exception) {
                // Rewrite and decode failures share this one error mapping.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
            }
        } catch (e: Exception) {
            // This is reached only by failures outside the inner try blocks. The result has no
            // code and uses the message for 0.
            e.printStackTrace()
            return ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
    }
}
