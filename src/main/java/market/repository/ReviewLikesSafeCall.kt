/*
 * Runs the like-review request for one review and converts the HTTP response into exactly one
 * ApiResult<RootData>, which it emits to the supplied collector. A status of 200 sends the body
 * through cleanup and decoding, and any other status decodes the error body instead. The result
 * can be a success, a maintenance error (type 2), an auth error (type 1), a detailed error (type
 * 3) or a plain error. Failures are caught at each level, so a network or parsing exception still
 * produces an emitted error value rather than propagating.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.Json

/**
 * 샵 리뷰데이터 좋아요 repository
 * @param reviewId 대상 review
 */

internal class ReviewLikesSafeCall(val repository: ShopApiClient,
                                  private val reviewId: String
) {

    /**
     * Unknown keys are skipped, invalid values such as null for a non-null field with a default
     * fall back to that default, and lenient parsing accepts loosely formatted JSON;
     * encodeDefaults only affects encoding.
     */
    object ReviewLikesJsonConfig {
        val JSON_CONFIG: JsonBuilder.() -> Unit = {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
            allowSpecialFloatingPointValues = true
            encodeDefaults = true
        }
    }

    /**
     * Builds the result inside one try expression and calls emit once with it, so the collector
     * receives a single value per call.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResult<RootData>>) {
        collector.emit(try {
            val json = Json(builderAction = ReviewLikesJsonConfig.JSON_CONFIG)
            val safeApiResponse = repository.sessionStore.likeReview(
                authHeader = repository.token,
                reviewId = reviewId
            )

            // Only exactly 200 takes the body path; any other code, including other 2xx values,
            // goes to the error-body branch below.
            if (safeApiResponse.code() == 200) {
                try {
                    // A missing body becomes the literal text "null" before any decoding.
                    var jsonMsg = safeApiResponse.body() ?: "null"
                    // Every "[]" and "{}" outside string values is rewritten
                    // to null.
                    if (jsonMsg.contains("[]")) {
                        Logger.d("[] replace")
                        jsonMsg = jsonMsg.replaceOutsideStrings("[]", "null")
                    }
                    if (jsonMsg.contains("{}")) {
                        Logger.d("{} replace")
                        jsonMsg = jsonMsg.replaceOutsideStrings("{}", "null")
                    }

                    //rootData 자체에 에러 검증 필요한 partial 결과값 차단
                    val rootData = json.decodeFromString<RootData>(jsonMsg)
                    // Checks the in-body code, not the HTTP status: a 200 response whose meta.code
                    // is 503 is re-decoded as MaintenanceResponse and reported as an error. A null
                    // meta falls through to success.
                    if (rootData.meta?.code == 503) {
                        Logger.warn("서버 점검")
                        val dataResponse = json.decodeFromString<MaintenanceResponse>(jsonMsg)
                        ApiResult.Error(meta = rootData.meta, data = dataResponse.info, type = 2)
                    } else {
                        val dataResponse = json.decodeFromString<RootData>(jsonMsg)
                        ApiResult.Success(data = dataResponse)
                    }
                } catch (e: Exception) {
                    // Any decoding failure in the 200 path ends here and is reported with code
                    // "-2".
                    Logger.e(
                        e,
                        "safeApiCallFlowSerialize JSON Error : ${e.message}",
                        e
                    )
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                // The error body is read into a string once, so it can be decoded twice below,
                // first as RootData and then possibly as ErrorDetail.
                val errorBodyString = safeApiResponse.errorBody()?.string() ?: ""
                try {
                    val errorBodyText = json.decodeFromString<RootData>(errorBodyString)
                    // When meta or its code is absent, 0 is used and passed to ErrorMapper like
                    // any other code.
                    val errorCode = errorBodyText.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, errorBodyText.meta?.message)
                    // The auth check runs first, so a code that satisfies both isAuthError and
                    // hasErrorDetail yields the type 1 result.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(meta = errorBodyText.meta, type = 1)
                        // A failure in this second decode is caught by the handler below and turns
                        // into the "-2" error.
                        ErrorMapper.hasErrorDetail(errorCode) -> ApiResult.Error(
                            code = errorCode.toString(),
                            message = errorMessage,
                            data = json.decodeFromString<ErrorDetail>(errorBodyString),
                            type = 3
                        )
                        else -> ApiResult.Error(meta = errorBodyText.meta, code = errorCode.toString(), message = errorMessage)
                    }
                } catch (e: Exception) {
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // Reached for exceptions outside the inner handlers, such as a failing likeReview
            // call; this error carries message code 0 and sets no code field.
            e.printStackTrace()
            ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
        )
    }
}
