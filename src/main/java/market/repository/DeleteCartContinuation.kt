/*
 * Sends the delete-cart request through repository.accountApi and turns the HTTP response into
 * exactly one ApiResult, which is emitted to the collector. DeleteCartContinuation wraps the
 * extension function as a suspend function value that takes the collector. A non-200 response is
 * decoded from its error body and sorted by ErrorMapper into an Error type. A 200 body is
 * normalized, checked for a meta code of 503, and otherwise decoded as CartResponse. Parse
 * failures become code -2, and anything thrown before that falls to the outer catch.
 */
package market.repository

import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.response.CartResponse
import app.model.ApiResult
import app.model.RootData
import app.error.ErrorMapper

/** Calls the delete-cart API and emits the parsed result. */
internal suspend fun FlowCollector<ApiResult<Any?>>.deleteCart(repository: CartRemoteDataSource, cartItems: HashMap<String, String>?) {
    // The whole body is a try expression, so every branch yields one ApiResult value and the
    // single emit at the end runs once on every path.
    val apiResult = try {
        val json: Json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = true
        }

        // A null cartItems sends no query; otherwise the entries are copied into a new Map.
        val result = repository.accountApi.deleteCart(repository.getUserId(), if (cartItems != null) cartItems.toMap() else emptyMap())

        if (result.code() != 200) {
            // A missing error body becomes an empty string, which fails to decode and so lands in
            // the -2 catch below.
            val errorBody = result.errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorBody)
                // A meta block or code that is absent maps to 0, the same code the outer catch
                // uses for its message.
                val errorCode = rootData.meta?.code ?: 0
                val errorMessage = ErrorMapper.message(errorCode, rootData.meta?.message)
                when {
                    // Order matters: an auth error gives type 1 even if ErrorMapper would also
                    // report a detail for that code.
                    ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(meta = rootData.meta, type = 1)
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        val detail = json.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = detail, type = 3)
                    }
                    else -> ApiResult.Error(meta = rootData.meta, code = errorCode.toString(), message = errorMessage)
                }
            } catch (e: Exception) {
                // Reached when the error body is not valid RootData, or when ErrorDetail decoding
                // fails inside the branch above.
                val errorCode = -2
                ApiResult.Error(exception = e, code = errorCode.toString(), message = ErrorMapper.message(errorCode, null))
            }
        } else {
            try {
                // A null body becomes the JSON literal null, and decoding that into RootData
                // throws, giving code -2.
                var bodyRaw = result.body() ?: "null"
                var bodyStr = bodyRaw
                // Empty arrays and objects are read as null
                if (bodyRaw.contains("[]")) {
                    Logger.debug("[] replace")
                    bodyStr = bodyRaw.replaceOutsideStrings("[]", "null")
                }
                // This runs after the array pass, so it checks the already rewritten text, for
                // example {"meta":{"code":200},"items":[]} keeps its meta and has items set to
                // null.
                if (bodyStr.contains("{}")) {
                    Logger.debug("{} replace")
                    bodyStr = bodyStr.replaceOutsideStrings("{}", "null")
                }
                val rootData2 = json.decodeFromString<RootData>(bodyStr)
                // A 503 inside a 200 response is still an Error, type 2, carrying the maintenance
                // info rather than cart data.
                if (rootData2.meta?.code == 503) {
                    Logger.warning("서버 점검")
                    val safeMaint = json.decodeFromString<MaintenanceResponse>(bodyStr)
                    ApiResult.Error(meta = rootData2.meta, data = safeMaint.info, type = 2)
                } else {
                    val cartResponse = json.decodeFromString<CartResponse>(bodyStr)
                    ApiResult.Success(data = cartResponse)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                val errorCode = -2
                ApiResult.Error(exception = e, code = errorCode.toString(), message = ErrorMapper.message(errorCode, null))
            }
        }
    } catch (e: Exception) {
        // Exceptions here come from the API call or getUserId, not parsing, so no code is set and
        // the message is for 0.
        val errorMessage = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
    }
    emit(apiResult)
}

/** The DELETE cart request as CartRemoteDataSource hands it to ApiCall. */
class DeleteCartContinuation(
    private val repository: CartRemoteDataSource,
    private val cartItems: HashMap<String, String>?
) : suspend (FlowCollector<ApiResult<Any?>>) -> Unit {
    /**
     * The invoke method delegates to deleteCart unchanged, so a collector passed in receives the
     * single emitted result.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any?>>) = collector.deleteCart(repository, cartItems)
}
