package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductListData
import app.typeface.TypefaceManager
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf

/**
 * Emits exactly one ApiResult per invocation; the result is built first and emitted at the end.
 */
class UserSelfProductsCall(
    private val repository: ShopApiClient,
    private val params: HashMap<String, String>?,
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>) {
        val result: ApiResult<*> = try {
            val buildJson = TypefaceManager.buildJsonConfig { buildConfig ->
                buildConfig.a = true
                buildConfig.f = true
                buildConfig.d = true
                buildConfig.c = true
                buildConfig.h = true
            }

            // params is passed as a read-only copy; a null map stays null.
            val response = repository.serializer.getSelfProducts(repository.getToken(), params?.toMap())

            // Only exactly 200 takes the data-decoding path; every other value is decoded as an
            // error body.
            if (response.a.d != 200) {
                // A missing error body becomes an empty string; a body that cannot be decoded ends
                // in the inner catch with code -2.
                val errorBody = response.c?.e() ?: ""

                try {
                    // 에러 응답은 항상 RootData로 디코딩
                    val errorResponse = buildJson.b(app.codec.SerializerLookup.serializerFor(buildJson.b, typeOf<RootData>()), errorBody) as RootData
                    // A missing meta or code counts as 0.
                    val errCode = errorResponse.meta?.code() ?: 0
                    val errorMessage = ErrorMapper.errorMessage(errCode, errorResponse.meta?.message)

                    // Type 1 marks auth errors, 3 errors with detail, 2 maintenance; plain errors
                    // carry no type.
                    if (ErrorMapper.isAuthError(errCode)) {
                        ApiResult.ApiError2(meta = errorResponse.meta, type = 1)
                    } else if (ErrorMapper.hasErrorDetail(errCode)) {
                        val maintenanceData = buildJson.b(app.codec.SerializerLookup.serializerFor(buildJson.b, typeOf<ErrorDetail>()), errorBody) as ErrorDetail
                        ApiResult.ApiError2(code = errCode.toString(), message = errorMessage, data = maintenanceData, type = 3)
                    } else {
                        // 일반 HTTP 에러
                        ApiResult.ApiError2(meta = errorResponse.meta, code = errCode.toString(), message = errorMessage)
                    }
                } catch (e: Exception) {

                    ApiResult.ApiError2(exception = e, code = (-2).toString(), message = ErrorMapper.errorMessage(-2, null))
                }
            } else {
                try {
                    // A missing body is decoded as the JSON literal null.
                    val data = response.b ?: "null"

                    // 빈 배열/객체는 null로 치환
                    val handleResult = if (data.contains("[]")) {
                        Logger.debug("[] replace")
                        data.replace("[]", "null")
                    } else {
                        data
                    }

                    val handleResult2 = if (handleResult.contains("{}")) {
                        Logger.debug("{} replace")
                        handleResult.replace("{}", "null")
                    } else {
                        handleResult
                    }

                    // The text is decoded as RootData first to read meta, then again as
                    // ProductListData, so it must fit both.
                    val rootData = buildJson.b(app.codec.SerializerLookup.serializerFor(buildJson.b, typeOf<RootData>()), handleResult2) as RootData


                    // A 200 response can still signal maintenance through meta code 503.
                    if ((rootData.meta?.code()?: 0) == 503) {
                        Logger.warning("서버 점검")
                        // 서비스 점검: 응답을 MaintenanceResponse로 디코딩
                        val maintenanceResponse = buildJson.b(app.codec.SerializerLookup.serializerFor(buildJson.b, typeOf<MaintenanceResponse>()), handleResult2) as MaintenanceResponse
                        ApiResult.ApiError2(meta = rootData.meta, data = maintenanceResponse.data, type = 2)
                    } else {
                        // 일반 성공: 응답을 데이터 클래스로 디코딩
                        val data = buildJson.b(app.codec.SerializerLookup.serializerFor(buildJson.b, typeOf<ProductListData>()), handleResult2)
                        ApiResult.ApiSuccess(data = data)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.ApiError2(exception = e, code = (-2).toString(), message = ErrorMapper.errorMessage(-2, null))
                }
            }
        } catch (e: Exception) {
            // Token or request failures end here with the message for code 0 and no code set.
            val message = ErrorMapper.errorMessage(0, null)
            e.printStackTrace()
            ApiResult.ApiError2(exception = e, message = message)
        }
        // emit sits outside the try, so an exception from the collector propagates instead of
        // becoming an ApiError2.
        collector.emit(result)
    }
}
