/*
 * Fetches one order's detail for the current user and delivers the outcome as a single ApiResult
 * to a flow collector. invoke runs fetchOrderDetail, which calls the account API and then takes
 * one of two paths. A non-200 response has its error body mapped to an Error by its meta code. A
 * successful body is rewritten and decoded as either a maintenance notice or an OrderDetailBean.
 * Exceptions during the fetch come back as ApiResult.Error instead of being thrown.
 */
package market.repository

import app.model.ErrorDetail
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.response.OrderDetailBean
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger

/**
 * 주문 상세 조회 API를 수행하고 [ApiResult]를 [kotlinx.coroutines.flow.FlowCollector]로 방출한다.
 *
 * 호출: [CartRemoteDataSource.getOrdersDetail].
 */
class OrderDetailFetcher(
  private val repository: CartRemoteDataSource,
  private val orderNumber: String,
  private val queryParams: HashMap<String, String>,
) : suspend (FlowCollector<ApiResult<Any>>) -> Unit {
  /**
   * Because the class implements the suspend function type, an instance can be passed wherever
   * such a function is expected; every call sends a new request and emits one result.
   */
  override suspend fun invoke(collector: FlowCollector<ApiResult<Any>>) {
    collector.emit(fetchOrderDetail())
  }

  private suspend fun fetchOrderDetail(): ApiResult<Any> {
    try {
      // coerceInputValues turns a null for a non-null property with a default into that default,
      // which pairs with the null rewriting below; ignoreUnknownKeys lets extra server fields
      // pass.
      val json =
        Json {
          isLenient = true
          coerceInputValues = true
          encodeDefaults = true
          prettyPrint = true
          ignoreUnknownKeys = true
        }

      val networkResponse =
        repository.accountApi.getOrderDetail(
          repository.getUserId(),
          orderNumber,
          queryParams.toMap(),
        )

      // Only exactly 200 counts as success, so a 201 also takes this path. A missing error body
      // becomes an empty string, which fails to decode and yields the -2 result.
      if (networkResponse.code() != 200) {
        val errorResponse = networkResponse.errorBody()?.string() ?: ""
        return try {
          val errorRootData = json.decodeFromString<RootData>(errorResponse)
          val errorBodyCode = errorRootData.meta?.code ?: 0
          val errorBodyCodeText = ErrorMapper.message(errorBodyCode, errorRootData.meta?.message)

          when {
            ErrorMapper.isAuthError(errorBodyCode) -> {
              ApiResult.Error(
                meta = errorRootData.meta,
                type = 1,
              )
            }
            ErrorMapper.hasErrorDetail(errorBodyCode) -> {
              val errorData = json.decodeFromString<ErrorDetail>(errorResponse)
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
        // A null body becomes the literal null, which does not decode as RootData, so fail returns
        // the -2 result.
        val dataResponse = networkResponse.body() ?: "null"
        val resultResponse =
          if (dataResponse.contains("[]")) {
            Logger.debug("[] replace")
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
          val success = json.decodeFromString<OrderDetailBean>(finalResponse)
          ApiResult.Success(success as Any)
        }
      } catch (e: Exception) {
        fail(e)
      }
    } catch (e: Exception) {
      // Reached by exceptions outside the inner tries, such as from the network call or from
      // reading the error body; no code is set on this Error.
      e.printStackTrace()
      return ApiResult.Error(
        exception = e,
        message = ErrorMapper.message(0, null),
      )
    }
  }

  private fun fail(e: Exception): ApiResult<Any> {
    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
    return ApiResult.Error(
      exception = e,
      message = ErrorMapper.message(-2, null),
      code = (-2).toString(),
    )
  }
}
