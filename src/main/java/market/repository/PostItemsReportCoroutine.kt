/*
 * Sends a report for one item through repo.sessionStore.reportReview and emits exactly one
 * ApiResult<RootData> for the outcome. A non-200 response has its error body decoded as RootData,
 * and the meta code, checked through ErrorMapper, selects an auth error (type 1), a detail error
 * (type 3) or a plain error. A 200 body is first rewritten, then checked for the maintenance code
 * 503 (type 2), and otherwise returned as Success. Decoding failures become code -2 errors, and
 * failures of the request itself become a codeless error instead of being rethrown.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal suspend fun FlowCollector<ApiResult<RootData>>.postItemsReport(
    repo: ShopApiClient,
    itemId: String,
    feed: String,
    extras: HashMap<String, String>,
) {
    // The try is an expression and every branch yields an ApiResult, so result is always assigned
    // and emitted once.
    val result = try {
        // 공통 Json 구성 호출
        val jsonData = Json { encodeDefaults = true; prettyPrint = true; isLenient = true; ignoreUnknownKeys = true; coerceInputValues = true }
        // extras is copied into a read-only map with toMap before it is passed as options.
        val response = repo.sessionStore.reportReview(
            authHeader = repo.token,
            reviewId = itemId,
            reasonId = feed,
            options = extras.toMap()
        )

        // 1. 에러 케이스 (ErrorMapper 활용)
        if (response.code() != 200) {
            // 서버 점검과 동일하게 에러 바디를 String으로 추출
            val errorBody = response.errorBody()?.string() ?: ""

            // Only status 200 counts as success. A missing error body becomes an empty string,
            // which fails to decode and ends in the -2 catch below.
            try {
                // 에러 응답 복원
                val fullErrorWrapper = jsonData.decodeFromString<RootData>(errorBody)
                // A body without meta or without meta.code yields 0. For example, an error body of
                // {} gives apiErrorCode 0, and that value is what ErrorMapper then classifies.
                val apiErrorCode = fullErrorWrapper.meta?.code ?: 0
                val serverMessage = fullErrorWrapper.meta?.message
                val displayMessage = ErrorMapper.message(apiErrorCode, serverMessage)

                // 분기 분석
                when {
                    // Auth is tested first, so a code for which both isAuthError and
                    // hasErrorDetail hold is reported as type 1 with no detail data.
                    ErrorMapper.isAuthError(apiErrorCode) -> {
                        ApiResult.Error(
                            meta = fullErrorWrapper.meta,
                            type = 1
                        )
                    }
                    ErrorMapper.hasErrorDetail(apiErrorCode) -> {
                        // The same error body is decoded a second time as ErrorDetail. If that
                        // fails, the outer inner catch turns the result into a -2 error.
                        val detailData = jsonData.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(
                            code = apiErrorCode.toString(),
                            message = displayMessage,
                            data = detailData,
                            type = 3
                        )
                    }
                    else -> {
                        ApiResult.Error(
                            meta = fullErrorWrapper.meta,
                            code = apiErrorCode.toString(),
                            message = displayMessage
                        )
                    }
                }
            } catch (e: Exception) {
                // Reached when the error body is not decodable as RootData or ErrorDetail.
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        } else {
            // 2. 정상 응답
            var safeJsonString = response.body() ?: "null"
            // The contains checks only skip the call when the token is absent, and [] is handled
            // before {}. Where a value such as "tags":[] reaches the decoder as null,
            // coerceInputValues gives a non-null property with a default its default.
            if (safeJsonString.contains("[]")) { // "[]" 치환 로직
                Logger.debug("[] replace")
                safeJsonString = safeJsonString.replaceOutsideStrings("[]", "null")
            }
            if (safeJsonString.contains("{}")) { // "{}" 치환 로직
                Logger.debug("{} replace")
                safeJsonString = safeJsonString.replaceOutsideStrings("{}", "null")
            }
            // 서버점검 에러메시지 형식 파싱
            try {
                // ignoreUnknownKeys lets this decode read only meta from any success body. A null
                // body, sent as the literal null, does not decode as RootData and becomes a -2
                // error.
                val checker = jsonData.decodeFromString<RootData>(safeJsonString)

                // 서버점검 파라미터 존재 여부 조회
                if ((checker.meta?.code ?: 0) == 503) { // 서버점검
                    // A 200 response can still carry meta.code 503. The same text is then decoded
                    // as MaintenanceResponse, and its info is returned with type 2.
                    Logger.warn("서버 점검")
                    val result = jsonData.decodeFromString<MaintenanceResponse>(safeJsonString)
                    ApiResult.Error(meta = checker.meta, data = result.info, type = 2)
                } else { // 정상상태
                    // 정상 응답 데이터로 복원
                    val result = jsonData.decodeFromString<RootData>(safeJsonString)
                    ApiResult.Success(result)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        }
    } catch (e: Exception) {
        // 요청 또는 응답 처리 중 실패
        val errorMessage = ErrorMapper.message(0, null)
        e.printStackTrace()
        // Request-level failures carry no code, only the ErrorMapper.message(0, null) message.
        ApiResult.Error(exception = e, message = errorMessage)
    }
    // emit sits outside the try, so an exception thrown by the collector itself is not turned into
    // an ApiResult.
    emit(result)
}
