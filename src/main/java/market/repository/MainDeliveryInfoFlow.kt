/*
 * Fetches delivery info for the repository's user from the order API and emits exactly one
 * ApiResult into a flow collector. MainDeliveryInfoFlow is a suspend function object whose invoke
 * hands its collector to the getMainDeliveryInfo extension, which awaits loadMainDeliveryInfo and
 * emits the result. Loading has three stages: the network call, decoding of non-200 error bodies,
 * and decoding of 200 bodies. An Exception at any stage comes back as ApiResult.Error instead of
 * propagating.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.TodayDeliveryInfoData
import kotlinx.coroutines.flow.FlowCollector

/** `CartRemoteDataSource.getMainDeliveryInfo()` Flow 본문: 배송 정보를 조회해 결과를 emit 한다. */
internal suspend fun FlowCollector<ApiResult<*>>.getMainDeliveryInfo(repository: CartRemoteDataSource) {
    emit(loadMainDeliveryInfo(repository))
}

/**
 * A fresh lenient Json is built per call; ignoreUnknownKeys lets the same body be decoded as
 * several different models below.
 */
private suspend fun loadMainDeliveryInfo(repository: CartRemoteDataSource): ApiResult<*> {
    val jsonConfig = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        allowStructuredMapKeys = true
    }
    // A failure of the call itself returns an Error that carries the exception and the message for
    // code 0 but sets no code.
    val response = try {
        repository.orderApi.getDeliveryInfo(repository.userId)
    } catch (e: Exception) {
        e.printStackTrace()
        return ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
    }

    // Only exactly 200 counts as success, so 201 or 204 also goes through the error-body path.
    if (response.code() != 200) {
        val errorBodyString = try {
            // A missing error body becomes an empty string, which fails to decode below and ends
            // in the -2 error.
            response.errorBody()?.string() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
        return try {
            val rootData = jsonConfig.decodeFromString<RootData>(errorBodyString)
            // A body without meta or without a code is treated as code 0.
            val errorCode = rootData.meta?.code ?: 0
            val errorMessage = ErrorMapper.message(errorCode, rootData.meta?.message)
            // Branch order matters: an auth code yields type 1 even if it would also match
            // hasErrorDetail.
            when {
                ErrorMapper.isAuthError(errorCode) ->
                    ApiResult.Error(meta = rootData.meta, type = 1)
                ErrorMapper.hasErrorDetail(errorCode) -> {
                    // The same error text is decoded a second time, now as ErrorDetail, and
                    // returned as data with type 3.
                    val errorDetail = jsonConfig.decodeFromString<ErrorDetail>(errorBodyString)
                    ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = errorDetail, type = 3)
                }
                else ->
                    ApiResult.Error(meta = rootData.meta, code = errorCode.toString(), message = errorMessage)
            }
        } catch (e: Exception) {
            ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
        }
    }

    return try {
        // A null body becomes the text "null", which cannot decode into RootData, so it yields the
        // -2 error.
        var json = response.body() ?: "null"
        // 빈 배열/객체는 디코드 전에 null 로 치환한다.
        if (json.contains("[]")) {
            Logger.debug("[] replace")
            json = json.replaceOutsideStrings("[]", "null")
        }
        if (json.contains("{}")) {
            Logger.debug("{} replace")
            json = json.replaceOutsideStrings("{}", "null")
        }
        val baseResp = jsonConfig.decodeFromString<RootData>(json)
        // An HTTP 200 whose meta code is 503 is returned as a type 2 Error carrying the
        // maintenance info, not as success.
        if ((baseResp.meta?.code ?: 0) == 503) {
            Logger.warn("서버 점검")
            val maintenanceResp = jsonConfig.decodeFromString<MaintenanceResponse>(json)
            ApiResult.Error(meta = baseResp.meta, data = maintenanceResp.info, type = 2)
        } else {
            // The whole body is decoded again as TodayDeliveryInfoData for the success result.
            val tdResult = jsonConfig.decodeFromString<TodayDeliveryInfoData>(json)
            ApiResult.Success(data = tdResult)
        }
    } catch (e: Exception) {
        Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
    }
}

/** The main/delivery/info request as CartRemoteDataSource hands it to ApiCall. */
class MainDeliveryInfoFlow(private val repository: CartRemoteDataSource) : suspend (FlowCollector<ApiResult<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) = collector.getMainDeliveryInfo(repository)
}
