/*
 * Sends a review-texts request for the current user with the given query parameters and emits one
 * ApiResult to the collector. The result is Success with decoded TextsData, or an Error built from
 * one of four cases: the HTTP error body, a 503 code inside a 200 body, a decoding failure, or an
 * exception from the call itself. invoke holds the whole path and builds its Json from
 * TextsJsonOptions. Nested try blocks turn each failure into a value, so the single emit at the
 * end receives a result.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import kotlinx.coroutines.flow.FlowCollector
import app.error.ErrorMapper
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import logging.Logger
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.ApiResult
import app.model.RootData

/**
 * The class has the shape of a suspend function that takes a FlowCollector, so an instance can be
 * passed where a flow body of that shape is expected.
 */
class LoginTextsContinuation(
    private val repository: MiscRemoteDataSource,
    private val queryParams: Map<String, String>
) : suspend (FlowCollector<ApiResult<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        val result: ApiResult<*> = try {
            // The same text is decoded twice, first as RootData and then as the full type, so
            // ignoreUnknownKeys is needed for the first read to accept the rest of the fields.
            val json = Json(builderAction = TextsJsonOptions)
            val response = repository.categoryApi.getReviewTexts(repository.getUserId(), queryParams)

            // Any status other than exactly 200, including other 2xx codes, takes the error-body
            // path.
            if (response.code() != 200) {
                // A missing error body becomes an empty string, which cannot be decoded and so
                // ends in the code -2 error from the catch below.
                val errorBuffer = response.errorBody()?.string() ?: ""
                try {
                    val serverError = json.decodeFromString<RootData>(errorBuffer)
                    // A missing meta or missing code yields 0, which still goes through the
                    // ErrorMapper checks.
                    val errorCode = serverError.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, serverError.meta?.message)
                    // Branches are tried in order, so when isAuthError holds the ErrorDetail
                    // branch is never reached, even if hasErrorDetail would also hold.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(
                            meta = serverError.meta,
                            type = 1
                        )
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            val maintenance = json.decodeFromString<ErrorDetail>(errorBuffer)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = errorMessage,
                                data = maintenance,
                                type = 3
                            )
                        }
                        else -> ApiResult.Error(
                            meta = serverError.meta,
                            code = errorCode.toString(),
                            message = errorMessage
                        )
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
                    // The cast throws if the body is not a String, which lands in the catch below.
                    // A null body becomes the text null and is decoded like any other body.
                    var extractData = response.body() as String? ?: "null"
                    // Empty JSON arrays and objects are decoded as null
                    if (extractData.contains("[]")) {
                        Logger.debug("[] replace")
                        // When a field receives null after this rewrite, coerceInputValues lets a
                        // non-nullable field that has a default fall back to that default.
                        extractData = extractData.replaceOutsideStrings("[]", "null")
                    }
                    if (extractData.contains("{}")) {
                        Logger.debug("{} replace")
                        extractData = extractData.replaceOutsideStrings("{}", "null")
                    }
                    // A 200 response can still carry an error code in meta, so this first read
                    // only extracts that code. Every code except 503 is treated as success.
                    val serverError = json.decodeFromString<RootData>(extractData)
                    val errorCode = serverError.meta?.code ?: 0
                    // 503 in the body means the server is under maintenance
                    if (errorCode == 503) {
                        Logger.warn("서버 점검")
                        val serverMaintenance = json.decodeFromString<MaintenanceResponse>(extractData)
                        ApiResult.Error(
                            meta = serverError.meta,
                            data = serverMaintenance.info,
                            type = 2
                        )
                    } else {
                        val data = json.decodeFromString<TextsData>(extractData)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // This catch handles failures outside the inner blocks, such as the request or
            // getUserId throwing. The error carries the exception and ErrorMapper's message for 0,
            // but no code.
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = errorMessage
            )
        }
        // emit sits outside the try, so an exception thrown by the collector propagates instead of
        // becoming an ApiResult.
        collector.emit(result)
    }

    /**
     * encodeDefaults only matters when encoding, which this class never does. The remaining
     * settings shape how response text is decoded.
     */
    object TextsJsonOptions : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }
}
