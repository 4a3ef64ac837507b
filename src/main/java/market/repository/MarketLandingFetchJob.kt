/*
 * Requests landing event data as a raw string and emits it to a flow collector as one ApiResult.
 * fetch builds a lenient Json on each call and passes the Response to parse. parse maps non-200
 * statuses from the error body. A 200 body is decoded first as RootData to check its meta code,
 * then as the target or maintenance type. Failures outside parse's own catches become a generic
 * error.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.decodeFromString
import app.model.ApiResult
import app.model.RootData
import app.model.response.LandingEventData
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.FileUpload
import retrofit2.Response
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse

class MarketLandingFetchJob(
    private val repository: ShopApiClient,
    private val request: FileUpload,
    private val queryParams: HashMap<String, String>?
) {
    suspend fun fetch(collector: FlowCollector<ApiResult<LandingEventData>>) {
        // Exactly one value is emitted per call, and exceptions from the request itself, or from
        // reading the error body before parse's try, end up in the catch below.
        collector.emit(try {
            val json = Json(builderAction = MarketJsonConfigurer)
            parse(json, repository.serializer.getLanding(repository.token, request.value, queryParams?.toMap().orEmpty()))
        } catch (exception: Exception) {
            exception.printStackTrace()
            ApiResult.Error(exception, message = ErrorMapper.message(0, null))
        })
    }

    private object MarketJsonConfigurer : (kotlinx.serialization.json.JsonBuilder) -> Unit {
        override fun invoke(builder: kotlinx.serialization.json.JsonBuilder) {
            builder.apply {
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                coerceInputValues = true
                allowSpecialFloatingPointValues = true
            }
        }
    }

    private suspend fun parse(json: Json, response: Response<String>): ApiResult<LandingEventData> {
        // Any status other than exactly 200, including 201 or 204, takes this error path.
        if (response.code() != 200) {
            val errorBody = response.errorBody()?.string().orEmpty()
            return try {
                val errorRootData = json.decodeFromString<RootData>(errorBody)
                val code = errorRootData.meta?.code ?: 0
                val message = ErrorMapper.message(code, errorRootData.meta?.message)
                when {
                    // Auth errors are checked before the detail case, so a code matching both
                    // yields type 1 without decoding ErrorDetail.
                    ErrorMapper.isAuthError(code) -> ApiResult.Error(type = 1, meta = errorRootData.meta)
                    ErrorMapper.hasErrorDetail(code) -> {
                        val detail = json.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(type = 3, code = code.toString(), message = message, data = detail)
                    }
                    else -> ApiResult.Error(meta = errorRootData.meta, code = code.toString(), message = message)
                }
            } catch (exception: Exception) {
                // This is reached when the error body is empty or is not valid RootData or
                // ErrorDetail JSON.
                ApiResult.Error(exception = exception, code = (-2).toString(), message = ErrorMapper.message(-2, null))
            }
        }

        return try {
            // A missing body is replaced with the literal null, which still goes through the
            // decoding below and its catch.
            var bodyJson = response.body() ?: "null"
            // Empty arrays and objects are decoded as null
            if (bodyJson.contains("[]")) {
                Logger.debug("[] replace")
                bodyJson = bodyJson.replaceOutsideStrings("[]", "null")
            }
            if (bodyJson.contains("{}")) {
                Logger.debug("{} replace")
                bodyJson = bodyJson.replaceOutsideStrings("{}", "null")
            }
            val parsedRoot = json.decodeFromString<RootData>(bodyJson)
            // A 200 response can still carry meta code 503, and then the body is decoded again as
            // MaintenanceResponse and returned as a type 2 error.
            if ((parsedRoot.meta?.code ?: 0) == 503) {
                Logger.warn("서버 점검")
                val maintenance = json.decodeFromString<MaintenanceResponse>(bodyJson)
                ApiResult.Error(type = 2, meta = parsedRoot.meta, data = maintenance.info)
            } else {
                ApiResult.Success<LandingEventData>(json.decodeFromString(bodyJson))
            }
        } catch (exception: Exception) {
            Logger.error(exception, "safeApiCallFlowSerialize JSON Error : ${exception.message}", exception)
            ApiResult.Error(exception = exception, code = (-2).toString(), message = ErrorMapper.message(-2, null))
        }
    }
}
