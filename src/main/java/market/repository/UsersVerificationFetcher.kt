/*
 * Requests verification data for one key using the login token and emits the outcome as one
 * ApiResult to a flow collector. It follows the same path as the order-detail fetch: non-200 error
 * bodies map to Error by meta code. Successful bodies are rewritten and checked for a 503
 * maintenance meta, then decoded as ReviewResponse, an alias of VerificationData.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.response.VerificationData as ReviewResponse
import app.model.ErrorDetail as DefaultErrorData
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger

/**
 * 사용자 인증 정보 조회 API를 수행하고 [ApiResult]를 [kotlinx.coroutines.flow.FlowCollector]로 방출한다.
 *
 * 호출: [UserRepositoryImpl.getUsersVerification].
 */
class UsersVerificationFetcher(
  private val repository: UserRepositoryImpl,
  private val verificationKey: String,
  private val queryParams: HashMap<String, String>,
) {
  /**
   * Declared as an operator rather than implementing a function type, so instances are called like
   * functions but are not themselves function values; each call emits exactly one result.
   */
  suspend operator fun invoke(collector: FlowCollector<ApiResult<Any>>) {
    collector.emit(fetchUsersVerification())
  }

  private suspend fun fetchUsersVerification(): ApiResult<Any> {
    try {
      val json =
        Json {
          isLenient = true
          coerceInputValues = true
          encodeDefaults = true
          prettyPrint = true
          ignoreUnknownKeys = true
        }

      // The request goes through localDataSource with the login token; exceptions here reach the
      // outer catch and produce the code-0 message.
      val networkResponse =
        repository.localDataSource.getVerificationResult(
          repository.getLoginToken(),
          verificationKey,
          queryParams.toMap(),
        )

      if (networkResponse.code() != 200) {
        val errorResponse = networkResponse.errorBody()?.string() ?: ""
        return try {
          val errorRootData = json.decodeFromString<RootData>(errorResponse)
          // With no meta the code is 0, so ErrorMapper decides the branch and message from 0
          // together with a null server message.
          val errorBodyCode = errorRootData.meta?.code ?: 0
          val errorBodyCodeText = ErrorMapper.message(errorBodyCode, errorRootData.meta?.message)

          when {
            ErrorMapper.isAuthError(errorBodyCode) -> {
              ApiResult.Error(
                meta = errorRootData.meta,
                type = 1,
              )
            }
            // Here the error body is decoded a second time as DefaultErrorData and returned as
            // data, with no meta attached.
            ErrorMapper.hasErrorDetail(errorBodyCode) -> {
              val errorData = json.decodeFromString<DefaultErrorData>(errorResponse)
              ApiResult.Error(
                data = errorData,
                code = errorBodyCode.toString(),
                message = errorBodyCodeText,
                type = 3,
              )
            }
            else -> {
              ApiResult.Error(
                meta = errorRootData.meta,
                code = errorBodyCode.toString(),
                message = errorBodyCodeText,
              )
            }
          }
        } catch (e: Exception) {
          // -2: JSON parsing error code
          ApiResult.Error(
            exception = e,
            message = ErrorMapper.message(-2, null),
            code = (-2).toString(),
          )
        }
      }

      return try {
        val dataResponse = networkResponse.body() ?: "null"
        val resultResponse =
          if (dataResponse.contains("[]")) {
            Logger.debug("[] replace")
            // For example, a body containing "items":[] is passed through replaceOutsideStrings
            // with [] and null; {} is handled after this, on the already rewritten text.
            dataResponse.replaceOutsideStrings("[]", "null")
          } else {
            dataResponse
          }
        val finalResponse =
          if (resultResponse.contains("{}")) {
            Logger.debug("{} replace")
            resultResponse.replaceOutsideStrings("{}", "null")
          } else {
            resultResponse
          }

        val detectionRootData = json.decodeFromString<RootData>(finalResponse)
        val isWebCheckResponse =
          if (detectionRootData.meta?.code == 503) {
            Logger.warn("\uc11c\ubc84 \uc810\uac80")
            true
          } else {
            false
          }

        if (isWebCheckResponse) {
          val type = json.decodeFromString<MaintenanceResponse>(finalResponse)
          ApiResult.Error(
            meta = detectionRootData.meta,
            data = type.info,
            type = 2,
          )
        } else {
          // Any decoding failure here, including a body that lacks fields ReviewResponse requires,
          // goes to fail with code -2.
          ApiResult.Success(json.decodeFromString<ReviewResponse>(finalResponse) as Any)
        }
      } catch (e: Exception) {
        fail(e)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return ApiResult.Error(
        exception = e,
        message = ErrorMapper.message(0, null),
      )
    }
  }

  /**
   * Logs the exception before returning the same -2 error used when an error body cannot be
   * parsed.
   */
  private fun fail(e: Exception): ApiResult<Any> {
    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
    return ApiResult.Error(
      exception = e,
      message = ErrorMapper.message(-2, null),
      code = (-2).toString(),
    )
  }
}
