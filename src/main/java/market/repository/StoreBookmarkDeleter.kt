/*
 * Deletes the bookmark for one store through repository.serializer.removeSellerBookmark, using the
 * repository token, and emits exactly one ApiResult into a flow collector. The extension awaits
 * removeStoreBookmarks and emits its result. That function first makes the call, then decodes a
 * non-200 error body into a typed Error, and otherwise decodes the 200 body. An Exception at any
 * step becomes ApiResult.Error rather than escaping the flow.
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
import kotlinx.coroutines.flow.FlowCollector

/** `ShopApiClient.deleteStoreBookmarks(storeId)` Flow 본문: 스토어 북마크를 삭제하고 결과를 emit 한다. */
internal suspend fun FlowCollector<ApiResult<*>>.deleteStoreBookmarks(repository: ShopApiClient, storeId: String) {
    emit(removeStoreBookmarks(repository, storeId))
}

private suspend fun removeStoreBookmarks(repository: ShopApiClient, storeId: String): ApiResult<*> {
    // A new lenient Json is built per call so that one body can be decoded as RootData,
    // ErrorDetail or MaintenanceResponse.
    val jsonConfig = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        allowStructuredMapKeys = true
    }
    val response = try {
        // If the request throws, the Error holds the exception and the code 0 message, with no
        // code field.
        repository.serializer.removeSellerBookmark(repository.token, storeId)
    } catch (e: Exception) {
        e.printStackTrace()
        return ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
    }

    // HTTP 200 만 성공 응답으로 처리한다.
    if (response.code() != 200) {
        val errorBodyString = try {
            // A null error body becomes an empty string; decoding that fails and returns the -2
            // error.
            response.errorBody()?.string() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
        return try {
            val rootData = jsonConfig.decodeFromString<RootData>(errorBodyString)
            // A missing meta or code maps to 0 before ErrorMapper is consulted.
            val errorCode = rootData.meta?.code ?: 0
            val errorMessage = ErrorMapper.message(errorCode, rootData.meta?.message)
            // The auth check runs first, so an auth code returns type 1 with meta only, even where
            // an error detail exists.
            when {
                ErrorMapper.isAuthError(errorCode) ->
                    ApiResult.Error(meta = rootData.meta, type = 1)
                ErrorMapper.hasErrorDetail(errorCode) -> {
                    val errorDetail = jsonConfig.decodeFromString<ErrorDetail>(errorBodyString)
                    ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = errorDetail, type = 3)
                }
                else ->
                    ApiResult.Error(meta = rootData.meta, code = errorCode.toString(), message = errorMessage)
            }
        } catch (e: Exception) {
            // Any decoding failure of the error body yields code "-2".
            ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
        }
    }

    return try {
        // A null success body becomes "null", which fails RootData decoding and returns the -2
        // error.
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
        // Meta code 503 inside an HTTP 200 is reported as a type 2 maintenance Error.
        if ((baseResp.meta?.code ?: 0) == 503) {
            Logger.warn("서버 점검")
            val maintenanceResp = jsonConfig.decodeFromString<MaintenanceResponse>(json)
            ApiResult.Error(meta = baseResp.meta, data = maintenanceResp.info, type = 2)
        } else {
            // The success payload is the body decoded again as RootData, so callers get only its
            // meta-level fields.
            val successData = jsonConfig.decodeFromString<RootData>(json)
            ApiResult.Success(data = successData)
        }
    } catch (e: Exception) {
        Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
    }
}
