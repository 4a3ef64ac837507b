/*
 * Sends an edit of a stored delivery address through CheckoutApi and reports the outcome as one
 * ApiResult, which a cold Flow emits. The address id comes from the DeliveryAddressesDataTable
 * row, and the new content comes from the gson JsonObject. Error bodies are sorted by meta code
 * into auth (type 1), detailed (type 3) or plain errors. A 200 body whose meta code is 503 becomes
 * a maintenance error (type 2), and any other 200 body is decoded as GuestDeliveryAddressesData.
 * Decoding problems map to code -2, and exceptions from the call map to an error with no code.
 */
package market.repository

import app.model.ApiResult
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.RootData
import app.error.ErrorMapper
import app.model.response.GuestDeliveryAddressesData
import logging.Logger
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import api.CheckoutApi

class OrderRepositoryImpl(
    private val session: Any,
    private val deliveryApi: CheckoutApi,
) {
    /**
     * Re-read from session.toString() on every access and passed as the first argument to
     * updateAddress.
     */
    private val userId: String
        get() = session.toString()

    /**
     * 배송지 수정
     *
     * @param table DeliveryAddressesDataTable
     * @return Flow<ApiResult<GuestDeliveryAddressesData>>
     */
    fun putDeliveryAddresses(
        table: DeliveryAddressesDataTable,
        gson: JsonObject
    ) = flow {
        // A new lenient decoder is built for each collection. ignoreUnknownKeys is what allows the
        // same text to be read as RootData and then again as a narrower payload type.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
            coerceInputValues = true
            prettyPrint = true
        }
        // The result is built first and emitted once, outside every try block
        val result: ApiResult<GuestDeliveryAddressesData> = try {
            // A null row id is replaced rather than rejected, so the request is still sent; gson
            // is passed as the request content.
            val response = deliveryApi.updateAddress(userId, table.id ?: "", gson)

            if (response.code() != 200) {
                val error = response.errorBody()?.string() ?: ""

                try {
                    // Only meta is needed to pick a branch. A decoding failure here, for example
                    // on an HTML error page, jumps to the -2 catch.
                    val rootData: RootData = json.decodeFromString(error)
                    val meta = rootData.meta
                    val errorCode = meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, meta?.message)

                    // Order matters: isAuthError is tested before hasErrorDetail. A code that
                    // matches neither falls to the else branch, which carries meta, the code
                    // string and the mapped message.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = rootData.meta, type = 1)
                        }

                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // This needs a second decode of the same text. If it fails, the whole
                            // reply becomes the -2 error rather than a type 3 one.
                            val errorDetail: ErrorDetail = json.decodeFromString(error)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = message,
                                data = errorDetail,
                                type = 3
                            )
                        }

                        else -> {
                            ApiResult.Error(
                                meta = rootData.meta,
                                code = errorCode.toString(),
                                message = message
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Error bodies that cannot be decoded collapse to code "-2" with ErrorMapper's
                    // message for -2, and the exception is kept for the caller.
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                try {
                    // 빈배열 치환
                    var responseBody = response.body() ?: "null"
                    if (responseBody.contains("[]")) {
                        Logger.debug("[] replace")
                        responseBody =
                            responseBody.replaceOutsideStrings("[]", "null")
                    }

                    // 널 객체 치환
                    if (responseBody.contains("{}")) {
                        Logger.debug("{} replace")
                        responseBody =
                            responseBody.replaceOutsideStrings("{}", "null")
                    }

                    // Meta is decoded first only to read its code. A body whose meta is missing
                    // gives errorCode 0 and takes the success path.
                    val rootData: RootData = json.decodeFromString(responseBody)

                    val meta = rootData.meta
                    val errorCode = meta?.code ?: 0
                    if (errorCode == 503) {
                        Logger.error("서버 점검")
                    }

                    // When a 200 reply carries meta.code 503, the body is re-read as
                    // MaintenanceResponse, and only its info is returned, as a type 2 error.
                    if (errorCode == 503) {
                        val response = json.decodeFromString<MaintenanceResponse>(responseBody)
                        ApiResult.Error(
                            meta = rootData.meta,
                            data = response.info,
                            type = 2
                        )
                    } else {
                        // Every other code, for example 0 or 200 in meta, yields Success, with the
                        // same body decoded as GuestDeliveryAddressesData.
                        val response: GuestDeliveryAddressesData = json.decodeFromString(responseBody)
                        ApiResult.Success(response)
                    }
                } catch (e: Exception) {
                    // Logs the cause before mapping it to the same -2 error used for error bodies
                    // that cannot be decoded.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // Covers exceptions from updateAddress or from reading the error body; no code is set,
            // and message key 0 is used.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = message
            )
        }
        // Kept outside the try blocks so that a failure in the downstream collector is not caught
        // and turned into an ApiResult, which Flow's exception transparency forbids.
        emit(result)
    }
}
