/*
 * Fetches the current user's meta through repository.brandApi and emits one ApiResult into a flow
 * collector. GetUsersSelfMetaSuspendLambda wraps the call so it can be passed wherever a suspend
 * (FlowCollector) -> Unit is expected. Invoking it runs getUsersSelfMeta, which awaits
 * getUsersSelfMetaResult and emits its value. A non-200 response is decoded from its error body
 * into an Auth, Validate or plain error. A 200 body is cleaned and decoded into either a
 * maintenance error or a success, and any exception caught along the way becomes an Error result
 * instead of propagating.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import logging.Logger
import app.model.ApiResult
import app.model.ErrorType
import app.model.RootData
import app.model.response.UserMetaData

/** The users/self/meta request as MiscRemoteDataSource hands it to ApiCall. */
class GetUsersSelfMetaSuspendLambda(private val repository: MiscRemoteDataSource) : suspend (FlowCollector<ApiResult<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any?>>) = getUsersSelfMeta(repository, collector)
}

suspend fun getUsersSelfMeta(
    repository: MiscRemoteDataSource,
    collector: FlowCollector<ApiResult<Any?>>
) {
    // The request completes before anything is emitted, so the collector receives a single value
    // per invocation and never an intermediate one.
    collector.emit(getUsersSelfMetaResult(repository))
}

private suspend fun getUsersSelfMetaResult(repository: MiscRemoteDataSource): ApiResult<Any?> {
    return try {
        // The configuration is rebuilt on every call; ignoreUnknownKeys lets RootData and
        // ErrorDetail be read from the same full body, and coerceInputValues turns nulls for
        // non-nullable fields into their defaults.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = true
        }
        val response = repository.brandApi.getUserMeta(repository.getUserId())
        // Any status other than exactly 200, including another 2xx such as 204, takes this error
        // branch.
        if (response.code() != 200) {
            // A missing error body becomes an empty string, which fails to decode and ends in the
            // -2 result below.
            val errorBody = response.errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorBody)
                val meta = rootData.meta

                // A missing meta or missing code both fall back to 0 before being handed to
                // ErrorMapper.
                val errorCode = meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, meta?.message)
                // The auth check comes first, so an auth code is never decoded as ErrorDetail even
                // if hasErrorDetail would also match it.
                if (ErrorMapper.isAuthError(errorCode)) {
                    ApiResult.Error(
                        type = ErrorType.Auth,
                        meta = meta
                    )
                } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                    // The same body is decoded a second time as ErrorDetail; a failure here is
                    // caught by the -2 handler below.
                    val errorDetail = json.decodeFromString<ErrorDetail>(errorBody)
                    ApiResult.Error(
                        type = ErrorType.Validate,
                        code = errorCode.toString(),
                        message = errorMessage,
                        data = errorDetail
                    )
                } else {
                    ApiResult.Error(
                        meta = meta,
                        code = errorCode.toString(),
                        message = errorMessage
                    )
                }
            } catch (e: Exception) {
                // -2 marks a response body that could not be decoded, in both the error and the
                // success branch.
                val exCode = -2
                val exMessage = ErrorMapper.message(exCode, null)
                ApiResult.Error(
                    exception = e,
                    code = exCode.toString(),
                    message = exMessage
                )
            }
        } else {
            try {
                // A null body becomes the text "null", which RootData cannot decode, so it ends as
                // the -2 error.
                var safeJsonResponse = response.body() ?: "null"
                // Every [] and then every {} outside strings is replaced before decoding, e.g.
                // {"tags":[],"extra":{}} becomes {"tags":null,"extra":null}.
                if (safeJsonResponse.contains("[]")) {
                    Logger.debug("[] replace")
                    safeJsonResponse = safeJsonResponse.replaceOutsideStrings("[]", "null")
                }
                if (safeJsonResponse.contains("{}")) {
                    Logger.debug("{} replace")
                    safeJsonResponse = safeJsonResponse.replaceOutsideStrings("{}", "null")
                }
                val rootData = json.decodeFromString<RootData>(safeJsonResponse)
                val errorCode = rootData.meta?.code ?: 0
                // The maintenance check reads meta.code from the body, so a 503 inside a 200
                // response counts as maintenance, while a missing code (0) does not.
                val isMaintenance = errorCode == 503 // HttpURLConnection.HTTP_UNAVAILABLE = 503
                if (isMaintenance) {
                    Logger.warn("서버 점검")
                    val maintenance =
                        json.decodeFromString<MaintenanceResponse>(safeJsonResponse)
                    ApiResult.Error(
                        type = ErrorType.Maintenance,
                        data = maintenance.info,
                        meta = rootData.meta
                    )
                } else {
                    // The success payload is decoded from the same cleaned text that RootData was
                    // read from.
                    val decodeResponse = json.decodeFromString<UserMetaData>(
                        safeJsonResponse
                    )
                    ApiResult.Success(decodeResponse)
                }
            } catch (e: Exception) {
                Logger.error(
                    e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e
                )

                val exCode = -2
                ApiResult.Error(
                    exception = e,
                    code = exCode.toString(),
                    message = ErrorMapper.message(exCode, null)
                )
            }
        }
    } catch (e: Exception) {
        // This outer handler catches failures of the request itself or of getUserId; unlike the -2
        // results it sets no code field.
        val exCode = 0
        val exMessage = ErrorMapper.message(exCode, null)
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = exMessage
        )
    }
}
