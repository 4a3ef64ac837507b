/*
 * Fetches the user's old member number by reading the user id from the data source, calling
 * getOldMemberNo and emitting the response as one ApiResult. Error statuses are classified through
 * ErrorMapper from the decoded error body, and a 200 body is normalised and split into maintenance
 * (meta code 503) or an OldMemberNoResponse success. Decode failures map to code "-2", and other
 * exceptions map through ErrorMapper code 0. OldMemberNoContinuation wraps this extension as a
 * suspend function value, so a caller can run it against any FlowCollector.
 */
package market.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonBuilder
import seller.OldMemberNoResponse

private val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    coerceInputValues = true
    explicitNulls = true
}

/**
 * getOldMemberNo API 를 호출하고 응답을 ApiResult 로 변환해 emit 한다.
 *
 * @param repository 내부 상태(getUserId(), pointApi) 접근용 CartRemoteDataSource 인스턴스
 */
internal suspend fun FlowCollector<ApiResult<*>>.emitOldMemberNo(repository: CartRemoteDataSource) {
    val result: ApiResult<*> = try {
        // The decoder is rebuilt on each call from the file-level settings.
        val json = Json(builderAction = JsonSettings)
        val userId = repository.getUserId()

        val response = repository.cartApi.getOldMemberNo(userId, "marketplace")

        if (response.code() != 200) {
            val errorBody = response.errorBody()?.string() ?: ""
            try {
                // The same error body may be parsed twice: once as RootData for the code, and
                // again as the detail type when ErrorMapper reports one.
                val rootData = json.decodeFromString<RootData>(errorBody)
                val meta = rootData.meta
                val code = meta?.code ?: 0
                val message = ErrorMapper.message(code, meta?.message)
                when {
                    // Auth errors carry only the meta, with no code string or message.
                    ErrorMapper.isAuthError(code) -> ApiResult.Error(type = 1, meta = meta)
                    ErrorMapper.hasErrorDetail(code) -> {
                        val errorDetail = json.decodeFromString<MaintenanceErrorDetail>(errorBody)
                        ApiResult.Error(type = 3, code = code.toString(), message = message, data = errorDetail)
                    }
                    else -> ApiResult.Error(code = code.toString(), message = message, meta = meta)
                }
            } catch (e: Exception) {
                val message = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = e, code = "-2", message = message)
            }
        } else {
            val rawBody = response.body()
            // When the body is absent, the literal JSON null is substituted, which RootData
            // decoding rejects, giving code "-2".
            var body = rawBody ?: "null"
            try {
                // Empty arrays, then empty objects, outside string values become null before any
                // decoding, so the payload types see null instead of an empty collection or
                // object.
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }
                val rootData = json.decodeFromString<RootData>(body)
                val code = rootData.meta?.code ?: 0
                // Only meta code 503 is treated as maintenance, with its info passed as the error
                // data; any other code, including 0 from a missing meta, is decoded as
                // OldMemberNoResponse.
                if (code == 503) {
                    Logger.warn("서버 점검")
                    val maintenance = json.decodeFromString<MaintenanceResponse>(body)
                    ApiResult.Error(type = 2, meta = rootData.meta, data = maintenance.info)
                } else {
                    val data = json.decodeFromString<OldMemberNoResponse>(body)
                    ApiResult.Success(data)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                val message = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = e, code = "-2", message = message)
            }
        }
    } catch (e: Exception) {
        // The user-id lookup and the network call are covered here rather than by the inner decode
        // handlers.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }
    emit(result)
}

/** The merge/old-member-no request as CartRemoteDataSource hands it to ApiCall. */
class OldMemberNoContinuation(private val repository: CartRemoteDataSource) : suspend (FlowCollector<ApiResult<*>>) -> Unit {
    /**
     * Each invocation makes a new request and emits exactly one result to the given collector.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) = collector.emitOldMemberNo(repository)
}
