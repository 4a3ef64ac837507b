/*
 * Sends a new item count for one cart product under the data source's user id, turns the HTTP
 * response into one ApiResult and emits it to the collector. Error bodies are sorted by meta code
 * into auth (type 1), detailed (type 3) or plain errors. Successful bodies are normalised, decoded
 * as RootData and checked for the 503 maintenance code (type 2). PutCartCountSuspend holds the
 * data source, item and count and runs this same body when invoked with a collector.
 */
package market.repository

import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.maintenance.MaintenanceResponse
import app.model.RootData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/** Flow body of [CartRemoteDataSource.putCartCount]. */
internal suspend fun FlowCollector<ApiResult<RootData>>.putCartCount(
    repository: CartRemoteDataSource,
    request: CartItem,
    count: Int,
) {
    val emission: ApiResult<RootData> = try {
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
        // A null cart_product_id is sent as an empty string rather than stopping the call; count
        // is passed on as given, with no range check here.
        val response = repository.accountApi.updateCartCount(repository.getUserId(), request.cart_product_id ?: "", count)
        if (response.code() != 200) {
            // With no error body the text is empty, which fails to decode and gives code -2.
            val raw = response.errorBody()?.string() ?: ""
            try {
                val res = json.decodeFromString<RootData>(raw)
                // For example, meta code 0 or a missing meta goes through the same auth and detail
                // checks as any other code.
                val c = res.meta?.code ?: 0
                val msg = ErrorMapper.message(c, res.meta?.message)
                when {
                    ErrorMapper.isAuthError(c) -> ApiResult.Error(
                        meta = res.meta,
                        type = 1
                    )

                    // Needs raw to decode both as RootData and as ErrorDetail; either failure
                    // drops to the -2 catch.
                    ErrorMapper.hasErrorDetail(c) -> ApiResult.Error(
                        code = c.toString(),
                        message = msg,
                        data = json.decodeFromString<ErrorDetail>(raw),
                        type = 3
                    )

                    else -> ApiResult.Error(meta = res.meta, code = c.toString(), message = msg)
                }
            } catch (e: Exception) {
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        } else {
            try {
                // A null body becomes the text "null", which is decoded like any other body and,
                // if RootData rejects it, ends in the -2 catch.
                var contents: String = response.body() ?: "null"
                if (contents.contains("[]")) {
                    Logger.debug("[] replace")
                    contents = contents.replaceOutsideStrings("[]", "null")
                }
                // Runs on the result of the [] pass, so both rewrites are applied in that order
                // before any decoding.
                if (contents.contains("{}")) {
                    Logger.debug("{} replace")
                    contents = contents.replaceOutsideStrings("{}", "null")
                }
                val rootData = json.decodeFromString<RootData>(contents)
                // 503 in the meta code means the server is under maintenance
                if ((rootData.meta?.code ?: 0) == 503) {
                    Logger.warn("서버 점검")
                    val maintenance = json.decodeFromString<MaintenanceResponse>(contents)
                    ApiResult.Error(
                        meta = rootData.meta,
                        data = maintenance.info,
                        type = 2
                    )
                } else {
                    // Decodes the same normalised text again, after the 503 check has passed.
                    ApiResult.Success(json.decodeFromString<RootData>(contents))
                }
            } catch (ne: Exception) {
                Logger.error(ne, "safeApiCallFlowSerialize JSON Error : ${ne.message}", ne)
                ApiResult.Error(
                    exception = ne,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        }
    } catch (e: Exception) {
        // Reached by exceptions outside the inner catches, such as from updateCartCount or
        // getUserId; the result has no code, only the code-0 message.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }
    emit(emission)
}

/** The PUT cart/{id}/count/{n} request as CartRemoteDataSource hands it to ApiCall. */
class PutCartCountSuspend(
    private val repository: CartRemoteDataSource,
    private val request: CartItem,
    private val count: Int,
) : suspend (FlowCollector<ApiResult<RootData>>) -> Unit {
    /**
     * Each invocation repeats the whole request with the stored item and count, so invoking twice
     * sends two requests and emits two results.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<RootData>>) = collector.putCartCount(repository, request, count)
}
