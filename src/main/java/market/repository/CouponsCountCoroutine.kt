/*
 * Performs one coupon-count request and turns its outcome into a single ApiResult that it emits to
 * a FlowCollector. The suspend function builds a Json from CouponsCountJsonConfig and calls
 * getCouponCount through the repository. A non-200 status is decoded as RootData into an error
 * classified by ErrorMapper. A 200 body is normalized, checked for a maintenance code, then
 * decoded as CartResponse. Exceptions in these steps become ApiResult.Error values, and the
 * same-named class captures repository and params so the function runs later with a collector.
 */
package market.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CartResponse
import retrofit2.Response
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf

/**
 * 쿠폰 개수 조회 Coroutine 구현
 */
suspend fun CouponsCountCoroutine(
    collector: FlowCollector<ApiResult<CartResponse>>,
    repository: CartRemoteDataSource,
    params: HashMap<String, String>
) {
    // 2. ApiResult 생성
    val result: ApiResult<CartResponse> = run {
        try {
            // 1. JSON 역직렬화 Config 생성
            val json = Json(builderAction = CouponsCountJsonConfig)

            // 3. ======== API 호출 ========
            val response: Response<String> = repository.orderApi.getCouponCount(repository.getUserId(), params)

            // 4. ======== 에러 응답 처리 ========
            if (response.code() != 200) {
                val errorBody = response.errorBody()?.string() ?: ""
                // The value of this try is returned from run, so the success parsing below is
                // skipped for any non-200 response.
                return@run try {
                    val rootData: RootData = json.decodeFromString<RootData>(errorBody)
                    val meta = rootData.meta
                    // An error body without meta is treated as code 0.
                    val code = meta?.code ?: 0

                    // ErrorMapper 사용
                    val message = ErrorMapper.message(code, meta?.message)

                    // Order matters: a code that passes both checks becomes an auth error of type
                    // 1, never a detail error.
                    when {
                        ErrorMapper.isAuthError(code) ->
                            ApiResult.Error(meta = meta, type = 1)
                        ErrorMapper.hasErrorDetail(code) -> {
                            // The same error body is decoded a second time as ErrorDetail; if that
                            // fails, the catch below turns it into a -2 error.
                            val detail: ErrorDetail = json.decodeFromString<ErrorDetail>(errorBody)
                            ApiResult.Error(code = code.toString(), message = message, data = detail, type = 3)
                        }
                        else ->
                            ApiResult.Error(code = code.toString(), meta = meta, message = message)
                    }
                } catch (e: Exception) {
                    // Any unreadable error body, including the empty string used when errorBody is
                    // null, ends here as code -2.
                    val message = ErrorMapper.message(-2, null)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = message)
                }
            }

            // 5. ======== 성공 응답 처리 ========
            // 6. ======== 3단계 역직렬화 (RootData → MaintenanceResponse → Typed Data) ========
            try {
                // A missing body is passed on as the JSON literal null, not as a Kotlin null.
                var body = response.body() ?: "null"

                // 빈 배열/객체를 null로 변환
                if (body.contains("[]")) {
                    Logger.debug("[] replace")
                    body = body.replaceOutsideStrings("[]", "null")
                }
                if (body.contains("{}")) {
                    Logger.debug("{} replace")
                    body = body.replaceOutsideStrings("{}", "null")
                }

                // This first pass reads only the envelope; unknown keys are ignored by the config,
                // so the payload fields do not disturb it.
                val rootData: RootData = json.decodeFromString<RootData>(body)

                // 서버 점검 확인
                if ((rootData.meta?.code ?: 0) == 503) {
                    Logger.warn("서버 점검")
                    val maintenanceResponse: MaintenanceResponse = json.decodeFromString<MaintenanceResponse>(body)
                    return@run ApiResult.Error(meta = rootData.meta, data = maintenanceResponse.info, type = 2)
                }

                // 2단계: Data 파싱
                val data: CartResponse = json.decodeFromString<CartResponse>(body)
                ApiResult.Success(data)
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                val message = ErrorMapper.message(-2, null)
                ApiResult.Error(exception = e, code = (-2).toString(), message = message)
            }
        } catch (e: Exception) {
            // Exceptions thrown outside the inner tries, such as those from the API call itself,
            // end here with no code set and the message for 0.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
    }

    // 7. ApiResult 방출
    collector.emit(result)
}

/** The coupons/count request as CartRemoteDataSource hands it to ApiCall. */
class CouponsCountCoroutine(
    private val repository: CartRemoteDataSource,
    private val params: HashMap<String, String>
) : suspend (FlowCollector<ApiResult<CartResponse>>) -> Unit {
    /**
     * Invoking the object only forwards to the suspend function; nothing runs until a collector is
     * supplied.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<CartResponse>>) = CouponsCountCoroutine(collector, repository, params)
}
