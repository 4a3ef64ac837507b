/*
 * Fetches the current user's inquiry list through the API client and turns every outcome into one
 * ApiResult, which is emitted to the given collector at the end. invoke sends the request with the
 * client's token and optional query options, then branches on the HTTP status. Non-200 error
 * bodies are decoded as RootData and mapped to auth, validation or generic errors. 200 bodies are
 * patched, checked for a maintenance code and decoded as InquiryListResponse. Exceptions from the
 * request and from decoding become Error results instead of propagating.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.FlowCollector
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceInfo
import app.model.maintenance.MaintenanceResponse
import app.model.response.InquiryListResponse
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import app.model.ErrorType

class InquiriesFetchCoroutine(
    private val repository: ShopApiClient,
    private val params: HashMap<String, String>?
) {
    suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        val jsonConfig = InquiriesJsonConfig

        val apiResult: ApiResult<*> = try {
            // A fresh Json is built from the config object on each call, inside the try.
            val safeJson = Json(builderAction = jsonConfig)
            val apiService = repository.serializer

            // A null params map sends no options; otherwise its entries are passed as a separate
            // map.
            val response = apiService.getSelfInquiries(
                authorization = repository.token,
                options = params?.toMap().orEmpty()
            )
            // Only exactly 200 counts as success, so any other 2xx status is read from the error
            // body as a failure.
            if (response.code() != 200 ) {
                val errorString = response.errorBody()?.string() ?: ""
                try {
                    val rootResult = safeJson.decodeFromString<RootData>(errorString)
                    // The code comes from the body's meta, not the HTTP status; a missing meta or
                    // code falls back to 0.
                    val code = rootResult.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(code, rootResult.meta?.message)

                    // Auth is tested first, so a code matching both checks gives an Auth error
                    // with no message or detail. The detail case parses the same error text a
                    // second time, as ErrorDetail.
                    when {
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(type = ErrorType.Auth, meta = rootResult.meta)
                        ErrorMapper.hasErrorDetail(code) -> {
                            val errorDetail = safeJson.decodeFromString<ErrorDetail>(errorString)
                            ApiResult.Error(message = errorMessage, code = code.toString(), data = errorDetail, type = ErrorType.Validate)
                        }
                        else -> ApiResult.Error(message = errorMessage, code = code.toString(), meta = rootResult.meta)
                    }
                } catch ( e : Exception ) {
                    // Any failure to parse the error text as RootData or ErrorDetail is reported
                    // here with code -2, without logging.
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    // A missing body becomes the text null, which the decoders below reject into
                    // their catch.
                    var responseString = response.body() ?: "null"
                    // 빈 배열 에러
                    if ( responseString.contains("[]") ) {
                        Logger.debug("[] replace")
                        // Every occurrence outside string values is replaced.
                        responseString = responseString.replaceOutsideStrings("[]", "null")
                    }
                    // 빈 딕셔러니 에러
                    if ( responseString.contains("{}") ) {
                        Logger.debug("{} replace")
                        responseString = responseString.replaceOutsideStrings("{}", "null")
                    }

                    // RootData is decoded only to read meta; the whole payload is decoded again
                    // below into the type that fits the meta code.
                    val result = safeJson.decodeFromString<RootData>(responseString)
                    val meta = result.meta
                    // A 503 meta code inside a 200 response means maintenance; a null meta or any
                    // other code takes the success path.
                    if ( meta?.code == 503 ) {
                        Logger.warn("서버 점검")
                        val result503 = safeJson.decodeFromString<MaintenanceResponse>(responseString)
                        ApiResult.Error(data = result503.info, meta = meta, type = ErrorType.Maintenance )
                    } else {
                        val result = safeJson.decodeFromString<InquiryListResponse>(responseString)
                        ApiResult.Success(result )
                    }
                } catch ( e : Exception) {
                    // Failures from patching or from any of the three decodes end here, are
                    // logged, and get code -2.
                    Logger.error(e,"safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }

        } catch ( e: Exception) {
            // Catches failures outside the inner catches, such as the request itself throwing; the
            // message uses code 0 and no code string is set.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        collector.emit(apiResult)
    }

    object InquiriesJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            // Unknown keys are skipped, lenient mode accepts relaxed JSON such as unquoted
            // strings, and coerceInputValues puts defaults in place of nulls or unknown enum
            // values for non-nullable properties that have defaults; the two encoding flags matter
            // only when this Json writes output.
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }
}
