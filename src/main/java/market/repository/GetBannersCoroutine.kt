/*
 * Calls the main-banners endpoint through ShopApiClient and turns the HTTP response into one
 * ApiResult, which it emits to the collector. Non-200 responses are decoded as RootData and sorted
 * by ErrorMapper. Successful responses first have structural empty arrays and objects replaced by
 * null. They are then checked for a 503 meta code and decoded as BannersMainData. Parse failures
 * become code -2 errors, and any other exception becomes a code-less error.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.model.response.BannersMainData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.error.ErrorMapper

suspend fun FlowCollector<ApiResult<BannersMainData>>.getBanners(
  repository: ShopApiClient,
  queryParams: HashMap<String, String>,
) {
  val result: ApiResult<BannersMainData> = try {
    // A new Json is built on each call from BannersJsonConfig. Its coerceInputValues setting makes
    // a null written by the empty-value replacement fall back to the field's default wherever that
    // field is non-nullable and has one.
    val config = Json(builderAction = BannersJsonConfig)

    // 직접 API 호출
    val response = repository.serializer.getMainBanners(
      authorization = repository.token,
      optionsMap = queryParams.toMap()
    )

    // Any status other than 200 takes the error path, including other 2xx codes such as 201.
    if (response.code() != 200) {
      // 에러 응답 처리
      val errorBody = response.errorBody()?.string().orEmpty()
      // An empty or non-JSON error body fails to decode here and ends in the catch below as code
      // -2.
      try {
        val errorData = config.decodeFromString<RootData>(errorBody)
        val errorCode = errorData.meta?.code ?: 0
        val responseErrorMessage = ErrorMapper.message(errorCode, errorData.meta?.message)

        when {
          ErrorMapper.isAuthError(errorCode) ->
            ApiResult.Error(meta = errorData.meta, type = 1)
          ErrorMapper.hasErrorDetail(errorCode) -> {
            val data = config.decodeFromString<ErrorDetail>(errorBody)
            ApiResult.Error(code = errorCode.toString(), message = responseErrorMessage, data = data, type = 3)
          }
          else ->
            ApiResult.Error(meta = errorData.meta, code = errorCode.toString(), message = responseErrorMessage)
        }
      } catch (e: Exception) {
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(code = -2, customMessage = null))
      }
    } else {
      // 성공 응답 처리
      try {
        // 빈 배열/객체는 null로 바꿔서 파싱
        var responseBody = response.body() ?: "null"
        // Empty arrays and objects become null: {"banners":[]} becomes {"banners":null}, while string
        // values are left as they are. A whole body of "{}" becomes "null".
        if (responseBody.contains("[]")) {
          Logger.debug("[] replace")
          responseBody = responseBody.replaceOutsideStrings("[]", "null")
        }
        if (responseBody.contains("{}")) {
          Logger.debug("{} replace")
          responseBody = responseBody.replaceOutsideStrings("{}", "null")
        }

        val rootData = config.decodeFromString<RootData>(responseBody)
        // A 200 response can still carry meta code 503. In that case the body, already parsed as
        // RootData, is parsed again as MaintenanceResponse and returned as a type 2 error.
        if ((rootData.meta?.code ?: 0) == 503) {
          Logger.info("\uc11c\ubc84 \uc810\uac80")
          val maintenance = config.decodeFromString<MaintenanceResponse>(responseBody)
          ApiResult.Error(meta = rootData.meta, data = maintenance.info, type = 2)
        } else {
          val data = config.decodeFromString<BannersMainData>(responseBody)
          ApiResult.Success(data)
        }
      } catch (e: Exception) {
        Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(code = -2, customMessage = null))
      }
    }
  } catch (e: Exception) {
    // 기본 에러 메시지 설정
    val errorMessage = ErrorMapper.message(code = 0, customMessage = null)
    e.printStackTrace()
    ApiResult.Error(exception = e, message = errorMessage)
  }

  // One result is emitted per call. emit sits outside the try, so an exception thrown by the
  // collector propagates to the caller.
  emit(result)
}
