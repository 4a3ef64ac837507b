/*
 * Sends a self-verification update as a cold Flow that emits one ApiResult per collection. invoke
 * passes the login token, the given JsonObject and a fixed string to
 * localDataSource.updateSelfVerification, then parses the raw String response. Non-200 statuses
 * are decoded from the error body and sorted through ErrorMapper. A 200 body is rewritten and
 * checked for a maintenance code. Otherwise the success value is that same body decoded as
 * RootData.
 */
package market.repository

import com.google.gson.JsonObject
import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * 본인인증 정보 업데이트 요청
 */
class PutUsersSelfVerification(
    private val repository: UserRepositoryImpl,
    private val body: JsonObject
) {
    operator fun invoke(): Flow<ApiResult<RootData>> = flow {
        emit(
            try {
                // A new Json instance is built on every collection; ignoreUnknownKeys lets
                // RootData decode bodies that carry more fields than it declares.
                val json = Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                    coerceInputValues = true
                    encodeDefaults = true
                    explicitNulls = true
                }

                // getLoginToken is called inside the try, so a failure there also becomes the
                // outer error result.
                val response = repository.localDataSource.updateSelfVerification(
                    repository.getLoginToken(),
                    body,
                    "exampleshop"
                )

                parseResponse(json, response)
            } catch (e: Exception) {
                val message = ErrorMapper.message(0, null)
                e.printStackTrace()
                ApiResult.Error(exception = e, message = message)
            }
        )
    }

    private fun parseResponse(json: Json, response: Response<String>): ApiResult<RootData> {
        if (response.code() != 200) {
            val originalJson = response.errorBody()?.string().orEmpty()
            return try {
                // Only the shared RootData envelope is decoded here; ErrorDetail is read from the
                // same text only if hasErrorDetail accepts the code.
                val deserial = json.decodeFromString<RootData>(originalJson)
                val errorCode = deserial.meta?.code ?: 0
                val message = ErrorMapper.message(errorCode, deserial.meta?.message)
                when {
                    ErrorMapper.isAuthError(errorCode) ->
                        ApiResult.Error(meta = deserial.meta, type = 1)
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        val errorDetail = json.decodeFromString<ErrorDetail>(originalJson)
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = message,
                            data = errorDetail,
                            type = 3
                        )
                    }
                    else ->
                        ApiResult.Error(
                            meta = deserial.meta,
                            code = errorCode.toString(),
                            message = message
                        )
                }
            } catch (e: Exception) {
                // A body that fails to decode as the error envelope is reported with code "-2"
                // instead of the status code, which is lost here.
                ApiResult.Error(
                    exception = e,
                    message = ErrorMapper.message(-2, null),
                    code = "-2"
                )
            }
        } else {
            return try {
                var json200Body = response.body() ?: "null"
                // 빈 배열·객체는 null 로 치환한 뒤 역직렬화
                if (json200Body.contains("[]")) {
                    Logger.debug("[] replace")
                    // The contains check only avoids a needless call, because it also matches
                    // these characters inside string values.
                    json200Body = json200Body.replaceOutsideStrings("[]", "null")
                }
                if (json200Body.contains("{}")) {
                    Logger.debug("{} replace")
                    json200Body = json200Body.replaceOutsideStrings("{}", "null")
                }

                // RootData is decoded first just to read meta.code; for the success case the same
                // text is decoded again.
                val deserial = json.decodeFromString<RootData>(json200Body)
                val errorCode = deserial.meta?.code ?: 0
                when {
                    // With code 503, the maintenance info from a second decode is returned as type
                    // 2 data, not as a success.
                    errorCode == 503 -> {
                        Logger.warn("서버 점검")
                        val maintenance = json.decodeFromString<MaintenanceResponse>(json200Body)
                        ApiResult.Error(
                            meta = deserial.meta,
                            data = maintenance.info,
                            type = 2
                        )
                    }
                    else -> ApiResult.Success(json.decodeFromString<RootData>(json200Body))
                }
            } catch (e: Exception) {
                // Any decode failure in the 200 branch, including of MaintenanceResponse, gives
                // the same "-2" error.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    message = ErrorMapper.message(-2, null),
                    code = "-2"
                )
            }
        }
    }
}
