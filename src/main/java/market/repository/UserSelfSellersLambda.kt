/*
 * Requests the self-seller list and emits one ApiResult of SellerListData for each collection of
 * the returned cold flow. Non-200 responses are decoded from the error body as RootData and sorted
 * by ErrorMapper into auth, detailed or plain errors. 200 responses go through empty-array and
 * empty-object rewriting, then a check for a 503 maintenance code in meta, and finally decoding
 * into SellerListData. Parse failures map to code -2, and any other exception maps to an error
 * with no code.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.SellerListData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// 셀프 셀러 목록

internal suspend fun ShopApiClient.userSelfSellers(queryParams: HashMap<String, String>?): Flow<ApiResult<SellerListData>> = flow {

    // This Json is built anew on each collection; lenient parsing plus ignoreUnknownKeys lets one
    // body be read as several model types in turn.
    val dynamicJson = Json {
        encodeDefaults = true
        prettyPrint = true
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    val result = try {
        // token is read once, before the request, so the header carries its value at collection
        // time.
        val loginToken = token

        val response = serializer.getSelfSellersMain(
            authHeader = loginToken,
            optionsMap = queryParams?.toMap().orEmpty()
        )

        when {
            response.code() != 200 -> {
                // An absent error body becomes an empty string, which fails to decode and yields
                // the -2 error below.
                val fallbackJsonString = response.errorBody()?.string().orEmpty()

                try {
                    val errorResponse = dynamicJson.decodeFromString<RootData>(fallbackJsonString)
                    // With no meta, errorCode is 0, so the else branch returns code "0" unless
                    // ErrorMapper treats 0 as an auth or detail code.
                    val errorCode = errorResponse.meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, errorResponse.meta?.message)

                    when {
                        ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(
                            meta = errorResponse.meta,
                            type = 1
                        )
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            val errorData = dynamicJson.decodeFromString<ErrorDetail>(fallbackJsonString)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = message,
                                data = errorData,
                                type = 3
                            )
                        }
                        else -> ApiResult.Error(
                            meta = errorResponse.meta,
                            code = errorCode.toString(),
                            message = message
                        )
                    }
                } catch (jsonException: Exception) {
                    ApiResult.Error(
                        exception = jsonException,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
            else -> {
                val jsonString = response.body() ?: "null"

                // Both rewrites are skipped when the text holds neither token, and the body is
                // then decoded as received.
                val checkJsonString = if (jsonString.contains("[]")) {
                    Logger.debug("[] replace")
                    jsonString.replaceOutsideStrings("[]", "null")
                } else jsonString

                val checkReplaceString = if (checkJsonString.contains("{}")) {
                    Logger.debug("{} replace")
                    checkJsonString.replaceOutsideStrings("{}", "null")
                } else checkJsonString

                try {
                    val errorResponse = dynamicJson.decodeFromString<RootData>(checkReplaceString)
                    val errorCode = errorResponse.meta?.code ?: 0
                    // Only 503 is singled out here; any other meta code, error codes included,
                    // still goes on to decode as SellerListData and returns Success.
                    if (errorCode == 503) {
                        Logger.warn("서버 점검")
                        val maintenanceResponse = dynamicJson.decodeFromString<MaintenanceResponse>(checkReplaceString)
                        ApiResult.Error(
                            meta = errorResponse.meta,
                            data = maintenanceResponse.info,
                            type = 2
                        )
                    } else {
                        ApiResult.Success(dynamicJson.decodeFromString<SellerListData>(checkReplaceString))
                    }
                } catch (jsonException: Exception) {
                    // Only this parse failure on the 200 path is logged; the parse failure on the
                    // non-200 path above returns the same -2 error without logging.
                    Logger.error(jsonException, "safeApiCallFlowSerialize JSON Error : ${jsonException.message}", jsonException)
                    ApiResult.Error(
                        exception = jsonException,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from the request call or from reading the error body land here; the error
        // carries the exception and ErrorMapper's message for 0, but no code.
        val errorMessage = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
    }

    emit(result)
}
