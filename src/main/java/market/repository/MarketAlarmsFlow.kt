/*
 * Fetches the alarm list once and turns the HTTP reply into a single ApiResult, which it emits to
 * a flow collector. collect calls fetchResult. fetchResult builds a Json instance from
 * AlarmsJsonSettings, calls getAlarms on the client's errorMapper with its token and params, and
 * passes the raw String response to parseResponse. parseResponse branches on the status code,
 * reads meta from a RootData decode, and picks either a success or one of several error shapes.
 * Any exception along the way becomes an ApiResult.Error rather than propagating.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.MyAlarmListData
import retrofit2.Response

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Holds no mutable state: the request parameters are fixed at construction, and each collect call
 * issues a fresh request.
 */
class MarketAlarmsFlow(
    private val repository: ShopApiClient,
    private val params: HashMap<String, String>?,
) {
    /**
     * Emits exactly one value, either success or error, so a collector sees one element per call.
     */
    suspend fun collect(collector: FlowCollector<ApiResult<Any?>>) {
        collector.emit(fetchResult())
    }

    private suspend fun fetchResult(): ApiResult<Any?> {
        return try {
            val jsonSerializer = Json(builderAction = AlarmsJsonSettings)
            // A null params map is sent as an empty map, and a non-null one is copied into a
            // read-only Map before the call.
            val httpResponse = repository.errorMapper.getAlarms(repository.token, params?.toMap().orEmpty(), )
            // This inner catch covers what parseResponse does not guard itself, such as reading
            // the error body before its own try block.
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
        // Only status 200 takes the success path; any other code, including other 2xx codes, is
        // treated as an error reply.
        return if (response.code() != 200) {
            val bodyText = response.errorBody()?.string().orEmpty()
            try {
                val rootData = json.decodeFromString<RootData>(bodyText)
                val meta = rootData.meta
                val errorCode = meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, meta?.message)
                // Order matters: a code that is both an auth error and has detail yields type 1,
                // because isAuthError is checked first.
                when {
                    ErrorMapper.isAuthError(errorCode) -> {
                        ApiResult.Error(meta = meta, type = 1)
                    }
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        // The same body is decoded a second time, now as ErrorDetail;
                        // ignoreUnknownKeys lets both decodes read it.
                        val errorDetail = json.decodeFromString<ErrorDetail>(bodyText)
                        ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = errorDetail, type = 3)
                    }
                    else -> {
                        ApiResult.Error(meta = meta, code = errorCode.toString(), message = errorMessage)
                    }
                }
            } catch (exception: Exception) {
                val networkErrorMessage = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = exception, code = "-2", message = networkErrorMessage)
            }
        } else {
            try {
                // A missing body becomes the text null, which then goes through the same decode
                // and, if RootData cannot be read from it, ends in the -2 result below.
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
                val rootData = json.decodeFromString<RootData>(normalizedBody)
                // A 503 in meta is checked inside a 200 reply, so maintenance is reported through
                // the body rather than the status; a missing meta or code counts as 0.
                if ((rootData.meta?.code ?: 0) == 503) {
                    Logger.error("서버 점검")
                    val maintenanceResponse = json.decodeFromString<MaintenanceResponse>(normalizedBody)
                    ApiResult.Error(meta = rootData.meta, data = maintenanceResponse.info, type = 2)
                } else {
                    val successData = json.decodeFromString<MyAlarmListData>(normalizedBody)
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
     * Supplies the builder for the Json instance. Unknown keys are skipped, quoting rules are
     * relaxed, and nulls or invalid values for fields with defaults fall back to those defaults.
     * encodeDefaults and explicitNulls only affect encoding, which this class never does.
     */
    object AlarmsJsonSettings : (JsonBuilder) -> Unit {
        override fun invoke(b: JsonBuilder) {
            b.ignoreUnknownKeys = true
            b.isLenient = true
            b.coerceInputValues = true
            b.encodeDefaults = true
            b.explicitNulls = true
        }
    }
}
