/*
 * Fetches the current user's order state counts and emits exactly one ApiResult into the
 * collector. The user id goes to accountApi.getOrderCount. A non-200 reply is decoded as RootData
 * and sorted into an auth, detailed or plain error. A 200 body has empty brackets replaced, is
 * checked for a maintenance code, and is then decoded as OrderStateCountResponse. Failures inside
 * the request and decoding come back as ApiResult.Error values, and OrderStateCountSuspend wraps
 * the call as a suspend function value.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.OrderStateCountResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/** 주문 상태 개수 조회 — 결과를 Flow에 한 번 emit함 */
suspend fun FlowCollector<ApiResult<OrderStateCountResponse>>.orderStateCount(
    repository: CartRemoteDataSource
) {
    // Every branch returns its ApiResult through a labelled return inside run, so emit is reached
    // once with whichever result was chosen.
    emit(kotlin.run {
        try {
            // ignoreUnknownKeys lets one body decode as RootData, MaintenanceResponse and
            // OrderStateCountResponse, each reading only its own fields.
            val jsonProcess = Json {
                useAlternativeNames = true
                isLenient = true
                encodeDefaults = true
                explicitNulls = true
                ignoreUnknownKeys = true
                // An empty list arrives as null (see the replacement below) and takes the default.
                coerceInputValues = true
            }
            val memberKey = repository.getUserId()

            //  1단계: API 응답
            val apiResponse = repository.accountApi.getOrderCount(memberKey)
            //  2단계: HTTP 실패 처리
            if (apiResponse.code() != 200) {
                val errorBody = apiResponse.errorBody()?.string() ?: ""
                return@run kotlin.run handled@{
                    try {
                        val errorJson = jsonProcess.decodeFromString<RootData>(errorBody)
                        val rootData = errorJson
                        // A body without meta or without a code falls back to 0, and ErrorMapper
                        // then classifies it like any other code.
                        val errorCode = rootData.meta?.code ?: 0
                        val errorMessage =
                            ErrorMapper.message(errorCode, rootData.meta?.message)
                        when {
                            // The rules are tried in order, so a code that is both an auth error
                            // and has error detail is reported as type 1 with only meta.
                            ErrorMapper.isAuthError(errorCode) -> {
                                return@handled ApiResult.Error(
                                    meta = rootData.meta,
                                    type = 1
                                )
                            }

                            ErrorMapper.hasErrorDetail(errorCode) -> {
                                // The error body is decoded a second time as ErrorDetail; if that
                                // fails, the catch below returns the -2 error instead of type 3.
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
                        // An empty or non-JSON error body fails here and becomes code -2 with the
                        // exception attached.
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

            // A missing success body becomes the text null, which fails to decode into RootData
            // and lands in the -2 catch.
            return@run kotlin.run handled@{
                try {
                    // For example, {"items":[]} becomes {"items":null} before decoding.
                    if (jsonString.contains("[]")) {
                        Logger.debug("[] replace")
                        jsonString = jsonString.replaceOutsideStrings(
                            "[]",
                            "null"
                        )
                    }
                    if (jsonString.contains("{}")) {
                        Logger.debug("{} replace")
                        jsonString = jsonString.replaceOutsideStrings(
                            "{}",
                            "null"
                        )
                    }
                    val metaParsing = jsonProcess.decodeFromString<RootData>(jsonString)
                    val meta = metaParsing
                    // Maintenance arrives inside an HTTP 200 body: meta.code 503 takes the branch
                    // below, while any other or missing code goes on to the normal decode.
                    val isMaintenanceMode =
                        (meta.meta?.code ?: 0) == 503
                    if (isMaintenanceMode) {
                        //유지보수 모드일때 정보 파싱
                        Logger.warn("서버 점검")
                        // The maintenance info is returned as data of an Error with type 2, so
                        // callers never see maintenance as a Success.
                        val response = jsonProcess.decodeFromString<MaintenanceResponse>(jsonString)
                        val response1 = response
                        return@handled ApiResult.Error(
                            meta = meta.meta,
                            data = response1.info,
                            type = 2
                        )
                    }
                    val successData = jsonProcess.decodeFromString<OrderStateCountResponse>(jsonString)
                    ApiResult.Success(successData)
                } catch (e: Exception) {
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
            // This catch covers failures outside the two decoding blocks, such as getUserId or
            // getOrderCount throwing. It uses message code 0 and sets no code field.
            e.printStackTrace()
            return@run ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
    })
}

/** The orders/self/count request as CartRemoteDataSource hands it to ApiCall. */
class OrderStateCountSuspend(private val repository: CartRemoteDataSource) : suspend (FlowCollector<ApiResult<OrderStateCountResponse>>) -> Unit {
    /**
     * Runs the request once with the given collector as receiver, so each invocation emits a
     * single result.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<OrderStateCountResponse>>) = collector.orderStateCount(repository)
}
