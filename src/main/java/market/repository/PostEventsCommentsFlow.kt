/*
 * Posts an event comment through ShopApiClient's session store, using the client's token plus a
 * caller-supplied path and Gson JsonObject body, and emits a single ApiResult into the collecting
 * flow. Non-200 responses are decoded from the error body and sorted by meta code into auth (type
 * 1), detail-bearing (type 3) or plain errors. A 200 body has its empty [] and {} values rewritten
 * and is decoded as the RootData envelope. That envelope is returned whole on success unless its
 * meta code is 503, which marks maintenance. JSON failures map to code -2, and other exceptions
 * map to code 0's message.
 */
package market.repository

import com.google.gson.JsonObject
import kotlinx.serialization.json.Json
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal suspend fun FlowCollector<ApiResult<*>>.postEventsComments(
    repository: ShopApiClient,
    requestPath: String,
    requestBody: JsonObject
) {
    // -- JSON 설정
    val json = Json {
        // Skipping unknown keys lets the same text be read as RootData and then as
        // MaintenanceResponse without declaring every field.
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
        // Nulls produced by the [] and {} rewrites fall back to property defaults instead of
        // failing the decode.
        coerceInputValues = true
        encodeDefaults = true
    }

    // -- API 호출하기
    emit(
        try {
            //-- endpoint 호출하기
            val response = repository.sessionStore.createEventComment(
                repository.token,
                requestPath,
                requestBody
            )

            //-- 응답 코드 체크
            if (response.code() != 200) {
                // Only exactly 200 counts as success, so a 201 or 204 also comes here. An empty or
                // missing error body fails to decode and becomes the -2 error.
                val rawErrorBody = response.errorBody()?.string() ?: ""
                try {
                    // http 에러핸들링
                    val rootData = json.decodeFromString<RootData>(rawErrorBody)
                    // A missing meta or code is treated as 0 before it is mapped to a message.
                    val errorCode = rootData.meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, rootData.meta?.message)

                    when {
                        // The auth check comes before the detail check, so an auth code never
                        // carries ErrorDetail.
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = rootData.meta, type = 1)
                        }
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // A failure to decode ErrorDetail from the same body falls into the
                            // catch below as code -2.
                            val errorDetail = json.decodeFromString<ErrorDetail>(rawErrorBody)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = message,
                                data = errorDetail,
                                type = 3
                            )
                        }
                        else -> {
                            ApiResult.Error(
                                meta = rootData.meta,
                                code = errorCode.toString(),
                                message = message
                            )
                        }
                    }
                } catch (e: Exception) {
                    // JSON 파싱 실패
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                // <--------------------------------------->
                //                  성공
                // <--------------------------------------->
                var replaceData = response.body() ?: "null"

                // 다양한 응답 포맷 대응
                // []로 반환될 때
                if (replaceData.contains("[]")) {
                    // Both checks run on the whole text, so a body containing both [] and {}
                    // passes through two rewrites in that order.
                    Logger.debug("[] replace")
                    replaceData = replaceData.replaceOutsideStrings("[]", "null")
                }
                // {}로 반환될 때
                if (replaceData.contains("{}")) {
                    Logger.debug("{} replace")
                    replaceData = replaceData.replaceOutsideStrings("{}", "null")
                }

                try {
                    // If the body was null, the text null reaches this point and the object decode
                    // fails into the -2 error.
                    val rootData = json.decodeFromString<RootData>(replaceData)
                    val code = rootData.meta?.code ?: 0

                    when {
                        // 서버점검
                        code == 503 -> {
                            // A meta code of 503 inside a 200 response signals maintenance, and
                            // its info is taken from a second decode of the same text.
                            Logger.warn("서버 점검")
                            val maintenance =
                                json.decodeFromString<MaintenanceResponse>(replaceData)
                            ApiResult.Error(
                                meta = rootData.meta,
                                data = maintenance.info,
                                type = 2
                            )
                        }
                        else -> ApiResult.Success(data = json.decodeFromString<RootData>(replaceData))
                    }
                } catch (e: Exception) {
                    // Success-branch decode errors are logged and returned as code -2, matching
                    // error-body parse failures.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // 네트워크 에러
            val errorMsg = ErrorMapper.message(0, null)
            // Covers failures of createEventComment itself and of reading the error body, which
            // sit outside the inner tries. The result has no code, only code 0's message.
            e.printStackTrace()
            ApiResult.Error(exception = e, message = errorMsg)
        }
    )
}
