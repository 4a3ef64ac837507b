/*
 * Fetches the cart for the repository's user id and turns the HTTP response into one ApiResult
 * that is emitted to the collector. A non-200 status is decoded from the error body and sorted by
 * ErrorMapper into auth, detailed or plain errors. A 200 body is rewritten for empty brackets,
 * checked for a 503 meta code and then decoded as CartListData. Failures at each stage are caught
 * and become ApiResult.Error values, and emit is called only at the end with the settled result.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.FlowCollector
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.response.CartListData

/**
 * 장바구니 조회 API 를 호출하고, 응답을 직렬화한 결과를 collector 로 전달한다.
 */
class GetCartContinuation(
    private val repository: CartRemoteDataSource,
    private val queryParams: HashMap<String, String>?
) : suspend (FlowCollector<ApiResult<CartListData>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<CartListData>>) {
        val result: ApiResult<CartListData> = try {
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                encodeDefaults = true
                explicitNulls = true
            }

            // 네트워크 호출
            val res = repository.accountApi.getCart(
                repository.getUserId(),
                queryParams?.toMap() ?: emptyMap()
            )

            // Any status other than exactly 200, including other 2xx codes such as 204, is handled
            // as an error body.
            if (res.code() != 200) {
                // 에러 응답 처리
                val rawBody = res.errorBody()?.string() ?: ""
                try {
                    val data = json.decodeFromString<RootData>(rawBody)
                    val code = data.meta?.code ?: 0
                    val msg = ErrorMapper.message(code, data.meta?.message)
                    // Branches are checked in order, so a code that both isAuthError and
                    // hasErrorDetail accept gives type 1 without decoding ErrorDetail.
                    when {
                        ErrorMapper.isAuthError(code) ->
                            ApiResult.Error(meta = data.meta, type = 1)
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
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                // 응답 파싱
                try {
                    // A null body is replaced by the text "null", and the steps below run on that
                    // text.
                    var responseData = res.body() ?: "null"

                    // Both "[]" and "{}" go through replaceOutsideStrings with "null" before any
                    // decoding; the contains checks only skip the call and the log line when a
                    // form is absent.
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

                    // A null meta or code yields null, which is not 503, so only an explicit 503
                    // takes the maintenance branch even though the HTTP status was 200.
                    val maintenance = rootData.meta?.code.let {
                        it == 503
                    }
                    if (maintenance) {
                        Logger.error("서버 점검")
                        val maintenanceData = json.decodeFromString<MaintenanceResponse>(responseData)
                        ApiResult.Error(meta = rootData.meta, data = maintenanceData.info, type = 2)
                    } else {
                        val data = json.decodeFromString<CartListData>(responseData)
                        ApiResult.Success(data as CartListData)
                    }
                } catch (e: Exception) {
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // Remaining exceptions, such as failures in the network call or getUserId, get
            // ErrorMapper's message for 0 and no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }

        // emit sits outside the try, so an exception thrown by the collector is not turned into an
        // error result.
        collector.emit(result)
    }
}
