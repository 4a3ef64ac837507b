/*
 * Fetches the user's order coupons and turns the HTTP response into one ApiResult that is emitted
 * to the collector. A non-200 response is sorted by the meta code in its error body into an auth,
 * validation or general error. A 200 response has empty arrays and objects rewritten, is checked
 * for a maintenance code, and is otherwise decoded as OrdersCouponsData. Each failure along the
 * way is caught and turned into an error result.
 */
package market.repository

import app.model.ErrorType
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.OrdersCouponsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Because the class implements a suspend function type over a FlowCollector, an instance can be
 * passed directly where such a block is expected.
 */
class OrdersCouponsFetch(
    private val repository: CartRemoteDataSource,
    private val queryParams: HashMap<String, String>,
) : suspend (FlowCollector<ApiResult<OrdersCouponsData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<OrdersCouponsData>>) {
        val result: ApiResult<OrdersCouponsData> = try {
            // ignoreUnknownKeys and coerceInputValues let extra fields, and nulls in non-nullable
            // fields that have defaults, pass instead of failing the whole decode.
            val json = Json {
                this.ignoreUnknownKeys = true
                this.encodeDefaults = true
                this.isLenient = true
                this.coerceInputValues = true
                this.prettyPrint = true
            }

            val response = repository.accountApi.getOrderCoupons(
                repository.getUserId(),
                queryParams.toMap(),
            )

            if (response.code() != 200) {
                // A missing error body becomes an empty string, which fails to decode and ends in
                // the catch below with code -2.
                val rawErrorString = response.errorBody()?.string() ?: ""
                val finalErrorData: ApiResult.Error = try {
                    val rootData = json.decodeFromString<RootData>(rawErrorString)
                    // An error body without meta gives code 0, which is then classified like any
                    // other code.
                    val code = rootData.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(code, rootData.meta?.message,)
                    val finalErrorCode = code.toString()

                    // Order matters here: a code that is both an auth error and one with error
                    // detail is reported as Auth.
                    when {
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(
                            code = null, message = null, data = null, exception = null, meta = rootData.meta,
                            type = ErrorType.Auth,
                        )

                        // The raw body is decoded a second time, as ErrorDetail. If that fails,
                        // the catch below turns it into the -2 general error.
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

                        else -> ApiResult.Error(
                            code = finalErrorCode,
                            message = errorMessage, data = null, exception = null, meta = rootData.meta, type = ErrorType.General,
                        )
                    }
                } catch (e: Exception) {
                    ApiResult.Error(
                        code = (-2).toString(), message = ErrorMapper.message(-2, null), data = null, exception = e,
                        meta = null, type = ErrorType.General,
                    )
                }

                finalErrorData
            } else {
                try {
                    var body = response.body() ?: "null"
                    // Empty arrays and objects become null before decoding, so with
                    // coerceInputValues a defaulted non-nullable property takes its default. For
                    // example, "items":[] reaches the decoder as "items":null.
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
                        // Maintenance is signalled by meta code 503 inside an HTTP 200 body. An
                        // HTTP status of 503 goes to the non-200 branch instead.
                        code == 503 -> { // 서버 점검 code = 503
                            Logger.error("서버 점검")
                            val maintenanceData = json.decodeFromString<MaintenanceResponse>(body)
                            ApiResult.Error(
                                meta = rootData.meta,
                                type = ErrorType.Maintenance,
                                data = maintenanceData.info,
                            )
                        }

                        else -> {
                            val responseModel = json.decodeFromString<OrdersCouponsData>(body)
                            ApiResult.Success(responseModel)
                        }
                    }
                } catch (e: Exception) {
                    Logger.exception(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        code = (-2).toString(), message = ErrorMapper.message(-2, null), data = null, exception = e,
                        meta = null, type = ErrorType.General,
                    )
                }
            }
        } catch (e: Exception) {
            // This catch handles failures outside the inner handlers, such as the API call itself
            // or reading the error body. The result has a null code, unlike the -2 used for
            // decoding failures.
            e.printStackTrace()
            ApiResult.Error(
                code = null, message = ErrorMapper.message(0, null), data = null, exception = e,
                meta = null, type = ErrorType.General,
            )
        }

        // The emit comes after all handling, so each invocation emits one result unless emit
        // itself throws.
        collector.emit(result)
    }
}
