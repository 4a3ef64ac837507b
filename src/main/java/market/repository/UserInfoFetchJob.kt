/*
 * Implements a suspend function over a flow collector that requests the current user's additional
 * info as a raw string and emits one ApiResult for it, using the same status and body rules as
 * MarketLandingFetchJob. invoke makes a lenient Json on every call and hands the Response to
 * parse. There, non-200 replies are classified from the error body, and 200 replies are decoded as
 * RootData before the typed decode.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.decodeFromString
import app.model.ApiResult
import app.model.RootData
import app.model.response.UsersAddInfoData
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import logging.Logger
import retrofit2.Response
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse

class UserInfoFetchJob(
    private val repository: MiscRemoteDataSource
) : suspend (FlowCollector<ApiResult<UsersAddInfoData>>) -> Unit {
    /**
     * Because the class is a suspend function type, an instance can be passed wherever such a
     * function taking the collector is expected, and each call performs a new request and emits
     * exactly one result.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<UsersAddInfoData>>) {
        collector.emit(try {
            val json = Json(builderAction = JsonConfigurer)
            // The user id is read from the data source at each call and is not stored in the job.
            parse(json, repository.brandApi.getUserAddInfo(repository.getUserId()))
        } catch (exception: Exception) {
            exception.printStackTrace()
            ApiResult.Error(exception, message = ErrorMapper.message(0, null))
        })
    }

    private object JsonConfigurer : (kotlinx.serialization.json.JsonBuilder) -> Unit {
        override fun invoke(builder: kotlinx.serialization.json.JsonBuilder) {
            builder.apply {
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                // Nulls on non-nullable properties with defaults, including those left by the
                // replacement below, fall back to the defaults instead of failing the decode.
                coerceInputValues = true
                allowSpecialFloatingPointValues = true
            }
        }
    }

    private suspend fun parse(json: Json, response: Response<String>): ApiResult<UsersAddInfoData> {
        if (response.code() != 200) {
            // Reading the error body sits outside the try, so an exception here reaches the catch
            // in invoke rather than the -2 path.
            val errorBody = response.errorBody()?.string().orEmpty()
            return try {
                val errorRootData = json.decodeFromString<RootData>(errorBody)
                val code = errorRootData.meta?.code ?: 0
                val message = ErrorMapper.message(code, errorRootData.meta?.message)
                when {
                    ErrorMapper.isAuthError(code) -> ApiResult.Error(type = 1, meta = errorRootData.meta)
                    ErrorMapper.hasErrorDetail(code) -> {
                        val detail = json.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(type = 3, code = code.toString(), message = message, data = detail)
                    }
                    else -> ApiResult.Error(meta = errorRootData.meta, code = code.toString(), message = message)
                }
            } catch (exception: Exception) {
                ApiResult.Error(exception = exception, code = (-2).toString(), message = ErrorMapper.message(-2, null))
            }
        }

        return try {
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
            if ((parsedRoot.meta?.code ?: 0) == 503) {
                Logger.warn("서버 점검")
                val maintenance = json.decodeFromString<MaintenanceResponse>(bodyJson)
                ApiResult.Error(type = 2, meta = parsedRoot.meta, data = maintenance.info)
            } else {
                ApiResult.Success<UsersAddInfoData>(json.decodeFromString(bodyJson))
            }
        } catch (exception: Exception) {
            Logger.error(exception, "safeApiCallFlowSerialize JSON Error : ${exception.message}", exception)
            ApiResult.Error(exception = exception, code = (-2).toString(), message = ErrorMapper.message(-2, null))
        }
    }
}
