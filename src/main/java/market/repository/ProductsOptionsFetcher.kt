/*
 * Calls the product-options endpoint with the stored token and query, turns the HTTP response into
 * one ApiResult and emits it to the enclosing flow. Replies other than 200 are classified by the
 * meta code in the error body. A 200 reply is rewritten, checked for a 503 maintenance meta, then
 * decoded as option list data. Each failure inside the outer try becomes an ApiResult.Error.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.OptionListData
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/**
 * 상품 옵션 목록 데이터 조회 전용 Fetcher
 */
class ProductsOptionsFetcher(
    private val repository: ShopApiClient,
    private val query: String
) {
    /**
     * Being an extension on FlowCollector, it needs a collector receiver, such as inside a flow
     * builder, and it emits one value per call.
     */
    suspend fun FlowCollector<ApiResult<OptionListData>>.fetch() {
        // With coerceInputValues, a null written by the rewrite below falls back to a non-nullable
        // property's default where one exists.
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
            encodeDefaults = true
            explicitNulls = true
        }

        val result: ApiResult<OptionListData> = try {
            val response = repository.serializer.getProductOptions(repository.token, query)

            // Only exactly 200 counts as success; other 2xx codes take this error path.
            if (response.code() != 200) {
                // An absent error body becomes an empty string, which fails to decode and so
                // yields the -2 error from the catch below.
                val errorBody = response.errorBody()?.string() ?: ""
                try {
                    val meta = json.decodeFromString<RootData>(errorBody).meta
                    val code = meta?.code ?: 0
                    val message = ErrorMapper.message(code, meta?.message)

                    when {
                        // Auth is checked first, so a code that also has an error detail is
                        // reported as type 1.
                        ErrorMapper.isAuthError(code) -> {
                            ApiResult.Error(meta = meta, type = 1) // CustomerError
                        }
                        ErrorMapper.hasErrorDetail(code) -> {
                            // errorDetail 파싱 시도
                            val detailData = json.decodeFromString<ErrorDetail>(errorBody)
                            ApiResult.Error(code = code.toString(), message = message, data = detailData, type = 3) // Error + DetailData
                        }
                        else -> {
                            ApiResult.Error(meta = meta, code = code.toString(), message = message)
                        }
                    }
                } catch (e: Exception) {
                    // 메타 정보 파싱 실패 시 기본 에러 반환
                    ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    val responseData = response.body() ?: "null"

                    // 빈 배열/객체는 null 로 치환
                    var responseNull = responseData
                    if(responseNull.contains("[]")) {
                        Logger.d("[] replace")
                        responseNull = responseNull.replaceOutsideStrings("[]", "null")
                    }
                    if(responseNull.contains("{}")) {
                        Logger.d("{} replace")
                        responseNull = responseNull.replaceOutsideStrings("{}", "null")
                    }

                    // MetaData 확인
                    val meta = json.decodeFromString<RootData>(responseNull).meta
                    // A 200 reply can still carry meta code 503, which is returned as an Error of
                    // type 2 with the maintenance info instead of Success.
                    if(meta?.code == 503){ //점검중인 경우
                        Logger.e("서버 점검")
                        val data = json.decodeFromString<MaintenanceResponse>(responseNull)
                        ApiResult.Error(meta = meta, data = data.info, type = 2)
                    } else {
                        //진짜 data 데이터 파싱?
                        val data = json.decodeFromString<OptionListData>(responseNull)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    Logger.exception(e,"safeApiCallFlowSerialize JSON Error : ${e.message}",e)
                    ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            // Reached when something outside the inner try blocks throws, such as the call itself;
            // only the message for code 0 is set, with no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }

        emit(result)
    }
}
