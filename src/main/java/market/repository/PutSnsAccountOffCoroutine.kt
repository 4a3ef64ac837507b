/*
 * Turns off an SNS account for the logged-in user and emits one ApiResult<RootData> to a
 * FlowCollector. The operator invoke sends the request with the repository's login token and a
 * fixed service type, then hands the Response to parseResponse. parseResponse passes HTTP 200
 * bodies to parseBody and classifies all other statuses by the error body's meta code. Exceptions
 * at any stage become ApiResult.Error values, so the collector receives a result even when the
 * request or decoding fails.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import retrofit2.Response

class PutSnsAccountOffCoroutine(
    private val repository: UserRepositoryImpl,
    private val snsAccountId: String
) {
    /**
     * Declared as an operator so callers can call the instance like a function; the result is
     * built first and emitted once at the end, outside the try.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResult<RootData>>) {
        val json = Json(builderAction = PutSnsAccountOffJsonConfig.instance)

        val result: ApiResult<RootData> = try {
            val response: Response<String> =
                repository.localDataSource.turnOffSnsAccount(
                    authorization = repository.getLoginToken(),
                    snsAccountNo = snsAccountId,
                    serviceType = "zenvarel"
                )

            parseResponse(json, response)
        } catch (e: Exception) {
            // Code 0 is passed to ErrorMapper when the request itself throws, since no server meta
            // code exists yet.
            val message: String = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(e, message = message)
        }

        collector.emit(result)
    }

    private fun parseResponse(json: Json, response: Response<String>): ApiResult<RootData> {
        return if (response.code() == 200) {
            parseBody(json, response)
        } else {
            val errorBody = response.errorBody()?.string() ?: ""
            try {
                val rootData: RootData =
                    json.decodeFromString<RootData>(errorBody)
                val meta = rootData.meta

                // A body without meta yields code 0, which is then checked against ErrorMapper's
                // auth and detail tests like any other code.
                val code: Int = meta?.code ?: 0
                val message: String = ErrorMapper.message(code, rootData.meta?.message)

                // The branches are tried in order, so a code that both counts as an auth error and
                // has error detail only gets the type 1 result.
                when {
                    ErrorMapper.isAuthError(code) ->
                        ApiResult.Error(meta = rootData.meta, type = 1)

                    // The same error body is decoded a second time as ErrorDetail; if that decode
                    // fails, the catch below replaces the result with code -2.
                    ErrorMapper.hasErrorDetail(code) -> {
                        val errorDetail: ErrorDetail =
                            json.decodeFromString<ErrorDetail>(
                                errorBody
                            )
                        ApiResult.Error(
                            code = code.toString(),
                            message = message,
                            data = errorDetail,
                            type = 3
                        )
                    }

                    else ->
                        ApiResult.Error(
                            code = code.toString(),
                            message = message,
                            meta = meta
                        )
                }
            } catch (e: Exception) {
                val code = -2
                val message: String = ErrorMapper.message(code, null)

                ApiResult.Error(e, code = code.toString(), message = message)
            }
        }
    }

    private fun parseBody(json: Json, response: Response<String>): ApiResult<RootData> {
        return try {
            var jsonBody: String = response.body() ?: "null"

            // Empty arrays and objects are decoded as null.
            if (jsonBody.contains("[]")) {
                Logger.debug("[] replace")
                jsonBody = jsonBody.replaceOutsideStrings("[]", "null")
            }
            if (jsonBody.contains("{}")) {
                Logger.debug("{} replace")
                jsonBody = jsonBody.replaceOutsideStrings("{}", "null")
            }

            val rootData: RootData = json.decodeFromString<RootData>(jsonBody)
            // Meta code 503 means the server is under maintenance.
            val isMaintenance: Boolean = (rootData.meta?.code ?: 0) == 503

            if (isMaintenance) {
                Logger.warn("\uC11C\uBC84 \uC810\uAC80")
                val maintenanceResponse: MaintenanceResponse =
                    json.decodeFromString<MaintenanceResponse>(
                        jsonBody
                    )
                ApiResult.Error(
                    meta = rootData.meta,
                    data = maintenanceResponse.info,
                    type = 2
                )
            } else {
                // On success the body is decoded into RootData a second time, so the Success value
                // carries the same data as the rootData used for the maintenance check.
                val data: RootData =
                    json.decodeFromString<RootData>(jsonBody)
                ApiResult.Success(data)
            }
        } catch (e: Exception) {
            // Any decode failure in this path, including the maintenance decode, is reported with
            // code -2.
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
            val code = -2
            val message: String = ErrorMapper.message(code, null)

            ApiResult.Error(e, code = code.toString(), message = message)
        }
    }

    class PutSnsAccountOffJsonConfig private constructor() : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }

        companion object {
            val instance = PutSnsAccountOffJsonConfig()
        }
    }
}
