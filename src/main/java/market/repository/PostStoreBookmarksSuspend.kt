/*
 * Adds a store bookmark through the seller-bookmark endpoint, turns the HTTP response into one
 * ApiResult and emits it once to the collector. Non-200 responses are read from the error body and
 * sorted by their meta code into auth, detailed or plain errors. A 200 response is normalised,
 * decoded as RootData and checked for the maintenance code. A decoding failure in either branch
 * becomes code -2; anything thrown before that, such as by the call itself, becomes an error with
 * only the code-0 message.
 */
package market.repository

import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/** Flow body of [ShopApiClient.postStoreBookmarks]. */
internal suspend fun FlowCollector<ApiResult<RootData>>.postStoreBookmarks(
    repository: ShopApiClient,
    storeId: String,
) {
    // Every branch produces a value here, so the single emit at the end runs once and caught
    // exceptions become ApiResult.Error instead of propagating.
    val emission: ApiResult<RootData> = try {
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
        val response =
            repository.serializer.addSellerBookmark(repository.token, storeId)
        if (response.code() != 200) {
            // A missing error body becomes an empty string, which cannot decode as RootData and so
            // ends in the -2 catch below.
            val raw = response.errorBody()?.string() ?: ""
            try {
                val res = json.decodeFromString<RootData>(raw)
                // A missing meta or code counts as 0. The auth check runs first, so it wins over
                // the detail check for a code that satisfies both.
                val c = res.meta?.code ?: 0
                val msg = ErrorMapper.message(c, res.meta?.message)
                when {
                    ErrorMapper.isAuthError(c) -> ApiResult.Error(
                        meta = res.meta,
                        type = 1
                    )

                    // The same raw body is decoded a second time as ErrorDetail; if that fails,
                    // the whole response becomes a -2 error.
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
                var contents: String = response.body() ?: "null"
                // A plain substring test, so it also fires when the token sits inside a string
                // value; the rewrite itself is left to replaceOutsideStrings.
                if (contents.contains("[]")) {
                    Logger.debug("[] replace")
                    contents = contents.replaceOutsideStrings("[]", "null")
                }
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
        // Unlike the inner catches, this one sets no code, only the message for code 0.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }
    emit(emission)
}
