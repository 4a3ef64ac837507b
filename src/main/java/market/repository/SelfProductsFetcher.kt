/*
 * Fetches the caller's own product list with the stored token and an optional query map, converts
 * the HTTP response into one ApiResult and emits it to the enclosing flow. Error bodies are
 * classified through ErrorMapper by their meta code. A 200 body has its empty arrays and objects
 * rewritten first. It is then checked for a 503 maintenance meta and finally decoded as bookmark
 * list data. Failures inside the outer try become ApiResult.Error values rather than thrown
 * exceptions.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductBookMarkListData
import logging.Logger

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/**
 * 본인 상품 목록 데이터 조회 전용 Fetcher
 */
class SelfProductsFetcher(
    private val repository: ShopApiClient,
    private val queryParams: HashMap<String, String>?
) {
    /**
     * Must run with a FlowCollector receiver, for example inside a flow builder, and emits a
     * single value per call.
     */
    suspend fun FlowCollector<ApiResult<ProductBookMarkListData>>.fetch() {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
            encodeDefaults = true
            explicitNulls = true
        }

        val result: ApiResult<ProductBookMarkListData> = try {
            // A null queryParams map is sent as an empty options map, so the request then carries
            // no extra query parameters.
            val response = repository.serializer.getSelfProducts(
                authorization = repository.token,
                options = queryParams?.let { it.toMap() }.orEmpty()
            )

            if (response.code() != 200) {
                val errorBody = response.errorBody()?.string() ?: ""
                try {
                    // MetaData 확인
                    val meta = json.decodeFromString<RootData>(errorBody).meta
                    // When meta is absent, code 0 is used for both ErrorMapper checks and for the
                    // message lookup.
                    val code = meta?.code ?: 0
                    val message = ErrorMapper.message(code, meta?.message)

                    when {
                        ErrorMapper.isAuthError(code) -> {
                            ApiResult.Error(meta = meta, type = 1) // CustomerError
                        }
                        // If the meta code calls for detail but ErrorDetail decoding throws, the
                        // catch below turns it into the -2 error instead.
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
                    // With no body, the text null is decoded next, which RootData cannot accept,
                    // so the result is the -2 error.
                    val responseData = response.body() ?: "null"

                    // 빈 배열/객체는 null 로 치환
                    var responseNull = responseData
                    // The match skips string values. It runs
                    // before the meta decode, so RootData also sees the rewritten body.
                    if(responseNull.contains("[]")) {
                        Logger.d("[] replace")
                        responseNull = responseNull.replaceOutsideStrings("[]", "null")
                    }
                    // Both checks run in turn, so a body containing both empty forms is rewritten
                    // twice before decoding.
                    if(responseNull.contains("{}")) {
                        Logger.d("{} replace")
                        responseNull = responseNull.replaceOutsideStrings("{}", "null")
                    }

                    // MetaData 확인
                    val meta = json.decodeFromString<RootData>(responseNull).meta
                    if(meta?.code == 503){ //점검중인 경우
                        Logger.e("서버 점검")
                        // Only the info part of the maintenance body is kept, placed beside the
                        // meta in a type 2 error.
                        val data = json.decodeFromString<MaintenanceResponse>(responseNull)
                        ApiResult.Error(meta = meta, data = data.info, type = 2)
                    } else {
                        //진짜 data 데이터 파싱?
                        val data = json.decodeFromString<ProductBookMarkListData>(responseNull)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    Logger.exception(e,"safeApiCallFlowSerialize JSON Error : ${e.message}",e)
                    ApiResult.Error(exception = e, code = "-2", message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            // Covers exceptions thrown outside the inner try blocks, such as from the API call.
            // The result carries the exception and the message for code 0 but no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }

        emit(result)
    }
}
