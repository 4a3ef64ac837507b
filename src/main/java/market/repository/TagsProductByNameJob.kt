package market.repository

import app.error.ErrorMapper
import app.model.response.ProductListData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse

/**
 * 상품 태그 이름으로 조회하는 작업
 * @param repository 마켓 API 클라이언트
 * @param productName 상품명
 * @param tags API 호출에 함께 전달할 값
 */
class TagsProductByNameJob(
    private val repository: ShopApiClient,
    private val productName: String,
    private val tags: HashMap<String, String>?
) {

    // FlowCollector의 확장 함수로 정의
    suspend fun FlowCollector<ApiResult<*>>.collectTagsProducts() {
        // 결과는 try 밖에서 emit 하므로 수집 측 예외는 여기서 잡히지 않음
        val result: ApiResult<*> = try {
            // JSON 설정
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true      //기본 null 값도 기본설정값으로 매핑, null safety
                encodeDefaults = true
                // encodeDefaults and explicitNulls only affect encoding, and this instance is only
                // used for decoding here.
                explicitNulls = true          //null 도 포함
            }

            // API 로 상품 가져오기
            val response = repository.serializer.getTagNameProducts(
                authorization = repository.token, tagName = productName, options = tags?.toMap().orEmpty()
            )
            // HTTP 코드가 200 이 아님
            if (response.code() != 200) {
                // A missing error body becomes an empty string, which cannot be decoded and so
                // falls to the catch below as code -2.
                val errorType = response.errorBody()?.string() ?: ""
                try {
                    val errorData = json.decodeFromString<RootData>(errorType)

                    //서버 오류 발생
                    val errorCode = errorData.meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, errorData.meta?.message)

                    // Session expiry is checked before hasDetail, so a code matching both gives
                    // type 1 with no detail payload. A body without meta.code is treated as code
                    // 0.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(
                            meta = errorData.meta,
                            type = 1
                        )

                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The detail is decoded again from the same raw error text. If that
                            // decode throws, the catch below reports code -2.
                            val errorDataWithDetail =
                                json.decodeFromString<ErrorDetail>(errorType)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = message,
                                data = errorDataWithDetail,
                                type = 3
                            )
                        }

                        else -> ApiResult.Error(
                            meta = errorData.meta,
                            code = errorCode.toString(),
                            message = message
                        )
                    }
                } catch (e: Exception) {
                    //호출 성공, 올바르지 않은 형식
                    val errorCode = -2
                    val message = ErrorMapper.message(errorCode, null)
                    ApiResult.Error(
                        code = errorCode.toString(),
                        message = message,
                        exception = e
                    )
                }
            } else {
                try {
                    // A null body is decoded as the JSON literal null.
                    var type = response.body() ?: "null"
                    // The replacement hits every occurrence outside
                    // string values. For example, {"a":[],"b":{}} becomes {"a":null,"b":null}, and
                    // coerceInputValues then maps nulls to defaults where a non-nullable field has
                    // one.
                    if (type.contains("[]")) {
                        Logger.debug("[] replace")
                        type = type.replaceOutsideStrings("[]", "null")
                    }

                    // This runs after the [] pass, so [{}] is untouched there and becomes [null]
                    // here.
                    if (type.contains("{}")) {
                        Logger.debug("{} replace")
                        type = type.replaceOutsideStrings("{}", "null")
                    }

                    val jsonType = json.decodeFromString<RootData>(type)
                    // BaseResponse로 파싱 시도 전에 점검 상태 확인
                    val isMaintenance = jsonType.meta?.code == 503

                    // 503 is the body's meta code, since the HTTP status here is 200. It is
                    // checked before decoding ProductListData so that a maintenance body gives
                    // type 2 instead of a parse failure.
                    if (isMaintenance) {
                        // 점검 상태일 경우, MaintenanceResponse로 파싱
                        Logger.info("서버 점검")
                        val maintenanceResponseData =
                            json.decodeFromString<MaintenanceResponse>(type)
                        ApiResult.Error(
                            meta = jsonType.meta,
                            data = maintenanceResponseData.info,
                            type = 2
                        )
                    } else {
                        val jsonRecommendList = json.decodeFromString<ProductListData>(type)
                        //정상
                        ApiResult.Success(
                            jsonRecommendList
                        )
                    }
                } catch (e: Exception) {
                    // 응답 파싱 오류
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    // Uses the same -2 as an unreadable error body. The exception is attached for
                    // the cause.
                    val errorCode = -2
                    val message = ErrorMapper.message(errorCode, null)
                    ApiResult.Error(
                        code = errorCode.toString(),
                        message = message,
                        exception = e
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            //호출오류 코드
            val errorType = 0
            // Reached when getToken or the request itself throws. Unlike the other errors, this
            // one carries no code.
            val message = ErrorMapper.message(errorType, null)
            e.printStackTrace()

            ApiResult.Error(
                message = message,
                exception = e
            )
        }
        emit(result)
    }

}
