/*
 * Calls the push-deletion endpoint with the login token and the given parameters, then turns the
 * HTTP response into one ApiResult and emits it to the collector. A non-200 response has its error
 * body decoded as RootData and classified through ErrorMapper by its meta code. A 200 body is
 * normalised, checked for meta code 503, and otherwise decoded as UserPushData. A decoding failure
 * in either branch becomes an Error with code "-2", while any other exception becomes an Error
 * built from ErrorMapper code 0.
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
import app.model.response.UserPushData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonBuilder

/**
 * ignoreUnknownKeys lets RootData, the error detail and the payload type each be decoded from the
 * same body, reading only their own fields.
 */
private val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    coerceInputValues = true
    explicitNulls = true
}

/**
 * deletePush API 를 호출하고 응답을 ApiResult 로 변환해 emit 한다.
 *
 * @param repository 내부 상태(getLoginToken(), userApi) 접근용 UserRepositoryImpl 인스턴스
 * @param params 푸시 삭제 요청 파라미터 맵
 */
internal suspend fun FlowCollector<ApiResult<*>>.emitDeletePush(
    repository: UserRepositoryImpl,
    params: HashMap<String, String>
) {
    val result: ApiResult<*> = try {
        val json = Json(builderAction = JsonSettings)
        val token = repository.getLoginToken()
        // toMap copies the HashMap, so the request gets a read-only snapshot of the caller's
        // parameters.
        val queries = params.toMap()

        val response = repository.localDataSource.deletePush(token, queries, "marketplace")

        if (response.code() != 200) {
            // A missing error body becomes an empty string, which fails to decode and ends in the
            // "-2" catch below.
            val errorBody = response.errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorBody)
                val meta = rootData.meta
                // A missing meta gives code 0 and a null server message for ErrorMapper.
                val code = meta?.code ?: 0
                val message = ErrorMapper.message(code, meta?.message)
                // The auth check runs before the detail check, so a code matching both becomes
                // type 1 with no message.
                when {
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
            // A null body becomes the literal JSON null, which cannot decode into RootData and so
            // ends as the "-2" error.
            var body = rawBody ?: "null"
            try {
                // Empty arrays and objects are turned into null before decoding, "[]" first and
                // then "{}". This applies to every occurrence outside string values.
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }
                // The meta code is read first to choose the payload type: meta code 503 decodes
                // MaintenanceResponse, and any other code, including a missing meta read as 0,
                // decodes UserPushData as a success.
                val rootData = json.decodeFromString<RootData>(body)
                val code = rootData.meta?.code ?: 0
                if (code == 503) {
                    Logger.warn("서버 점검")
                    val maintenance = json.decodeFromString<MaintenanceResponse>(body)
                    ApiResult.Error(type = 2, meta = rootData.meta, data = maintenance.info)
                } else {
                    val data = json.decodeFromString<UserPushData>(body)
                    ApiResult.Success(data)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                val message = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = e, code = "-2", message = message)
            }
        }
    } catch (e: Exception) {
        // This catches failures outside the decoding blocks, such as the token lookup or the
        // network call, and the resulting Error carries no code.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }
    emit(result)
}
