/*
 * Fetches the user's delivery addresses and emits the outcome as one ApiResult into a flow
 * collector. The class is itself a suspend function that takes a FlowCollector, so an instance can
 * be passed wherever such a block is expected. Each call runs one request through fetch. fetch
 * sorts the reply into success, maintenance, auth, detailed-error or generic-error results, and
 * turns thrown exceptions into error values so they do not escape. DeliveryJsonSettings configures
 * the Json used for every decode.
 */
package market.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.RootData
import app.model.response.DeliveryAddressesData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonBuilder

/**
 * login is copied with toMap on each request, so later edits to the HashMap only reach later
 * calls.
 */
class DeliveryAddressCollector(private val repository: CartRemoteDataSource,
    private val login: HashMap<String,String>) : suspend (FlowCollector<ApiResult<DeliveryAddressesData>>) -> Unit {

    /**
     * Emits exactly one value and returns, and failures come back as ApiResult.Error values.
     */
    override suspend fun invoke(flowCollector: FlowCollector<ApiResult<DeliveryAddressesData>>) {
        flowCollector.emit(fetch())
    }

    private suspend fun fetch(): ApiResult<DeliveryAddressesData> {
        return try {
            // A new Json is built on every call from the shared settings object.
            val twoJson = Json(builderAction = DeliveryJsonSettings)
            val httpClient = repository.accountApi


            val orderResponse = httpClient.getAddresses(
                repository.getUserId(), login.toMap()
            )
            // Only status 200 is parsed for data, so any other status, including other 2xx codes,
            // goes to the error-body branch.
            if (orderResponse.code() == 200) {
                try {
                    // Empty arrays and objects are decoded as null
                    var body = orderResponse.body() ?: "null"
                    // The contains check skips the rewrite only when the token appears nowhere, so
                    // a match inside a string value still triggers the call.
                    if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body = body.replaceOutsideStrings("[]", "null")
                    }
                    if (body.contains("{}")) {
                        Logger.debug("{} replace")
                        body = body.replaceOutsideStrings("{}", "null")
                    }
                    // Decoded as RootData only to read meta, and the same text is decoded again
                    // below into the target type. A missing meta or code counts as 0, which takes
                    // the success path.
                    val obj = twoJson.decodeFromString<RootData>(body)
                    // 503 in the meta means the server is under maintenance
                    if ((obj.meta?.code ?: 0) == 503) {
                        Logger.warn("서버 점검")
                        val maintenance = twoJson.decodeFromString<MaintenanceResponse>(body)

                        ApiResult.Error(meta = obj.meta, data = maintenance.info, type = 2)
                    } else {
                        ApiResult.Success(
                            data = twoJson.decodeFromString<DeliveryAddressesData>(body),
                        )
                    }
                } catch (e: Exception) {
                    // A decode failure on a 200 reply is reported with code -2 and the mapped
                    // message for -2.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception=e,
                        message=ErrorMapper.message(-2, null),
                        code=(-2).toString())
                }
            } else {
                // A missing error body becomes an empty string, which fails to decode and lands in
                // the -2 catch below.
                val body = orderResponse.errorBody()?.string() ?: ""
                try {
                    val obj = twoJson.decodeFromString<RootData>(body)
                    val code = obj.meta?.code ?: 0
                    val msg = ErrorMapper.message(code, obj.meta?.message)
                    // Branches are tested in order, so a code that is both an auth error and has
                    // detail is reported as type 1.
                    when {
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(
                            meta = obj.meta,
                            type = 1)

                        ErrorMapper.hasErrorDetail(code) -> {
                            val e = twoJson.decodeFromString<ErrorDetail>(body)
                            ApiResult.Error(code = code.toString(), message = msg, data = e, type = 3)

                        }
                        else -> ApiResult.Error(
                            meta = obj.meta, code = code.toString(), message = msg)
                    }
                } catch (e: Exception) {

                    ApiResult.Error(exception=e,
                        message=ErrorMapper.message(-2, null),
                        code=(-2).toString())
                }

            }

        } catch (e: Exception) {
            // Reached when something outside the inner catches throws, such as the request itself.
            // This result has no code, and its message is mapped from 0.
            val msg = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception=e,
                message=msg)
        }


    }

    /**
     * coerceInputValues lets a null, such as one made by the empty-array rewrite, fall back to a
     * non-nullable property's default. ignoreUnknownKeys lets one body decode into RootData as
     * well as the richer types.
     */
    object DeliveryJsonSettings : (JsonBuilder) -> Unit {
        override fun invoke(jsonBuilder: JsonBuilder) {
            jsonBuilder.ignoreUnknownKeys = true
            jsonBuilder.isLenient = true
            jsonBuilder.coerceInputValues = true
            jsonBuilder.encodeDefaults = true
            jsonBuilder.explicitNulls = true
        }
    }
}
