/*
 * Posts a bookmarks body through the client's service and turns every outcome into one ApiResult
 * for the flow collector. Non-200 responses are parsed as RootData and mapped through ErrorMapper
 * into typed errors. 200 responses are normalised, checked for a maintenance code and decoded into
 * SellersMultipleBookmarksData. Parse failures become code -2 errors, and other exceptions become
 * an error built from code 0.
 */
package market.repository

import com.google.gson.JsonObject
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.SellersMultipleBookmarksData
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Flow body of ShopApiClient.postSellersMultipleBookmarks.
 */
internal class PostBookmarksCoroutine(
    private val repository: ShopApiClient,
    private val body: JsonObject,
) {
    /**
     * These are the shared decoder settings. ignoreUnknownKeys lets one text be read as RootData,
     * MaintenanceResponse or the payload, with each type taking only its own fields.
     * coerceInputValues lets a null fall back to the default of a non-nullable property.
     */
    object BookmarksJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }

    /**
     * Emits one value per collection. emit sits outside the fetch's try blocks, so exceptions
     * thrown by emit itself are not converted into an ApiResult.
     */
    suspend operator fun FlowCollector<ApiResult<SellersMultipleBookmarksData>>.invoke() {
        emit(fetchBookmarks())
    }

    private suspend fun fetchBookmarks(): ApiResult<SellersMultipleBookmarksData> {
        try {
            val json = Json(builderAction = BookmarksJsonConfig)
            val response = repository.serializer.addSellersBookmark(
                authorization = repository.token,
                jsonObject = body,
            )

            // 비정상 응답 처리
            if (response.code() != HttpURLConnection.HTTP_OK) {
                // A missing error body becomes an empty string, which the decoder rejects, so that
                // response ends as a -2 error.
                val errorBody = response.errorBody()?.string().orEmpty()
                return try {
                    val rootData = json.decodeFromString<RootData>(errorBody)
                    val meta = rootData.meta
                    // Without meta the code is 0, and that 0 is what the auth check, the detail
                    // check and the message lookup receive.
                    val errorCodePrefix = meta?.code ?: 0
                    val errorMsg = ErrorMapper.message(errorCodePrefix, meta?.message)

                    // The order of these branches matters: a code that ErrorMapper treats as an
                    // auth error gives type 1 before the detail check is ever tried.
                    when {
                        ErrorMapper.isAuthError(errorCodePrefix) -> {
                            ApiResult.Error(
                                meta = meta,
                                type = 1,
                            )
                        }

                        ErrorMapper.hasErrorDetail(errorCodePrefix) -> {
                            // The error body is decoded a second time, now as the detail type; if
                            // this decode fails, the result is also a -2 error.
                            val detail58 = json.decodeFromString<MaintenanceErrorDetail>(errorBody)
                            ApiResult.Error(
                                code = errorCodePrefix.toString(),
                                message = errorMsg,
                                data = detail58,
                                type = 3,
                            )
                        }

                        else -> {
                            ApiResult.Error(
                                meta = meta,
                                code = errorCodePrefix.toString(),
                                message = errorMsg,
                            )
                        }
                    }
                } catch (e: Exception) {
                    ApiResult.Error(
                        exception = e,
                        code = "-2",
                        message = ErrorMapper.message(-2, null),
                    )
                }
            }

            // 정상 응답 처리
            return try {
                // A null body becomes the text null, so decoding still runs inside this try and
                // any failure is reported as -2.
                var rawJson = response.body() ?: "null"

                // contains also scans string values, so it only decides whether the call runs;
                // replaceOutsideStrings decides which occurrences change.
                if (rawJson.contains("[]")) {
                    Logger.debug("[] replace")
                    rawJson = rawJson.replaceOutsideStrings("[]", "null")
                }
                if (rawJson.contains("{}")) {
                    Logger.debug("{} replace")
                    rawJson = rawJson.replaceOutsideStrings("{}", "null")
                }

                val rootData = json.decodeFromString<RootData>(rawJson)

                // 점검 처리 (503)
                if ((rootData.meta?.code ?: 0) == 503) {
                    Logger.error("서버 점검")
                    val inspect = json.decodeFromString<MaintenanceResponse>(rawJson)
                    ApiResult.Error(
                        meta = rootData.meta,
                        data = inspect.info,
                        type = 2,
                    )
                } else {
                    // 정상 데이터
                    ApiResult.Success(
                        data = json.decodeFromString<SellersMultipleBookmarksData>(rawJson),
                    )
                }
            } catch (e: Exception) {
                Logger.logException(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = ErrorMapper.message(-2, null),
                )
            }
        } catch (e: Exception) {
            // Catches exceptions raised outside the inner try blocks, such as by the service call.
            // No code is set on this error.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            return ApiResult.Error(
                exception = e,
                message = message,
            )
        }
    }
}
