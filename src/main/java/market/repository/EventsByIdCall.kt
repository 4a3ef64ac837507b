/*
 * Fetches one event by id and emits exactly one ApiResult to the given collector. A non-200
 * response has its error body decoded as RootData, and ErrorMapper sorts its meta code into auth,
 * detailed or plain errors. A 200 body has empty arrays and objects nulled, is checked for a
 * maintenance code 503 in meta and is then decoded as EventBodyData. Exceptions are caught at each
 * stage, so callers receive an Error value rather than a throw.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.EventBodyData
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class EventsByIdCall(
    private val repository: ShopApiClient,
    private val eventId: String,
    private val queryParams: HashMap<String, String>?
) {
    suspend fun execute(collector: FlowCollector<ApiResult<EventBodyData>>) {
        val def = try {
            // The lenient settings let the decoder skip unknown fields and replace values that
            // don't fit a field with its default.
            val json = Json {
                ignoreUnknownKeys = true
                encodeDefaults = true
                coerceInputValues = true
                isLenient = true
                explicitNulls = true
            }
            // A null queryParams is sent as an empty map.
            val apiResponse = repository.serializer.getEvent(repository.token,
                eventId = eventId,
                queryParams?.let { it.toMap() }.orEmpty()
            )
            if (apiResponse.code() != 200)
                // A missing error body becomes empty text, which fails to decode and ends in the
                // code "-2" error below.
                apiResponse.errorBody()?.string().orEmpty().run {
                    try {
                        val eventResponse = json.decodeFromString<RootData>(this)
                        // A missing meta is treated as code 0.
                        val errorCode = eventResponse.meta?.code ?: 0
                        val errorMessage = ErrorMapper.message(errorCode, eventResponse.meta?.message)
                        when {
                            // Auth errors are given type 1 and carry only the meta.
                            ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(
                                type = 1,
                                meta = eventResponse.meta
                            )

                            // For these codes the same body is decoded a second time as
                            // ErrorDetail and attached with type 3.
                            ErrorMapper.hasErrorDetail(errorCode) -> {
                                val errorData = json.decodeFromString<ErrorDetail>(this)
                                ApiResult.Error(
                                    type = 3,
                                    code = errorCode.toString(),
                                    message = errorMessage,
                                    data = errorData
                                )
                            }

                            else -> ApiResult.Error(
                                meta = eventResponse.meta,
                                code = errorCode.toString(),
                                message = errorMessage
                            )

                        }
                    } catch (err: Exception) {
                        // Covers decode failures of the error body, including an ErrorDetail body
                        // that doesn't match.
                        ApiResult.Error(
                            exception = err,
                            code = "-2",
                            message = ErrorMapper.message(-2, null)
                        )
                    }
                }
            else try {
                // A missing body becomes the text "null" and is passed to the decoder; the catch
                // below handles any failure that results.
                val response = apiResponse.body() as String? ?: "null"
                Logger.run {
                    // Empty arrays and objects in the body are read as null.
                    var result = response
                    // The contains checks skip replaceOutsideStrings when the token isn't present,
                    // and arrays are handled before objects.
                    if (result.contains("[]")) {
                        debug("[] replace")
                        result = result.replaceOutsideStrings("[]", "null")
                    }
                    if (result.contains("{}")) {
                        debug("{} replace")
                        result = result.replaceOutsideStrings("{}", "null")
                    }
                    val eventResponse = json.decodeFromString<RootData>(result)
                    // A 200 response can still report maintenance: code 503 in meta gives a type 2
                    // error holding the MaintenanceResponse info.
                    if (eventResponse.meta?.code == 503) {
                        warning("서버 점검")
                        val data = json.decodeFromString<MaintenanceResponse>(result)
                        ApiResult.Error(
                            type = 2,
                            meta = eventResponse.meta,
                            data = data.info
                        )
                    } else {
                        val data = json.decodeFromString<EventBodyData>(result)
                        ApiResult.Success(data)
                    }
                }
            } catch (err: Exception) {
                // Any cast, cleanup or decode failure on a 200 body is logged and reported as code
                // "-2".
                Logger.error(
                    err, "safeApiCallFlowSerialize JSON Error : ${err.message}", err
                )
                ApiResult.Error(
                    exception = err,
                    code = "-2",
                    message = ErrorMapper.message(-2, null)
                )
            }
        } catch (e: Exception) {
            // Failures outside the inner handlers, such as the getEvent call throwing, give an
            // Error with no code and the message for code 0.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        // Emitting happens outside the try, so each call emits once and an exception thrown by the
        // collector reaches the caller.
        collector.emit(def)
    }
}
