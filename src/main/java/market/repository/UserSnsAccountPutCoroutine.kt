/*
 * Sends a PUT-style request that turns on an SNS account for serviceType with the given JSON body,
 * and turns the reply into one ApiResult emitted as the flow's only value. Error bodies are
 * decoded as RootData and mapped through ErrorMapper into auth, detail or plain errors. A 200 body
 * has empty arrays and objects rewritten to null, is checked for a 503 maintenance code in meta,
 * and otherwise is decoded again as RootData for the success value.
 */
package market.repository

import com.google.gson.JsonObject
import app.model.ApiResult
import logging.Logger
import app.model.*
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun UserRepositoryImpl.putUsersSnsAccountOn(
    serviceType : String,
    requestBody : JsonObject
): Flow<ApiResult<RootData>> = flow {

    val apiResult: ApiResult<RootData> = try {
        val json = Json(builderAction = USER_SNS_ACCOUNT_JSON_CONFIG)
        // The third argument is a fixed literal, not a parameter.
        val response = localDataSource.turnOnSnsAccount(serviceType, requestBody, "acmemall")

        // Any status other than 200 takes this branch.
        if (response.code() != 200) {
            val responseErrorString = response.errorBody()?.string() ?: ""

            try {
                val newData = json.decodeFromString<RootData>(responseErrorString)
                // A missing meta gives 0, passed on to ErrorMapper.
                val statusCode = newData.meta?.code ?: 0
                val statusMsg = ErrorMapper.message(statusCode, newData.meta?.message)

                when {
                    // Branch order matters: an auth code is reported with type 1 before the detail
                    // check runs.
                    ErrorMapper.isAuthError(statusCode) -> ApiResult.Error(meta = newData.meta, type = 1)
                    ErrorMapper.hasErrorDetail(statusCode) -> ApiResult.Error(
                        code = statusCode.toString(), message = statusMsg, data = json.decodeFromString<ErrorDetail>(responseErrorString), type = 3
                    )
                    else -> ApiResult.Error(meta = newData.meta, code = statusCode.toString(), message = statusMsg)
                }
            } catch (e: Exception) {
                // Empty or non-JSON error bodies land here as code -2.
                ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
            }

        } else {

            try {
                var body = response.body() ?: "null"

                // The contains test only gates the rewrite; replaceOutsideStrings decides which
                // occurrences change.
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }

                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }

                val newData = json.decodeFromString<RootData>(body)
                val statusCode = newData.meta?.code ?: 0

                // A 503 in meta of a 200 reply is reported as maintenance with type 2.
                if (statusCode == 503) {
                    Logger.warn("서버 점검")
                    val detail = json.decodeFromString<MaintenanceResponse>(body)
                    ApiResult.Error(meta = newData.meta, data = detail.info, type = 2)
                } else {
                    // The success value is a second decode of the same rewritten body.
                    ApiResult.Success(json.decodeFromString<RootData>(body))
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
            }
        }
    } catch (exception: Exception) {
        // Catches failures of the call itself; the message comes from code 0.
        exception.printStackTrace()
        ApiResult.Error(exception = exception, message = ErrorMapper.message(0, null))
    }

    emit(apiResult)
}
