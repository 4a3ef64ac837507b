/*
 * Requests the versions list through repository.categoryApi and emits one ApiResult built from the
 * response. GetVersionsContinuation exposes this as a suspend function value on a FlowCollector.
 * Status handling matches the cart deletion call: error bodies are classified through ErrorMapper,
 * 200 bodies are normalized before decoding, a meta code of 503 yields a maintenance Error, and
 * otherwise VersionData is decoded.
 */
package market.repository

import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.response.VersionData
import app.model.ApiResult
import app.model.RootData
import app.error.ErrorMapper

/** The versions request as MiscRemoteDataSource hands it to ApiCall. */
class GetVersionsContinuation(private val repository: MiscRemoteDataSource) : suspend (FlowCollector<ApiResult<Any?>>) -> Unit {
    /**
     * The invoke method hands the collector straight to getVersions, which emits once.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any?>>) = collector.getVersions(repository)
}

/** Calls the versions API and emits the parsed result. */
internal suspend fun FlowCollector<ApiResult<Any?>>.getVersions(repository: MiscRemoteDataSource) {
    val apiResult = try {
        val json: Json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = true
        }

        // The user id is passed as the only argument, and an exception from this call skips the
        // status checks and reaches the outer catch.
        val result = repository.categoryApi.getVersions(repository.getUserId())

        if (result.code() != 200) {
            val errorBody = result.errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorBody)
                // With no meta code, 0 is used both for the message lookup and as the code string
                // "0".
                val errorCode = rootData.meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, rootData.meta?.message)
                when {
                    ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(meta = rootData.meta, type = 1)
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        // If ErrorDetail cannot be read from the same body, the catch below
                        // replaces this result with a -2 error.
                        val detail = json.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = detail, type = 3)
                    }
                    else -> ApiResult.Error(meta = rootData.meta, code = errorCode.toString(), message = errorMessage)
                }
            } catch (e: Exception) {
                val errorCode = -2
                ApiResult.Error(exception = e, code = errorCode.toString(), message = ErrorMapper.message(errorCode, null))
            }
        } else {
            try {
                // An absent body is turned into null text so that decoding throws and reports -2
                // instead of a Kotlin null error.
                var bodyRaw = result.body() ?: "null"
                var bodyStr = bodyRaw
                // Empty arrays and objects are read as null
                if (bodyRaw.contains("[]")) {
                    Logger.debug("[] replace")
                    bodyStr = bodyRaw.replaceOutsideStrings("[]", "null")
                }
                // The object pass tests bodyStr, not bodyRaw, so it sees the result of the array
                // replacement.
                if (bodyStr.contains("{}")) {
                    Logger.debug("{} replace")
                    bodyStr = bodyStr.replaceOutsideStrings("{}", "null")
                }
                val rootData2 = json.decodeFromString<RootData>(bodyStr)
                // A successful HTTP status does not mean success here, because a meta code of 503
                // marks maintenance and returns type 2 with its info.
                if (rootData2.meta?.code == 503) {
                    Logger.warning("서버 점검")
                    val safeMaint = json.decodeFromString<MaintenanceResponse>(bodyStr)
                    ApiResult.Error(meta = rootData2.meta, data = safeMaint.info, type = 2)
                } else {
                    val versionData = json.decodeFromString<VersionData>(bodyStr)
                    ApiResult.Success(data = versionData)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                val errorCode = -2
                ApiResult.Error(exception = e, code = errorCode.toString(), message = ErrorMapper.message(errorCode, null))
            }
        }
    } catch (e: Exception) {
        // The message is looked up for code 0, but the error's code field is left unset.
        val errorMessage = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
    }
    // Exactly one value reaches the collector, whether it is a Success or an Error.
    emit(apiResult)
}
