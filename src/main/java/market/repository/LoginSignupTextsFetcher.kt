/*
 * Loads the sign-up and login texts and turns every outcome into a single ApiResult that is
 * emitted to the collector. The class is itself a suspend function over a FlowCollector, so an
 * instance can be passed wherever such a block is expected, and invoke delegates to load. Inside
 * load, the status code picks the path: a non-200 reply is decoded from its error body, while a
 * 200 body is rewritten and then decoded twice, first as RootData to read meta and then as the
 * target type.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.SignupLoginTextData
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * 회원가입/로그인 문구 조회 요청을 실행하고 결과를 [ApiResult]로 변환해 전달한다.
 *
 * - HTTP 200 이 아니면 오류 본문을 [RootData]로 해석해 [ErrorMapper] 기준으로 Error 를 만든다.
 *   TypeOne -> Error(type=1) / 데이터 오류 -> [ErrorDetail] -> Error(type=3) / 그 외 -> Error.
 * - 성공 본문은 `[]`/`{}` 를 `null` 로 치환한 뒤 디코드하며, 코드 503 이면 점검 정보를 담은 Error(type=2)를 돌려준다.
 * - 그 밖의 예외는 Error(exception, message) 로 변환한다.
 */
class LoginSignupTextsFetcher(
    private val repository: MiscRemoteDataSource,
) : suspend (FlowCollector<ApiResult<SignupLoginTextData>>) -> Unit {
    /**
     * Each invocation performs one request and emits exactly one result.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<SignupLoginTextData>>) = collector.emit(load())

    private suspend fun load(): ApiResult<SignupLoginTextData> {
        try {
            // The decoder is rebuilt on every call. ignoreUnknownKeys is what lets the same text
            // decode as the narrower RootData and as the fuller types.
            val json = Json {
                encodeDefaults = true
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }

            // A failure while making the request bypasses both inner catches and reaches the outer
            // catch, which returns an error built from code 0.
            val resp: Response<String> = repository.productApi.getText(repository.getUserId(), "sampleshop")

            if (resp.code() != 200) {
                // HTTP 오류 본문을 RootData 코드 기준으로 매핑
                val responseString = resp.errorBody()?.string() ?: ""
                // Any failure to decode the error body lands in this block's catch and yields code
                // -2. This includes an empty string when errorBody is null.
                return try {
                    val rootData: RootData = json.decodeFromString<RootData>(responseString)
                    // A missing meta or code falls back to 0 before the ErrorMapper checks run.
                    val code = rootData.meta?.code ?: 0
                    val message = ErrorMapper.message(code, rootData.meta?.message)
                    when {
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(meta = rootData.meta, type = 1)
                        ErrorMapper.hasErrorDetail(code) -> {
                            // The same error body is parsed a second time. The RootData pass only
                            // chose the branch.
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
                // [], {} -> null 치환
                var result = resp.body() ?: "null"
                // The contains check only skips the rewrite when no such literal appears. For
                // example, {"list":[]} becomes {"list":null}.
                if (result.contains("[]")) {
                    Logger.debug("[] replace")
                    result = result.replaceOutsideStrings("[]", "null")
                }
                // This runs after the [] pass, so [{}] is untouched above and becomes [null] here.
                if (result.contains("{}")) {
                    Logger.debug("{} replace")
                    result = result.replaceOutsideStrings("{}", "null")
                }

                val rootData: RootData = json.decodeFromString<RootData>(result)
                // 503 is read from meta inside a 200 reply, not from the HTTP status.
                if (rootData.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val serverStatus = json.decodeFromString<MaintenanceResponse>(result)
                    ApiResult.Error(meta = rootData.meta, data = serverStatus.info, type = 2)
                } else {
                    ApiResult.Success(json.decodeFromString<SignupLoginTextData>(result))
                }
            } catch (e: Exception) {
                // Both decodes and both rewrites report through this single path.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
    }
}
