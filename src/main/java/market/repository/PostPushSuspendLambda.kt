/*
 * Registers push settings for the logged-in user and emits one ApiResult of UserPushData on the
 * receiving flow. The reply string goes through the same path as the category fetch. A 200 body is
 * cleaned, checked for meta.code 503 and then decoded as UserPushData. Any other status is decoded
 * from the error body and sorted by ErrorMapper into auth, detailed or plain errors.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.UserPushData
import retrofit2.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun FlowCollector<ApiResult<UserPushData>>.postPush(
    mRepository: UserRepositoryImpl,
    sendPostData: HashMap<String, String>,
) {
    val json = Json {
        ignoreUnknownKeys = true // 예상하지 못한 왔을시 예외 처리 넘어감
        isLenient = true // 유연한 파싱
        explicitNulls = true
        coerceInputValues = true //"Value=null" 값도 에러 무시
        encodeDefaults = true
    }
    val result: ApiResult<UserPushData> = try {
        // The token is read from getLoginToken on every request, sendPostData is copied into a
        // read-only Map, and the service type is fixed.
        val response: Response<String> = mRepository.localDataSource.registerPush(
            authorization = mRepository.getLoginToken(),
            queryParams = sendPostData.toMap(),
            serviceType = "shopmall"
        )
        // Only 200 reaches the decode path; other statuses, including other 2xx codes, are read as
        // error bodies.
        if (response.code() == 200) {
            try {
                //Body가 Null인경우 예외처리로 실패한다
                val jsonString = (response.body() as String?) ?: "null"
                var replacedString = jsonString
                if (replacedString.contains("[]")) {
                    Logger.debug("[] replace")
                    replacedString = replacedString.replaceOutsideStrings("[]", "null")
                }
                if (replacedString.contains("{}")) {
                    Logger.debug("{} replace")
                    replacedString = replacedString.replaceOutsideStrings("{}", "null")
                }
                // RootData is decoded only to inspect meta.code; the same cleaned string is
                // decoded again as MaintenanceResponse or UserPushData, so a body that fails
                // either decode ends in the "-2" error.
                val rootDto = json.decodeFromString<RootData>(replacedString)
                if (rootDto.meta?.code == 503) { //점검
                    logging.Logger.warn("서버 점검")
                    val maintenanceDto = json.decodeFromString<MaintenanceResponse>(replacedString)
                    ApiResult.Error(
                        meta = rootDto.meta,
                        data = maintenanceDto.info,
                        type = 2
                    )
                } else ApiResult.Success(json.decodeFromString<UserPushData>(replacedString))
            } catch (e: Exception) {
                Logger.error(
                    e,
                    "safeApiCallFlowSerialize JSON Error : ${e.message}",
                    e
                )
                ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = app.error.ErrorMapper.message(-2, null)
                )
            }

        } else {
            // 에러 바디는 한 번만 읽을 수 있으므로 문자열로 보관
            val errorString = response.errorBody()?.string() ?: ""
            // A missing error body gives "", which fails to decode and is reported as code "-2" by
            // the catch below.
            try {
                val rootDto = json.decodeFromString<RootData>(errorString)
                // A missing meta or code is passed on as 0, so ErrorMapper chooses both the
                // message and the branch for that case.
                val code = rootDto.meta?.code ?: 0
                val errorMessage = app.error.ErrorMapper.message(code, rootDto.meta?.message)
                when {
                    app.error.ErrorMapper.isAuthError(code) ->
                        ApiResult.Error(meta = rootDto.meta, type = 1)

                    app.error.ErrorMapper.hasErrorDetail(code) -> {
                        val errorDetail =
                            json.decodeFromString<ErrorDetail>(errorString)
                        ApiResult.Error(
                            code = code.toString(),
                            message = errorMessage,
                            data = errorDetail,
                            type = 3
                        )
                    }

                    else -> ApiResult.Error(
                        meta = rootDto.meta,
                        code = code.toString(),
                        message = errorMessage
                    )
                }
            } catch (e: Exception) {
                ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = app.error.ErrorMapper.message(-2, null)
                )
            }
        }
    } catch (e: Exception) {
        // The stack trace is printed rather than logged through Logger, and the result carries
        // only the exception and the code-0 message.
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = app.error.ErrorMapper.message(0, null)
        )
    }

    // A single emission happens after all branches settle; collector exceptions propagate out of
    // this function.
    emit(result)
}
