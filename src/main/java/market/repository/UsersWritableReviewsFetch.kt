/*
 * Fetches the reviews a user can write and emits the outcome to a flow collector as a single
 * ApiResult of UsersReviewWriteIsFirstData. The request uses the given user id and the client's
 * token, plus the query options when they are present. A non-200 response is classified by the
 * meta code in its error body. A 200 response has empty arrays and objects nulled, is checked for
 * maintenance code 503, and is otherwise decoded as the result type. Decoding failures give code
 * "-2", and failures outside decoding give a null code.
 */
package market.repository

import app.model.ErrorType
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.UsersReviewWriteIsFirstData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Unlike a function-typed fetcher, this class has no operator modifier, so callers must invoke it
 * by name with a collector.
 */
class UsersWritableReviewsFetch(
    private val repository: ShopApiClient,
    private val userId: String,
    private val queryParams: HashMap<String, String>?,
) {
    suspend fun invoke(collector: FlowCollector<ApiResult<UsersReviewWriteIsFirstData>>) {
        val result: ApiResult<UsersReviewWriteIsFirstData> = try {
            val json = Json {
                this.ignoreUnknownKeys = true
                this.encodeDefaults = true
                this.isLenient = true
                this.coerceInputValues = true
                this.prettyPrint = true
            }

            // The token is read from the client at call time. Any exception from this call is
            // caught by the outermost handler.
            val response = repository.sessionStore.getUserReviews(
                userId = userId,
                authHeader = repository.token,
                options = if (queryParams != null) queryParams.toMap() else emptyMap(),
            )
            if (response.code() != 200) {
                // A missing error body becomes an empty string. Decoding that fails, and the inner
                // catch then reports code -2.
                val rawErrorString = response.errorBody()?.string() ?: ""
                val finalErrorData: ApiResult.Error =
                    try {
                        val rootData = json.decodeFromString<RootData>(rawErrorString)
                        // A missing meta defaults to code 0, and its string form "0" becomes the
                        // error code in the non-auth branches.
                        val code = rootData.meta?.code ?: 0
                        val errorMessage =
                            ErrorMapper.message(
                                code,
                                rootData.meta?.message,
                            )
                        val finalErrorCode = code.toString()
                        // Auth is tested first, so an auth code never reaches the validation
                        // branch. An auth error keeps only the meta, with code and message left
                        // null.
                        when {
                            ErrorMapper.isAuthError(code) -> ApiResult.Error(
                                code = null,
                                message = null,
                                data = null,
                                exception = null,
                                meta = rootData.meta,
                                type = ErrorType.Auth,
                            )

                            // The validation branch decodes the raw body again, as ErrorDetail,
                            // and drops the meta. A failure of that second decode falls to the
                            // catch below.
                            ErrorMapper.hasErrorDetail(code) -> {
                                ApiResult.Error(
                                    code = finalErrorCode,
                                    message = errorMessage,
                                    data = json.decodeFromString<ErrorDetail>(rawErrorString),
                                    exception = null,
                                    meta = null,
                                    type = ErrorType.Validate,
                                )
                            }

                            else -> {
                                ApiResult.Error(
                                    code = finalErrorCode,
                                    message = errorMessage,
                                    data = null,
                                    exception = null,
                                    meta = rootData.meta,
                                    type = ErrorType.General,
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any decoding failure of the error body gives a general error with code
                        // "-2" and the exception attached.
                        ApiResult.Error(
                            code = (-2).toString(),
                            message = ErrorMapper.message(-2, null),
                            data = null,
                            exception = e,
                            meta = null,
                            type = ErrorType.General,
                        )
                    }

                finalErrorData
            } else {
                try {
                    // An absent body becomes the JSON text null, so it goes through the same
                    // decoding and error handling as any other body.
                    var body = response.body() ?: "null"
                    // The replacement is tried only when the marker appears somewhere in the body.
                    // Example: {"data":{}} is decoded as {"data":null}, so a defaulted field takes
                    // its default through coerceInputValues.
                    if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body = body.replaceOutsideStrings("[]", "null")
                    }
                    if (body.contains("{}")) {
                        Logger.debug("{} replace")
                        body = body.replaceOutsideStrings("{}", "null")
                    }

                    val rootData = json.decodeFromString<RootData>(body)
                    val code = rootData.meta?.code ?: 0

                    when {
                        // A meta code of 503 in a successful response means maintenance. The body
                        // is decoded again as MaintenanceResponse to carry its info.
                        code == 503 -> {
                            // 서버 점검 code = 503
                            Logger.error("서버 점검")
                            val maintenanceData = json.decodeFromString<MaintenanceResponse>(body)
                            ApiResult.Error(
                                meta = rootData.meta,
                                type = ErrorType.Maintenance,
                                data = maintenanceData.info,
                            )
                        }

                        else -> {
                            val responseModel = json.decodeFromString<UsersReviewWriteIsFirstData>(body)
                            ApiResult.Success(responseModel)
                        }
                    }
                } catch (e: Exception) {
                    // This catches failures in any of the decodes above, including the maintenance
                    // and result decodes.
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null),
                        data = null,
                        exception = e,
                        meta = null,
                        type = ErrorType.General,
                    )
                }
            }
        } catch (e: Exception) {
            // The outer catch uses message code 0 and a null error code, which lets callers tell
            // request failures apart from decoding failures.
            e.printStackTrace()
            ApiResult.Error(
                code = null,
                message = ErrorMapper.message(0, null),
                data = null,
                exception = e,
                meta = null,
                type = ErrorType.General,
            )
        }

        collector.emit(result)
    }

}
