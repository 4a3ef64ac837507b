/*
 * Asks sessionStore.getUserReviews whether the user's review is the first one and emits one
 * ApiResult into the collector. The call uses the client's token, a path and optional query
 * options. A non-200 reply is decoded as RootData and mapped to an auth (type 1), detailed (type
 * 3) or plain error. A 200 body has empty brackets replaced with null, is checked for meta code
 * 503 as maintenance (type 2), and is otherwise decoded as UsersReviewsIsFirstData. Failures
 * during the request or decoding become ApiResult.Error values instead of ending the flow.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.UsersReviewsIsFirstData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString


/** 사용자 리뷰 isFirst 조회 — 결과를 Flow에 한 번 emit함 */
suspend fun FlowCollector<ApiResult<UsersReviewsIsFirstData>>.usersReviewsIsFirst(
    repository: ShopApiClient,
    runningPath: String,
    options: HashMap<String, String>?
) {
    // run collects the chosen result from the labelled returns so that emit is called exactly
    // once.
    emit(kotlin.run {
        try {
            val jsonProcess = Json {
                useAlternativeNames = true
                isLenient = true
                encodeDefaults = true
                explicitNulls = true
                ignoreUnknownKeys = true
                // An empty list arrives as null (see the replacement below) and takes the default.
                coerceInputValues = true
            }
            // The token and runningPath are passed as given; options is copied with toMap, and a
            // null options becomes an empty map.
            val memberKey = repository.token

            //  1단계: API 응답
            val apiResponse = repository.sessionStore.getUserReviews(memberKey, runningPath, options?.toMap().orEmpty())
            //  2단계: HTTP 실패 처리
            if (apiResponse.code() != 200) {
                // With no error body the empty string cannot be decoded, so the catch below
                // reports code -2.
                val errorBody = apiResponse.errorBody()?.string() ?: ""
                return@run kotlin.run handled@{
                    try {
                        val errorJson = jsonProcess.decodeFromString<RootData>(errorBody)
                        val rootData = errorJson
                        // A missing meta or code counts as 0 for ErrorMapper.
                        val errorCode = rootData.meta?.code ?: 0
                        val errorMessage =
                            ErrorMapper.message(errorCode, rootData.meta?.message)
                        when {
                            // Auth is checked before error detail, so a code matching both rules
                            // yields type 1.
                            ErrorMapper.isAuthError(errorCode) -> {
                                return@handled ApiResult.Error(
                                    meta = rootData.meta,
                                    type = 1
                                )
                            }

                            ErrorMapper.hasErrorDetail(errorCode) -> {
                                // ErrorDetail is read from the same error text; a failed read
                                // falls to the -2 catch rather than type 3.
                                val detailError = jsonProcess.decodeFromString<ErrorDetail>(errorBody)
                                return@handled ApiResult.Error(
                                    code = errorCode.toString(),
                                    message = errorMessage,
                                    data = detailError,
                                    type = 3
                                )
                            }

                            else -> {
                                return@handled ApiResult.Error(
                                    meta = rootData.meta,
                                    code = errorCode.toString(),
                                    message = errorMessage
                                )
                            }
                        }
                    } catch (e: Exception) {
                        return@handled ApiResult.Error(
                            exception = e,
                            code = (-2).toString(),
                            message = ErrorMapper.message(
                                -2,
                                null
                            )
                        )
                    }
                }
            }
            // 3단계: HTTP 성공 처리(상태 코드 200)
            var jsonString = apiResponse.body() ?: "null"

            // A null body was turned into the text null, which cannot decode into RootData and
            // ends as a -2 error.
            return@run kotlin.run handled@{
                try {
                    if (jsonString.contains("[]")) {
                        Logger.debug("[] replace")
                        jsonString = jsonString.replaceOutsideStrings(
                            "[]",
                            "null"
                        )
                    }
                    // This pass runs after the array pass, so "[{}]" has no "[]" at first and
                    // becomes "[null]" here.
                    if (jsonString.contains("{}")) {
                        Logger.debug("{} replace")
                        jsonString = jsonString.replaceOutsideStrings(
                            "{}",
                            "null"
                        )
                    }
                    val metaParsing = jsonProcess.decodeFromString<RootData>(jsonString)
                    val meta = metaParsing
                    // Only code 503 inside a 200 body means maintenance; a missing code counts as
                    // 0 and continues normally.
                    val isMaintenanceMode =
                        (meta.meta?.code ?: 0) == 503
                    if (isMaintenanceMode) {
                        //유지보수 모드일때 정보 파싱
                        Logger.warn("서버 점검")
                        val response = jsonProcess.decodeFromString<MaintenanceResponse>(jsonString)
                        val response1 = response
                        return@handled ApiResult.Error(
                            meta = meta.meta,
                            data = response1.info,
                            type = 2
                        )
                    }
                    // The same cleaned text is decoded into UsersReviewsIsFirstData, and this is
                    // the only path that yields Success.
                    val successData = jsonProcess.decodeFromString<UsersReviewsIsFirstData>(jsonString)
                    ApiResult.Success(successData)
                } catch (e: Exception) {
                    // Any decoding failure on the success path is logged and reported as code -2,
                    // the same code used for an unreadable error body.
                    Logger.error(
                        e,
                        "safeApiCallFlowSerialize JSON Error : ${e.message}",
                        e
                    )
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(
                            -2,
                            null
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // This handles exceptions from the token lookup or the network call. It carries
            // message code 0 and no code field.
            e.printStackTrace()
            return@run ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
    })
}
