/*
 * Fetches ranked store products through searchApi and emits one ApiResult<StoreRankProductData> to
 * the collector. Non-200 responses are decoded from the error body as RootData and classified by
 * ErrorMapper. A 200 body has "[]" and "{}" rewritten by replaceOutsideStrings, is checked for a
 * 503 meta code, and is then decoded as the payload. Cancellation is rethrown rather than
 * converted, so a cancelled coroutine ends without emitting anything.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CancellationException
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.response.StoreRankProductData

/**
 * 스토어 랭킹 상품 조회 API 를 호출하고, 응답을 직렬화한 결과를 collector 로 전달한다.
 */
class StoreRankFetchContinuation(
    private val repository:    CategoryRemoteDataSource,
    private val queryParams:   HashMap<String, String>?
) : suspend (FlowCollector<ApiResult<StoreRankProductData>>) -> Unit {

    /**
     * queryParams is passed straight through, and a null id is sent as "". Every Exception other
     * than cancellation ends in a single ApiResult sent to the collector.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<StoreRankProductData>>) {
        val result: ApiResult<StoreRankProductData> = try {
            // A new Json configuration is built on each invoke; ignoreUnknownKeys lets the same
            // text be read first as RootData and then as the payload or MaintenanceResponse.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                encodeDefaults = true
                explicitNulls = true
            }

            // 네트워크 호출
            val res =  repository.searchApi.getProductRanking(repository.session.repositoryProvider.accessToken ?: "", queryParams ?: emptyMap())

            // Only status 200 counts as success; a 201 or 204 response is read through errorBody.
            if (res.code() != 200) {
                // 에러 응답 처리
                val rawBody = res.errorBody()?.string() ?: ""
                try {
                    val data = json.decodeFromString<RootData>(rawBody)
                    // With meta null the code is 0 and the message becomes ErrorMapper.message(0,
                    // null).
                    val code = data.meta?.code ?: 0
                    val msg = ErrorMapper.message(code, data.meta?.message)
                    when {
                        ErrorMapper.isAuthError(code) ->
                            ApiResult.Error(meta = data.meta, type = 1)
                        // ErrorDetail is decoded from the whole raw body rather than from meta, so
                        // its fields are read from the root of the error JSON.
                        ErrorMapper.hasErrorDetail(code) ->
                            ApiResult.Error(
                                code = code.toString(),
                                message = msg,
                                data = json.decodeFromString<ErrorDetail>(rawBody),
                                type = 3
                            )
                        else ->
                            ApiResult.Error(meta = data.meta, code = code.toString(), message = msg)
                    }
                } catch (e: Exception) {
                    // An empty error body or an undecodable ErrorDetail ends here with code "-2".
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                // 응답 파싱
                try {
                    var responseData = res.body() ?: "null"

                    if (responseData.contains("[]")) {
                        Logger.debug("[] replace")
                        responseData = responseData.replaceOutsideStrings("[]", "null")
                    }
                    if (responseData.contains("{}")) {
                        Logger.debug("{} replace")
                        responseData = responseData.replaceOutsideStrings("{}", "null")
                    }
                    val rootData: RootData =
                        json.decodeFromString<RootData>(responseData)

                    // let is applied without ?., so a missing code reaches the lambda as null, and
                    // null == 503 is false.
                    val maintenance = rootData.meta?.code.let {
                        it == 503
                    }
                    if (maintenance) {
                        Logger.error("서버 점검")
                        val maintenanceData = json.decodeFromString<MaintenanceResponse>(responseData)
                        // The maintenance result carries maintenanceData.info as its data with
                        // type 2.
                        ApiResult.Error(meta = rootData.meta, data = maintenanceData.info, type = 2)
                    } else {
                        val data = json.decodeFromString<StoreRankProductData>(responseData)
                        ApiResult.Success(data as StoreRankProductData)
                    }
                } catch (e: Exception) {
                    // Decode failures of the 200 body are logged with the exception message and
                    // then mapped to code "-2".
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network or token-read failures end here with ErrorMapper's message for 0 and no
            // code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }

        // Runs only when no CancellationException escaped, and sends the collector the single
        // settled result.
        collector.emit(result)
    }
}
