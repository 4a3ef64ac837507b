/*
 * Loads the sellers main list with its total count, sending the client's token and optional query
 * parameters, and emits a single ApiResult. It follows the same path as the bookmarks fetch.
 * Non-200 bodies go through ErrorMapper to typed errors. 200 bodies are normalised, screened for
 * meta code 503 and decoded as SellerListDataWithTotalCount. Parse failures give -2, and other
 * exceptions give code 0.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.SellerListDataWithTotalCount
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Holds the client, whose serializer and token are read on each fetch, and the query map, which
 * may be null.
 */
internal class SellersMainTotalCountCoroutine(
    private val repository: ShopApiClient,
    private val queryParams: HashMap<String, String>?,
) {
    /**
     * encodeDefaults only matters when encoding, which this class never does. The decoding relies
     * on ignoreUnknownKeys, isLenient and coerceInputValues.
     */
    object SellersJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }

    suspend operator fun FlowCollector<ApiResult<SellerListDataWithTotalCount>>.invoke() {
        emit(fetchSellersMain())
    }

    private suspend fun fetchSellersMain(): ApiResult<SellerListDataWithTotalCount> {
        try {
            val json = Json(builderAction = SellersJsonConfig)
            val response = repository.serializer.getSellersMain(
                authHeader = repository.token,
                optionsMap = queryParams?.toMap().orEmpty(),
            )

            // 비정상 응답 처리
            if (response.code() != HttpURLConnection.HTTP_OK) {
                // An absent error body becomes an empty string that fails to decode, which gives a
                // -2 error.
                val errorBody = response.errorBody()?.string().orEmpty()
                return try {
                    val rootData = json.decodeFromString<RootData>(errorBody)
                    val meta = rootData.meta
                    // For example, a body whose meta is missing yields code 0, and that 0 is
                    // passed to the auth check, the detail check and the message lookup.
                    val errorCodePrefix = meta?.code ?: 0
                    val errorMsg = ErrorMapper.message(errorCodePrefix, meta?.message)

                    when {
                        ErrorMapper.isAuthError(errorCodePrefix) -> {
                            ApiResult.Error(
                                meta = meta,
                                type = 1,
                            )
                        }

                        ErrorMapper.hasErrorDetail(errorCodePrefix) -> {
                            // This is a second decode of the same error body, now as the detail
                            // type. The error carries it as data with type 3.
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
                // Substituting the text null keeps a missing body inside this try, so any decoding
                // failure is reported as a -2 error.
                var rawJson = response.body() ?: "null"

                // The contains test also sees brackets inside string values. It only avoids
                // calling replaceOutsideStrings when there is nothing to replace.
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
                        data = json.decodeFromString<SellerListDataWithTotalCount>(rawJson),
                    )
                }
            } catch (e: Exception) {
                // Decoding errors from any step of the 200 path end here, including the
                // maintenance and payload decodes.
                Logger.logException(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = ErrorMapper.message(-2, null),
                )
            }
        } catch (e: Exception) {
            // Transport and call failures land here with only an exception and the code-0 message.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            return ApiResult.Error(
                exception = e,
                message = message,
            )
        }
    }
}
