/*
 * Posts a review, made of a request body plus multipart items, through the session store with the
 * client's token. It emits exactly one ApiResult on the calling collector. A non-200 status is
 * decoded as an error envelope, and a 200 body with meta code 503 becomes a maintenance error. Any
 * other 200 body succeeds with its RootData envelope as the payload. Decode failures map to code
 * -2, and exceptions outside decoding map to message 0 with no code.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun FlowCollector<ApiResult<Any>>.postReviews(
    repository:ShopApiClient,
    reviewBody:RequestBody,
    reviewItems:List<MultipartBody.Part>
) {
    // The result is built first and emitted once, outside of any try block
    val result: ApiResult<Any> = try {
        // The same lenient settings let the envelope decode while the payload fields it does not
        // declare are ignored.
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        // Network failures thrown here are caught only by the outer handler.
        val response = repository.sessionStore.createReview(repository.token,reviewBody,reviewItems)
        if (response.code() != 200) {
            val errorText = response.errorBody()?.string() ?: ""
            try {
                val errorRoot = json.decodeFromString<RootData>(errorText)
                // A missing meta block is mapped as code 0.
                val errorCode = errorRoot.meta?.code ?: 0
                val displayMessage = ErrorMapper.message(errorCode,errorRoot.meta?.message)
                if(ErrorMapper.isAuthError(errorCode)) {
                    ApiResult.Error(
                        meta = errorRoot.meta,
                        type = 1
                    )
                } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                    // The body is decoded twice on this branch, and a failure of this second
                    // decode also falls to the -2 handler.
                    val errorData = json.decodeFromString<ErrorDetail>(errorText)
                    ApiResult.Error(
                        message = displayMessage,
                        code = errorCode.toString(),
                        data = errorData,
                        type = 3
                    )
                } else {
                    ApiResult.Error(
                        meta = errorRoot.meta,
                        message = displayMessage,
                        code = errorCode.toString(),
                    )
                }
            } catch (e: Exception) {
                val displayMessage = ErrorMapper.message(-2)
                ApiResult.Error(
                    exception = e,
                    message = displayMessage,
                    code = (-2).toString()
                )
            }
        } else {
            try {
                // A null body becomes the text null before decoding.
                var responseBody = response.body() ?: "null"
                // Empty arrays and objects are decoded as null
                if (responseBody.contains("[]")) {
                    Logger.debug("[] replace")
                    responseBody = responseBody.replaceOutsideStrings("[]", "null")
                }

                // This runs after the [] pass, so both replacements can apply to one body.
                if (responseBody.contains("{}")) {
                    Logger.debug("{} replace")
                    responseBody = responseBody.replaceOutsideStrings("{}", "null")
                }

                val rootData = json.decodeFromString<RootData>(responseBody)
                // 503 marks server maintenance
                if (rootData.meta?.code == 503) {
                    Logger.info("서버 점검")
                    // Only the info field of the maintenance payload is kept as error data.
                    val data = json.decodeFromString<MaintenanceResponse>(responseBody)

                    ApiResult.Error(
                        meta = rootData.meta,
                        data = data.info,
                        type = 2,
                    )
                } else {
                    // The success payload is the same envelope type already decoded above, so no
                    // review-specific fields survive decoding.
                    val data = json.decodeFromString<RootData>(responseBody)

                    ApiResult.Success(data)
                }
            } catch (e: Exception) {
                // Failures on a 200 body are logged, unlike failures on error bodies, and share
                // code -2 with them.
                Logger.error(e,"safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                val displayMessage = ErrorMapper.message(-2)
                ApiResult.Error(
                    exception = e,
                    message = displayMessage,
                    code = (-2).toString()
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = ErrorMapper.message(0),
        )
    }

    // Emitting outside the try keeps collector exceptions from being reported as results.
    emit(result)
}
