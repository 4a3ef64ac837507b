/*
 * Calls confirmAlarms through repository.errorMapper with the stored token and emits one
 * ApiResult<RootData> into the collecting flow. A 200 body is decoded and split into maintenance
 * (type 2) or success. Any other status has its error body decoded and classified with ErrorMapper
 * into auth (type 1), detailed (type 3) or plain errors. Decode failures on either path give code
 * -2, and failures outside them give a generic error with the message for code 0.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger
import app.error.ErrorMapper

suspend fun FlowCollector<ApiResult<RootData>>.putAlarmsConfirm(
    repository: ShopApiClient,
) {
    val result: ApiResult<RootData> = try {
        val settings = AlarmsJsonSettings
        // A new Json instance is built on each call from AlarmsJsonSettings, so parsing is lenient
        // and unknown keys are ignored.
        val json = Json(builderAction = settings)

        val response = repository.errorMapper.confirmAlarms(authorization = repository.token)

        if (response.code() == 200) {
            try {
                // A missing body becomes the literal text null, which cannot decode as RootData
                // and so ends in the -2 catch below.
                var body = response.body() ?: "null"
                // Empty JSON arrays and objects are decoded as null
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }
                val root = json.decodeFromString<RootData>(body)
                // Code 503 marks server maintenance
                if ((root.meta?.code ?: 0) == 503) {
                    Logger.warn("서버 점검")
                    val maintenance = json.decodeFromString<MaintenanceResponse>(body)
                    ApiResult.Error(meta = root.meta, data = maintenance.info, type = 2)
                } else {
                    ApiResult.Success(json.decodeFromString<RootData>(body))
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(exception = e, code = (-2).toString(),
                    message = ErrorMapper.message(-2, null))
            }
        } else {
            // An absent error body becomes an empty string, whose decode throws and yields the -2
            // result in the catch.
            val rawBody = response.errorBody()?.string().orEmpty()
            try {
                val root = json.decodeFromString<RootData>(rawBody)
                val code = root.meta?.code ?: 0
                val msg = ErrorMapper.message(code, root.meta?.message)
                when {
                    // Auth codes are checked before hasErrorDetail, so a code that matches both is
                    // reported as type 1 without detail.
                    ErrorMapper.isAuthError(code) -> {
                        ApiResult.Error(meta = root.meta, type = 1)
                    }
                    ErrorMapper.hasErrorDetail(code) -> {
                        val detail = json.decodeFromString<ErrorDetail>(rawBody)
                        ApiResult.Error(code = code.toString(), message = msg, data = detail, type = 3)
                    }
                    else -> {
                        ApiResult.Error(meta = root.meta, code = code.toString(), message = msg)
                    }
                }
            } catch (e: Exception) {
                ApiResult.Error(exception = e, code = (-2).toString(),
                    message = ErrorMapper.message(-2, null))
            }
        }
    } catch (e: Exception) {
        // Reached when the request itself throws, so the result has no code field, only the
        // message for code 0.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }

    emit(result)
}
