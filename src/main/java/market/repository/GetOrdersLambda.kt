/*
 * Fetches the order list through the account API, turns the HTTP response into one ApiResult and
 * emits it. The object is used as a suspending function of a FlowCollector. That override stores
 * the collector in a lateinit field, then runs the no-argument invoke, which reads the field when
 * emitting. Failures while requesting or parsing become ApiResult.Error values instead of thrown
 * exceptions.
 */
package market.repository

import app.model.ErrorDetail
import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.DeliveryListData
import app.model.response.OrderStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonBuilder

/**
 * Requests all orders of the current user and emits the parsed result to [collector].
 */
class GetOrdersLambda(
    private val repository: CartRemoteDataSource,
    private val params: HashMap<String, String>?,
) : suspend (FlowCollector<ApiResult<DeliveryListData>>) -> Unit {
    /**
     * Calling the no-argument invoke before the collector-taking one throws, since this lateinit
     * field is still unset at that point.
     */
    private lateinit var collector: FlowCollector<ApiResult<DeliveryListData>>

    override suspend fun invoke(collector: FlowCollector<ApiResult<DeliveryListData>>) {
        this.collector = collector
        invoke()
    }

    /**
     * Passed as Json's builderAction; ignoreUnknownKeys is what lets the narrower RootData and
     * MaintenanceResponse models read the full response body.
     */
    object OrderJsonConfig : Function1<JsonBuilder, Unit> {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }

    suspend fun invoke(): Unit {
        val json = Json(builderAction = OrderJsonConfig)

        val apiCall: ApiResult<DeliveryListData> = try {
            val orderApi = repository.accountApi
            val memberId = repository.getUserId()
            val orderStatus = OrderStatus.ALL.code.toString()
            // Null params become an empty map at the call below.
            val queryParams = params?.toMap()

            val httpResponse = orderApi.getOrders(memberId, orderStatus, queryParams ?: emptyMap())

            if (httpResponse.code() != 200) {
                // A missing error body becomes an empty string, which fails to decode and falls to
                // the catch below with code -2.
                val errorBody = httpResponse.errorBody()?.string() ?: ""
                try {
                    val rootData = json.decodeFromString<RootData>(errorBody)
                    // Missing meta gives code 0, which ErrorMapper then receives with no server
                    // message.
                    val errorCode = rootData.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, rootData.meta?.message)
                    // Auth codes yield type 1 with meta only; codes with detail decode the body
                    // again as ErrorDetail and yield type 3; all other codes keep meta, the code
                    // as a string and the mapped message.
                    if (ErrorMapper.isAuthError(errorCode)) {
                        ApiResult.Error(meta = rootData.meta, type = 1)
                    } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                        val errorData = json.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = errorMessage,
                            data = errorData,
                            type = 3,
                        )
                    } else {
                        ApiResult.Error(
                            meta = rootData.meta,
                            code = errorCode.toString(),
                            message = errorMessage,
                        )
                    }
                } catch (e: Exception) {
                    val errorMessage = ErrorMapper.message(-2, null)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = errorMessage)
                }
            } else {
                // A null body becomes the text null and still goes through the steps below.
                var bodyString: String = httpResponse.body() ?: "null"
                // Empty arrays and objects in the body are read as null
                if (bodyString.contains("[]")) {
                    Logger.debug("[] replace")
                    bodyString = bodyString.replaceOutsideStrings("[]", "null")
                }
                // Arrays are rewritten before objects, so {"items":[{}]} ends as {"items":[null]},
                // not {"items":null}.
                if (bodyString.contains("{}")) {
                    Logger.debug("{} replace")
                    bodyString = bodyString.replaceOutsideStrings("{}", "null")
                }
                try {
                    val rootData = json.decodeFromString<RootData>(bodyString)
                    // Error code 503 means the server is under maintenance
                    if ((rootData.meta?.code ?: 0) == 503) {
                        Logger.warn("\uc11c\ubc84 \uc810\uac80")
                        // A 503 meta code inside an HTTP 200 response yields type 2 carrying the
                        // maintenance info rather than a success.
                        val maintenance = json.decodeFromString<MaintenanceResponse>(bodyString)
                        ApiResult.Error(meta = rootData.meta, data = maintenance.info, type = 2)
                    } else {
                        val data: DeliveryListData = json.decodeFromString(bodyString)
                        ApiResult.Success(data = data)
                    }
                } catch (e: Exception) {
                    // Any decode failure on the 200 path is logged here and mapped to code -2.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                    val errorMessage = ErrorMapper.message(-2, null)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = errorMessage)
                }
            }
        } catch (e: Exception) {
            // Catches failures outside the inner try blocks, such as getUserId or the request
            // itself; the message comes from code 0 and no code is set.
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = errorMessage)
        }

        // One result is emitted per call; emit sits outside the try, so exceptions thrown by the
        // collector reach the caller.
        collector.emit(apiCall)
    }
}
