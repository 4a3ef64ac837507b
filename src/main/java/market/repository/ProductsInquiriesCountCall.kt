/*
 * Fetches the product inquiry list with its total count and turns every outcome into a single
 * ApiResult that it passes to the given collector. invoke sends the token, query and parameters
 * through the repository's cacheStore, then branches on the HTTP status. Non-200 bodies are read
 * as RootData and classified through ErrorMapper. A 200 body has empty brackets rewritten, is
 * checked for an in-body 503 maintenance code, and is finally decoded as
 * QnAListDataWithTotalCount. Failures at each stage are caught and become an Error, so one result
 * is emitted per call.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.QnAListDataWithTotalCount
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf

/**
 * A null params is sent as an empty map, and a non-null one is copied into a read-only Map before
 * the call.
 */
class ProductsInquiriesCountCall(
    private val repository: ShopApiClient,
    private val query: String,
    private val params: HashMap<String, String>?,
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>) {
        val result: ApiResult<*> = try {
            // A new Json is built on every call. ignoreUnknownKeys lets one body be decoded first
            // as RootData and then as the full type. coerceInputValues lets the nulls substituted
            // below fall back to property defaults on non-nullable properties.
            val buildJson = Json {
                val buildConfig = this
                buildConfig.ignoreUnknownKeys = true
                buildConfig.isLenient = true
                buildConfig.coerceInputValues = true
                buildConfig.encodeDefaults = true
                buildConfig.explicitNulls = true
            }

            val response = repository.cacheStore.getProductInquiryList(repository.token, query, params?.toMap().orEmpty())

            // Any status other than 200, including other 2xx codes, takes this error path.
            if (response.code() != 200) {
                // A missing error body becomes an empty string, which cannot be decoded and ends
                // in the -2 catch below.
                val errorBody = response.errorBody()?.string() ?: ""

                try {
                    // 에러 응답은 항상 RootData로 디코딩
                    val errorResponse = buildJson.decodeFromString<RootData>(errorBody)
                    val errCode = errorResponse.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errCode, errorResponse.meta?.message)

                    // The auth check runs first, so an auth code yields type 1 even if ErrorMapper
                    // also reports an error detail for it.
                    if (ErrorMapper.isAuthError(errCode)) {
                        ApiResult.Error(meta = errorResponse.meta, type = 1)
                    } else if (ErrorMapper.hasErrorDetail(errCode)) {
                        val maintenanceData = buildJson.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(code = errCode.toString(), message = errorMessage, data = maintenanceData, type = 3)
                    } else {
                        // 일반 HTTP 에러
                        ApiResult.Error(meta = errorResponse.meta, code = errCode.toString(), message = errorMessage)
                    }
                } catch (e: Exception) {
                    // Malformed error JSON is reported with code "-2", the same code the success
                    // branch uses for decode failures.
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    // A null body becomes the literal text null, which fails to decode as a
                    // non-null RootData and so yields the -2 error.
                    val data = response.body() ?: "null"

                    // 빈 배열/객체는 null로 치환
                    val handleResult = if (data.contains("[]")) {
                        Logger.debug("[] replace")
                        data.replaceOutsideStrings("[]", "null")
                    } else {
                        data
                    }

                    val handleResult2 = if (handleResult.contains("{}")) {
                        Logger.debug("{} replace")
                        handleResult.replaceOutsideStrings("{}", "null")
                    } else {
                        handleResult
                    }

                    val rootData = buildJson.decodeFromString<RootData>(handleResult2)

                    // A 200 response can still carry 503 in meta. For example,
                    // {"meta":{"code":503}} produces type 2 with the maintenance info instead of
                    // Success.
                    if ((rootData.meta?.code?: 0) == 503) {
                        Logger.warning("서버 점검")
                        // 서비스 점검: 응답을 MaintenanceResponse로 디코딩
                        val maintenanceResponse = buildJson.decodeFromString<MaintenanceResponse>(handleResult2)
                        ApiResult.Error(meta = rootData.meta, data = maintenanceResponse.info, type = 2)
                    } else {
                        // 일반 성공: 응답을 데이터 클래스로 디코딩
                        val data = buildJson.decodeFromString<QnAListDataWithTotalCount>(handleResult2)
                        ApiResult.Success(data = data)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            // This branch is reached when the network call itself throws. It uses the message for
            // code 0 and sets no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        // The emit sits outside the try, so an exception from the collector propagates to the
        // caller instead of becoming an Error.
        collector.emit(result)
    }
}
