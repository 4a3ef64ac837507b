/*
 * Requests an SMS certification with the login token, the current certification code and a phone
 * number, and emits one ApiResult built from the reply. collect runs fetchResult, which calls
 * requestSmsCertification through the repository's preferences and passes the String response to
 * parseResponse. That method classifies non-200 replies by the meta code in the body. For 200
 * replies it decodes CertificationData unless the body reports maintenance. Exceptions are caught
 * at each stage and turned into ApiResult.Error values.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CertificationData
import retrofit2.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlin.jvm.internal.Ref

/**
 * certCodeRef is read only when the request is built, so a value written into it after
 * construction but before collect is the one sent.
 */
class SmsCertifyCodeFlow(
    private val repository: UserRepositoryImpl,
    private val certCodeRef: Ref.ObjectRef<String>,
    private val phoneNumber: String,
) {
    suspend fun collect(collector: FlowCollector<ApiResult<Any?>>) {
        collector.emit(fetchResult())
    }

    private suspend fun fetchResult(): ApiResult<Any?> {
        return try {
            // A new Json instance is configured for each request from JsonSettings.
            val jsonSerializer = Json(builderAction = JsonSettings)
            // The token comes from getLoginToken on every fetch, not at construction; the last
            // argument is a fixed string.
            val httpResponse = repository.preferences.requestSmsCertification(
                repository.getLoginToken(), certCodeRef.element, phoneNumber, "exampleshop",
            )
            try {
                parseResponse(json = jsonSerializer, response = httpResponse)
            } catch (exception: Exception) {
                val errorResult = ErrorMapper.message(0, null)
                exception.printStackTrace()
                ApiResult.Error(exception = exception, message = errorResult)
            }
        } catch (exception: Exception) {
            val errorResult = ErrorMapper.message(0, null)
            exception.printStackTrace()
            ApiResult.Error(exception = exception, message = errorResult)
        }
    }

    private suspend fun parseResponse(json: Json, response: Response<String>): ApiResult<Any?> {
        return if (response.code() != 200) {
            // Reading errorBody sits outside the try below, so an I/O failure here reaches the
            // inner catch in fetchResult.
            val bodyText = response.errorBody()?.string().orEmpty()
            try {
                val rootData = json.decodeFromString<RootData>(bodyText)
                val meta = rootData.meta
                val errorCode = meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, meta?.message)
                when {
                    // The type in the result is 1 for auth errors, 3 when detail is attached, 2
                    // for maintenance below, and unset in the plain case.
                    ErrorMapper.isAuthError(errorCode) -> {
                        ApiResult.Error(meta = meta, type = 1)
                    }
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        val errorDetail = json.decodeFromString<ErrorDetail>(bodyText)
                        ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = errorDetail, type = 3)
                    }
                    else -> {
                        ApiResult.Error(meta = meta, code = errorCode.toString(), message = errorMessage)
                    }
                }
            } catch (exception: Exception) {
                // Malformed or empty error bodies map to code -2, the same code used for decode
                // failures in the 200 branch.
                val networkErrorMessage = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = exception, code = "-2", message = networkErrorMessage)
            }
        } else {
            try {
                var normalizedBody = response.body() ?: "null"
                // Empty arrays and objects are decoded as null.
                if (normalizedBody.contains("[]")) {
                    Logger.debug("[] replace")
                    normalizedBody = normalizedBody.replaceOutsideStrings("[]", "null")
                }
                if (normalizedBody.contains("{}")) {
                    Logger.debug("{} replace")
                    normalizedBody = normalizedBody.replaceOutsideStrings("{}", "null")
                }
                // RootData is decoded first only to read meta; the body is then decoded again
                // below as the concrete type.
                val rootData = json.decodeFromString<RootData>(normalizedBody)
                if ((rootData.meta?.code ?: 0) == 503) {
                    Logger.error("서버 점검")
                    val maintenanceResponse = json.decodeFromString<MaintenanceResponse>(normalizedBody)
                    ApiResult.Error(meta = rootData.meta, data = maintenanceResponse.info, type = 2)
                } else {
                    // Example: a 200 reply whose meta.code is 0 or absent is decoded as
                    // CertificationData and wrapped in Success.
                    val successData = json.decodeFromString<CertificationData>(normalizedBody)
                    ApiResult.Success(data = successData)
                }
            } catch (exception: Exception) {
                Logger.log(exception, "safeApiCallFlowSerialize JSON Error : ${exception.message}", exception)
                val deserializerErrorMessage = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = exception, code = "-2", message = deserializerErrorMessage)
            }
        }
    }

    /**
     * Uses the same settings as the alarm flow: the lenient, key-ignoring parse lets one body be
     * decoded as several types.
     */
    object JsonSettings : (JsonBuilder) -> Unit {
        override fun invoke(b: JsonBuilder) {
            b.ignoreUnknownKeys = true
            b.isLenient = true
            b.coerceInputValues = true
            b.encodeDefaults = true
            b.explicitNulls = true
        }
    }
}
