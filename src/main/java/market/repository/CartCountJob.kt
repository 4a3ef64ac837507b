/*
 * Fetches the current user's cart item count from the account API and turns the HTTP outcome into
 * one ApiResult, which is emitted to a flow collector. Because the class is itself a suspend
 * function taking a FlowCollector, an instance can be used where a flow builder block is expected,
 * and invoke simply runs the collector extension. A non-200 response has its error body decoded as
 * RootData and sorted with ErrorMapper. A 200 response is normalized, checked for meta code 503,
 * and then decoded as CartResponse.
 */
package market.repository

import app.error.ErrorMapper
import app.model.response.CartResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse

/**
 * 장바구니 항목 개수 조회 작업
 * @property repository 장바구니 원격 데이터 소스
 */
class CartCountJob(
    private val repository: CartRemoteDataSource,
) : suspend (FlowCollector<ApiResult<*>>) -> Unit {

    /**
     * The collector passed in becomes the receiver, so collectCartCount emits straight into it.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) = collector.collectCartCount()

    // FlowCollector의 확장 함수로 정의
    suspend fun FlowCollector<ApiResult<*>>.collectCartCount() {
        // 결과는 try 밖에서 emit 하므로 수집 측 예외는 여기서 잡히지 않음
        val result: ApiResult<*> = try {
            // JSON 설정
            val json = Json {
                // ignoreUnknownKeys is what lets RootData read only the meta part of bodies that
                // carry many more fields, which the two-step decoding below depends on.
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true      //기본 null 값도 기본설정값으로 매핑, null safety
                encodeDefaults = true
                explicitNulls = true          //null 도 포함
            }

            val response = repository.accountApi.getCartCount(
                repository.getUserId()
            )
            // HTTP 코드가 200 이 아님
            if (response.code() != 200) {
                // A missing error body becomes an empty string. Decoding that as RootData throws,
                // so the result ends up as the -2 Error in the catch below.
                val errorType = response.errorBody()?.string() ?: ""
                try {
                    val errorData = json.decodeFromString<RootData>(errorType)
                    //서버 오류 발생
                    val errorCode = errorData.meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, errorData.meta?.message)

                    // The branches are checked in order. A code for which isAuthError is true
                    // yields type 1 even if hasErrorDetail would also match.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> ApiResult.Error(
                            meta = errorData.meta,
                            type = 1
                        )

                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The same body is decoded a second time as ErrorDetail. If that
                            // decode fails, the -2 catch produces the result instead.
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
                // A null body becomes the text null. The RootData decode below then throws, which
                // gives the -2 parse error.
                try {
                    //HTPP 가 성공이면 정상적인 값이므로 파싱
                    var type = response.body() ?: "null"
                    // Every "[]" outside string values is replaced. For example,
                    // {"items":[],"x":{}} ends up as {"items":null,"x":null}, and
                    // coerceInputValues maps nulls to field defaults where possible.
                    if (type.contains("[]")) {
                        Logger.debug("[] replace")
                        type = type.replaceOutsideStrings("[]", "null")
                    }

                    //{} -> null
                    if (type.contains("{}")) {
                        Logger.debug("{} replace")
                        type = type.replaceOutsideStrings("{}", "null")
                    }

                    // RootData is decoded only to read meta.code. The whole body is then decoded
                    // again as MaintenanceResponse or CartResponse, so every 200 body is parsed
                    // twice.
                    val jsonType = json.decodeFromString<RootData>(type)
                    // BaseResponse로 파싱 시도 전에 점검 상태 확인
                    val isMaintenance = jsonType.meta?.code == 503

                    //점검중
                    if (isMaintenance) {
                        // 점검 상태일 경우, MaintenanceResponse로 파싱
                        Logger.info("서버 점검")
                        // A meta code of 503 inside an HTTP 200 is reported as an Error with type
                        // 2 that carries the maintenance info as data.
                        val maintenanceResponseData =
                            json.decodeFromString<MaintenanceResponse>(type)
                        ApiResult.Error(
                            meta = jsonType.meta,
                            data = maintenanceResponseData.info,
                            type = 2
                        )
                    } else {
                        //정상
                        val jsonSearch = json.decodeFromString<CartResponse>(type)
                        ApiResult.Success(
                            jsonSearch
                        )
                    }
                } catch (e: Exception) {
                    // 응답 파싱 오류
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    // Any decoding failure of a 200 body maps to -2, the same code used for error
                    // bodies in the wrong format.
                    val errorCode = -2
                    val message = ErrorMapper.message(errorCode, null)
                    ApiResult.Error(
                        code = errorCode.toString(),
                        message = message,
                        exception = e
                    )
                }
            }
        } catch (e: Exception) {
            //호출오류 코드
            val errorType = 0
            // This path is reached when getUserId or getCartCount throws. Unlike the other Errors,
            // it carries no code string.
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
