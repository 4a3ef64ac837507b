/*
 * Fetches autocomplete suggestions for a word from productApi, sending the account's access token
 * and a fixed mall name, and emits one ApiResult of AutoCompleteData. A 200 body is tidied,
 * checked for a maintenance code in its meta, then decoded as AutoCompleteData. Other statuses
 * follow the same error path as deleteReviewsLikes: the error body is decoded as RootData, and
 * ErrorMapper picks auth, detailed or plain errors. SearchAutoCompleteSuspend wraps this function
 * in an object that can be invoked with a collector.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.model.ApiResult
import app.model.RootData
import app.model.response.AutoCompleteData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import logging.Logger

suspend fun FlowCollector<ApiResult<AutoCompleteData>>.searchAutoComplete(
    repository: SearchRepositoryImpl, idx: String
) {
    // The same lenient settings as in deleteReviewsLikes, needed here because one body is decoded
    // as several different types.
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        coerceInputValues = true
        explicitNulls = true
    }

    // The result is built first and emitted once, outside of the error handling.
    val result: ApiResult<AutoCompleteData> = try {
        // A missing access token is sent as an empty string, so the request still goes out when no
        // token is stored.
        val token = repository.accountManager.repositoryProvider.accessToken ?: ""
        val response =
            repository.productApi.getAutocomplete(token, idx, "samplemall")

        if (response.code() == 200) {
            try {
                var rawJson = response.body() ?: "null"
                if (rawJson.contains("[]")) {
                    Logger.d("[] replace")
                    rawJson = rawJson.replaceOutsideStrings("[]", "null")
                }
                if (rawJson.contains("{}")) {
                    Logger.d("{} replace")
                    rawJson = rawJson.replaceOutsideStrings("{}", "null")
                }

                // The body is decoded twice: first as RootData only to read meta.code, then as
                // AutoCompleteData, which works because unknown keys are ignored for both types.
                val responseParsed = json.decodeFromString<RootData>(rawJson)
                // Example: a body with meta code 503 yields a type 2 error, while meta code 200 or
                // no meta at all (giving 0) goes on to AutoCompleteData.
                val code = responseParsed.meta?.code ?: 0

                // 503 means the server is under maintenance
                if (code == 503) {
                    Logger.e("서버 점검")
                    val responseMaintenance =
                        json.decodeFromString<MaintenanceResponse>(rawJson)
                    ApiResult.Error(
                        type = 2,
                        meta = responseParsed.meta,
                        data = responseMaintenance.info
                    )
                } else {
                    val assetData =
                        json.decodeFromString<AutoCompleteData>(rawJson)
                    ApiResult.Success(assetData)
                }
            } catch (e: Exception) {
                // Any decoding failure, including a body that fits RootData but not
                // AutoCompleteData, is reported as code -2 with ErrorMapper's message for -2.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e) // 로그
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null),
                )
            }
        } else {
            // A null error body becomes an empty string, which fails to decode and lands in the -2
            // error below.
            val error = response.errorBody()?.string() ?: ""
            try {
                val responseError = json.decodeFromString<RootData>(error)
                val code = responseError.meta?.code ?: 0
                val errorMessage = ErrorMapper.message(code, responseError.meta?.message)
                val isTypeCode = ErrorMapper.isAuthError(code)

                // Example: a code for which isAuthError is true gives type 1 with only meta;
                // otherwise, a code for which hasErrorDetail is true decodes the body again as
                // ErrorDetail for type 3; any other code keeps code, message and meta without a
                // type.
                when {
                    isTypeCode -> {
                        ApiResult.Error(
                            type = 1,
                            meta = responseError.meta,
                        )
                    }

                    ErrorMapper.hasErrorDetail(code) -> {
                        // If this second decode fails, the catch below replaces the whole result
                        // with the -2 error.
                        val responseData = json.decodeFromString<ErrorDetail>(error)
                        ApiResult.Error(
                            type = 3,
                            code = code.toString(),
                            message = errorMessage,
                            data = responseData
                        )
                    }

                    else -> {
                        ApiResult.Error(
                            code = code.toString(),
                            message = errorMessage,
                            meta = responseError.meta
                        )
                    }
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
        // Failures of the request itself, including any exception from getAutocomplete, end here
        // with ErrorMapper's message for 0 and no code.
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = ErrorMapper.message(0, null)
        )
    }

    emit(result)
}

/** The search/{word}/autocomplete request as SearchRepositoryImpl hands it to ApiCall. */
class SearchAutoCompleteSuspend(
    private val repository: SearchRepositoryImpl,
    private val key: String
) : suspend (FlowCollector<ApiResult<AutoCompleteData>>) -> Unit {
    /**
     * Each invocation starts a new request with the stored repository and key as the search word,
     * and emits one result into the given collector.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<AutoCompleteData>>) = collector.searchAutoComplete(repository, key)
}
