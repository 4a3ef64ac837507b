/*
 * Loads review metadata for one reviewKey through the repository's session store and emits a
 * single ApiResult to the collecting flow. A non-200 response is classified from the meta code in
 * its error body: auth errors, errors with detail, or generic errors. A 200 response has empty []
 * and {} text passed through replaceOutsideStrings, is checked for a 503 meta code, and is then
 * decoded into ReviewMetaData. Decoding failures map to code -2. All other exceptions map to
 * ErrorMapper.message(0, null).
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ReviewMetaData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 리뷰 메타 데이터 조회 로직
 */
internal suspend fun FlowCollector<ApiResult<ReviewMetaData>>.collectReviewMetaData(
    repository: ShopApiClient,
    reviewKey: String
) {
    val result: ApiResult<ReviewMetaData> = try {
        // A fresh configuration is made per call. Unknown keys are ignored so the same body can be
        // read as RootData, ErrorDetail, MaintenanceResponse or ReviewMetaData.
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        // If this call throws, neither inner catch runs; the outer catch turns the exception into
        // an Error without a code.
        val response = repository.sessionStore.getProductReviewMeta(repository.token, reviewKey)

        // A 503 HTTP status comes here, not to the maintenance branch, because that branch only
        // inspects the meta of status-200 bodies.
        if (response.code() != 200) {
            // Reading the error body belongs to the request failure path, not to parsing
            val errorBodyStr = response.errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorBodyStr)
                // With no meta, the code is 0, and message and classification are both computed
                // from that 0.
                val rootDataCode = rootData.meta?.code ?: 0
                val message = ErrorMapper.message(rootDataCode, rootData.meta?.message)

                when {
                    // The auth check runs first, so it takes precedence over the ErrorDetail
                    // branch.
                    ErrorMapper.isAuthError(rootDataCode) -> {
                        ApiResult.Error(type = 1, meta = rootData.meta)
                    }
                    ErrorMapper.hasErrorDetail(rootDataCode) -> {
                        // This is a second decode of the error body; a failure here is also
                        // reported as the -2 error.
                        val errorDetail = json.decodeFromString<ErrorDetail>(errorBodyStr)
                        ApiResult.Error(
                            type = 3,
                            code = rootDataCode.toString(),
                            message = message,
                            data = errorDetail
                        )
                    }
                    else -> {
                        ApiResult.Error(
                            code = rootDataCode.toString(),
                            message = message,
                            meta = rootData.meta
                        )
                    }
                }
            } catch (ex: Exception) {
                // This covers any decode failure in the block above, including an empty body from
                // a null errorBody().
                ApiResult.Error(
                    exception = ex,
                    message = ErrorMapper.message(-2, null),
                    code = (-2).toString()
                )
            }
        } else {
            try {
                // The literal text null replaces a missing body and fails the RootData decode, so
                // this case ends in the -2 error.
                var body = response.body() ?: "null"
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }

                val rootData = json.decodeFromString<RootData>(body)
                // A meta code of 503 inside a 200 body makes this an Error of type 2 built from
                // the MaintenanceResponse info, not a Success.
                if (rootData.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val mainten = json.decodeFromString<MaintenanceResponse>(body)
                    ApiResult.Error(
                        type = 2,
                        meta = rootData.meta,
                        data = mainten.info
                    )
                } else {
                    val reviewMetaData = json.decodeFromString<ReviewMetaData>(body)
                    ApiResult.Success(reviewMetaData)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    message = ErrorMapper.message(-2, null),
                    code = (-2).toString()
                )
            }
        }
    } catch (e: Exception) {
        // This catch sees failures from the request or from reading the error body, not from
        // decoding, and sets no code.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }

    emit(result)
}
