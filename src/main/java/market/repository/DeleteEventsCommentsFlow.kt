/*
 * Requests deletion of the given comment ids for one event through the client's sessionStore call
 * and turns the HTTP outcome into one ApiResult that is passed to the given collector. collect
 * branches on the HTTP status. A non-200 body is decoded as RootData, and its meta code picks an
 * auth error, a detail error or a plain error. A 200 body is first normalized, then checked for a
 * 503 maintenance code in meta, and otherwise decoded as RootData for the success value. Decoding
 * failures become errors with code -2, and a failure of the request itself becomes an error built
 * from status 0.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as ErrorDetailResponse
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

/**
 * 이벤트 댓글 삭제
 * @param eventId
 * @param commentIds
 */
class DeleteEventsCommentsFlow(
    private val repository: ShopApiClient,
    private val eventId: String,
    private val commentIds: String
) {
    /**
     * The decoder is built on first use and reused by later collect calls. Only decoding happens
     * here, so encodeDefaults and prettyPrint have no effect. ignoreUnknownKeys lets server fields
     * that the models lack pass, and coerceInputValues lets nulls or unknown enum values fall back
     * to property defaults.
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
            val response = repository.sessionStore.deleteEventComment(repository.token, eventId, commentIds)

            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // takes the error path.
            if (response.code() != 200) {
                // A missing error body becomes an empty string, which fails to decode and ends in
                // the -2 error below.
                val errorBodyString = response.errorBody()?.string() ?: ""
                try {
                    val rootData = json.decodeFromString(RootData.serializer(), errorBodyString)
                    // A missing meta or code yields 0, which is then passed to ErrorMapper like
                    // any other code.
                    val statusCode = rootData.meta?.code ?: 0

                    val message = ErrorMapper.message(statusCode, rootData.meta?.message)

                    // Branch order matters: a code that ErrorMapper treats both as an auth error
                    // and as having detail yields the type 1 auth error.
                    when {
                        ErrorMapper.isAuthError(statusCode) -> ApiResult.Error(
                            meta = rootData.meta,
                            type = 1
                        )

                        ErrorMapper.hasErrorDetail(statusCode) -> {
                            // The same body is decoded a second time with the detail model; if
                            // that fails, the catch below replaces the result with a -2 error.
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
                    // -2 is the code this method gives every decoding failure, in both the error
                    // and success branches.
                    val message = ErrorMapper.message(-2, null)
                    ApiResult.Error(e, code = (-2).toString(), message = message)
                }
            } else {
                try {
                    // A null body becomes the text null, which goes through the same decoding and
                    // catch as any other body.
                    var successBodyString = response.body() ?: "null" //200 정상
                    // Every "[]" in the body outside string values becomes null, so
                    // {"list":[]} is decoded as {"list":null}.
                    if (successBodyString.contains("[]")) {
                        Logger.debug("[] replace")
                        successBodyString = successBodyString.replaceOutsideStrings("[]", "null")
                    }
                    // This step runs after the array step, so a body such as {"a":{}} is turned
                    // into {"a":null}. contains searches the whole text, so a match found only
                    // inside a string value still logs.
                    if (successBodyString.contains("{}")) {
                        Logger.debug("{} replace")
                        successBodyString = successBodyString.replaceOutsideStrings("{}", "null")
                    }
                    val rootData  = json.decodeFromString(RootData.serializer(), successBodyString)
                    val statusCode = rootData.meta?.code ?: 0
                    // A 200 response can still carry 503 in meta; it is reported as a type 2 error
                    // holding the maintenance info decoded from the same body.
                    if (statusCode == 503) {
                        Logger.error("서버 점검")
                        val maintenanceResponse = json.decodeFromString(MaintenanceResponse.serializer(), successBodyString)
                        ApiResult.Error(
                            meta = rootData.meta,
                            data = maintenanceResponse.info,
                            type = 2
                        )
                    } else {
                        val successData = json.decodeFromString(RootData.serializer(), successBodyString)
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
            // This is reached when the request or the reading of the error body throws; the result
            // carries the message for status 0 and no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(e, message = message)
        }
        flowCollector.emit(result)
    }
}
