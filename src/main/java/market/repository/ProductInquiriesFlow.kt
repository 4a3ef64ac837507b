/*
 * Fetches the inquiry list for one product id through the client's serializer call, passing
 * optional query parameters, and gives the given collector one ApiResult. collect picks the result
 * by the HTTP status. A non-200 body is decoded as RootData, and its meta code decides between an
 * auth error, a detail error or a plain error. A 200 body is normalized and checked for a 503
 * maintenance code in meta. Otherwise it is decoded as QnAListData for the success value. Any
 * decoding failure maps to code -2, and a thrown request maps to the message for status 0.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.response.QnAListData
import app.model.ErrorDetail as ErrorDetailResponse
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

/**
 * 상품 QnA 리스트
 * @param productId
 *
 */

class ProductInquiriesFlow(
    private val repository: ShopApiClient,
    private val productId: String,
    private val queryParams: HashMap<String, String>?,
) {
    /**
     * The decoder is created lazily once per instance. Since collect only decodes, encodeDefaults
     * and prettyPrint never apply. Unknown keys are skipped, and coerceInputValues lets invalid
     * values take model defaults.
     */
    private val json by lazy {
        Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            encodeDefaults = true
            isLenient = true
            prettyPrint = true
        }
    }

    suspend fun collect(flowCollector: FlowCollector<ApiResult<*>>) {
        // The result is emitted once, outside the error handling of the request
        val result: ApiResult<*> = try {
            // A null queryParams is sent as an empty map; otherwise the HashMap is copied into a
            // read-only Map for the call.
            val response = repository.serializer.getProductInquiries(repository.token, productId, queryParams?.toMap().orEmpty())

            // Any status other than exactly 200, including 201 or 204, is handled as an error
            // response.
            if (response.code() != 200) {
                // A null error body turns into an empty string, whose decoding throws and leads to
                // the -2 error in the catch.
                val errorBodyString = response.errorBody()?.string() ?: ""
                try {
                    val rootData = json.decodeFromString(RootData.serializer(), errorBodyString)
                    // A status code of 0 stands in when meta or its code is absent.
                    val statusCode = rootData.meta?.code ?: 0

                    val message = ErrorMapper.message(statusCode, rootData.meta?.message)

                    // Conditions are tested in order, so an auth code wins even if hasErrorDetail
                    // would also accept it.
                    when {
                        ErrorMapper.isAuthError(statusCode) -> ApiResult.Error(
                            meta = rootData.meta,
                            type = 1
                        )

                        ErrorMapper.hasErrorDetail(statusCode) -> {
                            // The error body is parsed again, this time as the detail model; a
                            // failure here also lands in the -2 catch.
                            val apiError = json.decodeFromString(ErrorDetailResponse.serializer(), errorBodyString)
                            ApiResult.Error(
                                code = statusCode.toString(),
                                message = message,
                                data = apiError,
                                type = 3
                            )
                        }
                        else -> ApiResult.Error(
                            meta = rootData.meta,
                            code = statusCode.toString(),
                            message = message
                        )
                    }
                } catch (e: Exception) {
                    val message = ErrorMapper.message(-2, null)
                    ApiResult.Error(e, code = (-2).toString(), message = message)
                }
            } else {
                try {
                    // A null body is replaced by the text null and decoded like any other body, so
                    // a failure lands in the catch below.
                    var successBodyString = response.body() ?: "null" //200 정상
                    // Replaces "[]" anywhere outside string values, so {"items":[]}
                    // reaches the decoder as {"items":null}.
                    if (successBodyString.contains("[]")) {
                        Logger.debug("[] replace")
                        successBodyString = successBodyString.replaceOutsideStrings("[]", "null")
                    }
                    // The object step follows the array step; for example, {"data":{}} becomes
                    // {"data":null}. The log fires whenever {} appears anywhere in the text, even
                    // inside a string value.
                    if (successBodyString.contains("{}")) {
                        Logger.debug("{} replace")
                        successBodyString = successBodyString.replaceOutsideStrings("{}", "null")
                    }
                    val rootData  = json.decodeFromString(RootData.serializer(), successBodyString)
                    val statusCode = rootData.meta?.code ?: 0
                    // The maintenance check reads meta from a 200 body, not the HTTP status, and
                    // re-decodes that body as MaintenanceResponse for the type 2 error.
                    if (statusCode == 503) {
                        Logger.error("서버 점검")
                        val maintenanceResponse = json.decodeFromString(MaintenanceResponse.serializer(), successBodyString)
                        ApiResult.Error(
                            meta = rootData.meta,
                            data = maintenanceResponse.info,
                            type = 2
                        )
                    } else {
                        // Success data is decoded from the normalized body as QnAListData, not
                        // from the RootData parsed above.
                        val successData = json.decodeFromString(QnAListData.serializer(), successBodyString)
                        ApiResult.Success(data = successData)
                    }
                } catch (e: Exception) {
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    val message =
                        ErrorMapper.message(-2, null)
                    ApiResult.Error(e, code = (-2).toString(), message = message)
                }
            }
        } catch (e: Exception) {
            // This covers exceptions from the request call or from reading the error body; no code
            // is set on this error.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(e, message = message)
        }
        flowCollector.emit(result)
    }
}
