/*
 * Fetches the logged-in member's SNS accounts from MemberRepositoryImpl's localDataSource using
 * its login token, and emits one ApiResult<SnsAccountData>. Non-200 bodies go through ErrorMapper.
 * 200 bodies have structural empty arrays and objects replaced by null, and a meta code of 503
 * becomes a maintenance error. Anything else is decoded as SnsAccountData, and parse failures
 * become code -2 errors.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.model.response.SnsAccountData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.error.ErrorMapper

suspend fun FlowCollector<ApiResult<SnsAccountData>>.getUsersSnsAccount(
  repository: MemberRepositoryImpl,
) {
  val result: ApiResult<SnsAccountData> = try {
    // Decoding uses SnsAccountJsonConfig. Because unknown keys are ignored, the same body can be
    // decoded as RootData, MaintenanceResponse or SnsAccountData in turn.
    val json = Json(builderAction = SnsAccountJsonConfig)

    // 직접 API 호출
    val response = repository.localDataSource.fetchSnsAccounts(repository.getLoginToken(), "zenvarel")

    if (response.code() != 200) {
      // 에러 응답 처리
      val errorBody = response.errorBody()?.string().orEmpty()
      try {
        val errorData = json.decodeFromString<RootData>(errorBody)
        // A body without meta yields code 0, which is then passed to ErrorMapper like any server
        // code.
        val errorCode = errorData.meta?.code ?: 0
        val responseErrorMessage = ErrorMapper.message(errorCode, errorData.meta?.message)

        when {
          ErrorMapper.isAuthError(errorCode) ->
            ApiResult.Error(meta = errorData.meta, type = 1)
          ErrorMapper.hasErrorDetail(errorCode) -> {
            // The same error body is decoded a second time, now as ErrorDetail. A mismatch is
            // caught below and becomes code -2.
            val data = json.decodeFromString<ErrorDetail>(errorBody)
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
        // Replacement skips string values, so only a structural "[]" changes;
        // e.g. {"list":[]} becomes {"list":null}.
        if (responseBody.contains("[]")) {
          Logger.debug("[] replace")
          responseBody = responseBody.replaceOutsideStrings("[]", "null")
        }
        if (responseBody.contains("{}")) {
          Logger.debug("{} replace")
          responseBody = responseBody.replaceOutsideStrings("{}", "null")
        }

        // When the response body is null it was replaced with the literal "null", which cannot
        // decode into RootData, so that case ends in the catch as code -2.
        val rootData = json.decodeFromString<RootData>(responseBody)
        if ((rootData.meta?.code ?: 0) == 503) {
          Logger.info("\uc11c\ubc84 \uc810\uac80")
          val maintenance = json.decodeFromString<MaintenanceResponse>(responseBody)
          ApiResult.Error(meta = rootData.meta, data = maintenance.info, type = 2)
        } else {
          val data = json.decodeFromString<SnsAccountData>(responseBody)
          ApiResult.Success(data)
        }
      } catch (e: Exception) {
        Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(code = -2, customMessage = null))
      }
    }
  } catch (e: Exception) {
    val errorMessage = ErrorMapper.message(code = 0, customMessage = null)
    e.printStackTrace()
    // Network or other failures outside the parsing blocks end here, with no code and the generic
    // message ErrorMapper gives for code 0.
    ApiResult.Error(exception = e, message = errorMessage)
  }

  emit(result)
}
