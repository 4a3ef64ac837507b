/*
 * Fetches the current user's point data through CartRemoteDataSource and emits a single ApiResult
 * into the collecting flow. Every outcome becomes either Success or an Error value rather than a
 * thrown exception. getPoint makes the call and handles responses by status. Non-200 responses go
 * through error-body decoding, keyed on the meta code. A 200 response has its empty [] and {}
 * values rewritten, then the same text is decoded as the RootData envelope and afterwards as
 * PointData. In the errors, type 1 marks auth codes, type 2 maintenance and type 3 errors with
 * detail, and code -2 marks JSON decode failures. GetPointFlow wraps getPoint as a suspend
 * function value bound to one repository.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.model.ApiResult
import app.model.RootData
import app.model.response.PointData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal suspend fun FlowCollector<ApiResult<*>>.getPoint(repository: CartRemoteDataSource) {
    // -- JSON 설정
    val json = Json {
        // Unknown keys are skipped so one body text can be decoded as several types in turn: the
        // RootData envelope first, then MaintenanceResponse or PointData, each reading only the
        // fields it declares.
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
        // A JSON null or unknown enum value for a non-nullable property that has a default takes
        // the default instead of failing, which matters once the [] and {} rewrites below have put
        // null into the text.
        coerceInputValues = true
        encodeDefaults = true
    }

    // -- API 호출하기
    emit(
        try {
            // endpoint 호출하기
            val response = repository.cartApi.getPoint(
                repository.getUserId(),
                "zenvarel"
            )

            //-- 응답 코드 체크
            if (response.code() != 200) {
                // The body is read outside the inner try, so an I/O failure here reaches the outer
                // catch with code 0's message. A missing error body becomes an empty string, which
                // fails to decode and yields the -2 error.
                val rawErrorBody = response.errorBody()?.string() ?: ""
                try {
                    // http 에러핸들링
                    val rootData = json.decodeFromString<RootData>(rawErrorBody)
                    // A missing meta or missing code counts as 0, so ErrorMapper always receives a
                    // defined code.
                    val errorCode = rootData.meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, rootData.meta?.message)

                    // The auth check runs first, so a code that ErrorMapper reports as both auth
                    // and detail-bearing yields type 1 without the detail.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = rootData.meta, type = 1)
                        }
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The same raw body is decoded a second time as ErrorDetail; if that
                            // fails, the catch below turns it into the -2 error.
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
                    // The contains test looks at the raw text, so it also fires when [] appears
                    // inside a quoted string. Which occurrences actually change is left to
                    // replaceOutsideStrings.
                    Logger.debug("[] replace")
                    replaceData = replaceData.replaceOutsideStrings("[]", "null")
                }
                // {}로 반환될 때
                if (replaceData.contains("{}")) {
                    Logger.debug("{} replace")
                    replaceData = replaceData.replaceOutsideStrings("{}", "null")
                }

                // A null body was turned into the text null above, which cannot decode as the
                // RootData object, so it ends in the -2 error below.
                try {
                    val rootData = json.decodeFromString<RootData>(replaceData)
                    // A 200 response can still report maintenance through the meta code in its
                    // body, so the envelope is checked before PointData is decoded.
                    val code = rootData.meta?.code ?: 0

                    when {
                        // 서버점검
                        code == 503 -> {
                            Logger.warn("서버 점검")
                            // For maintenance, the info comes from decoding the same text again as
                            // MaintenanceResponse.
                            val maintenance = json.decodeFromString<MaintenanceResponse>(replaceData)
                            ApiResult.Error(
                                meta = rootData.meta,
                                data = maintenance.info,
                                type = 2
                            )
                        }
                        else -> ApiResult.Success(data = json.decodeFromString<PointData>(replaceData))
                    }
                } catch (e: Exception) {
                    // Decode failures in the success branch are logged and then mapped to the same
                    // -2 error as a failed error-body parse.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // This catches what the inner tries do not: the getPoint call, getUserId and the
            // error-body read. The result carries code 0's message but no code.
            val errorMsg = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = errorMsg)
        }
    )
}

/** The users/self/point request as CartRemoteDataSource hands it to ApiCall. */
class GetPointFlow(private val repository: CartRemoteDataSource) : suspend (FlowCollector<ApiResult<*>>) -> Unit {
    /**
     * Each invocation runs a fresh request against the repository captured at construction.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) = collector.getPoint(repository)
}
