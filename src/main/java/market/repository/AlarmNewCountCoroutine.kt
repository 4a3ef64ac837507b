/*
 * Fetches the unread-alarm count and emits exactly one ApiResult<CartResponse> into the calling
 * flow. A 200 response's body goes to parseAlarmSuccessBody, and any other status's error body
 * goes to parseAlarmErrorBody. Both parsers share one Json built from AlarmNewCountJsonConfig and
 * first decode the text as RootData to read meta.code. Exceptions from the call or from parsing
 * become ApiResult.Error values instead of propagating.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.response.CartResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 미확인 알림 개수 가져오기
 */
suspend fun FlowCollector<ApiResult<CartResponse>>.emitAlarmNewCount(
    repository: ShopApiClient
) {
    // A failure before either parser runs lands in the catch below with ErrorMapper code 0 and no
    // code field, unlike the -2 used for unreadable bodies.
    val resultData =
        try {
            val json = Json(builderAction = AlarmNewCountJsonConfig)
            val alarmNewCountResponse = repository.serializer.getAlarmNewCount(repository.token)
            if (alarmNewCountResponse.code() == 200) {
                // A null body becomes the text "null", which cannot decode into RootData, so it
                // ends as the -2 parse error.
                parseAlarmSuccessBody(json, alarmNewCountResponse.body() ?: "null")
            } else {
                parseAlarmErrorBody(json, alarmNewCountResponse.errorBody()?.string().orEmpty())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
    emit(resultData)
}

/**
 * meta.code picks the branch, and it is 0 when meta is absent. Auth codes return type 1 with meta
 * only. Codes with error detail re-decode the same text as MaintenanceErrorDetail under type 3.
 */
private fun parseAlarmErrorBody(json: Json, bodyText: String): ApiResult<CartResponse> {
    return try {
        val rootData = json.decodeFromString<RootData>(bodyText)
        val meta = rootData.meta
        val code = meta?.code ?: 0
        val message = ErrorMapper.message(code, meta?.message)
        if (ErrorMapper.isAuthError(code)) {
            ApiResult.Error(meta = meta, type = 1)
        } else if (ErrorMapper.hasErrorDetail(code)) {
            val errorResponse = json.decodeFromString<MaintenanceErrorDetail>(bodyText)
            ApiResult.Error(
                code = code.toString(),
                message = message,
                data = errorResponse,
                type = 3
            )
        } else {
            ApiResult.Error(
                code = code.toString(),
                message = message,
                meta = meta
            )
        }
    } catch (e: Exception) {
        ApiResult.Error(
            exception = e,
            code = (-2).toString(),
            message = ErrorMapper.message(-2, null)
        )
    }
}

private fun parseAlarmSuccessBody(json: Json, rawText: String): ApiResult<CartResponse> {
    return try {
        var bodyText = rawText
        // Empty arrays and objects are decoded as null
        if (bodyText.contains("[]")) {
            Logger.debug("[] replace")
            bodyText = bodyText.replaceOutsideStrings("[]", "null")
        }
        if (bodyText.contains("{}")) {
            Logger.debug("{} replace")
            bodyText = bodyText.replaceOutsideStrings("{}", "null")
        }
        val rootData = json.decodeFromString<RootData>(bodyText)
        val meta = rootData.meta
        // An HTTP 200 can still carry meta.code 503; its body is decoded again as
        // MaintenanceResponse and returned as a type 2 error.
        if (meta?.code == 503) {
            Logger.warn("서버 점검")
            val apiResponse = json.decodeFromString<MaintenanceResponse>(bodyText)
            ApiResult.Error(meta = meta, data = apiResponse.info, type = 2)
        } else {
            ApiResult.Success(json.decodeFromString<CartResponse>(bodyText))
        }
    } catch (e: Exception) {
        Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
        ApiResult.Error(
            exception = e,
            code = (-2).toString(),
            message = ErrorMapper.message(-2, null)
        )
    }
}
