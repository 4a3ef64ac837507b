/*
 * Requests cancel information for one order detail and emits exactly one ApiResult into the
 * collector. The call goes through repository.accountApi with the repository's user id, the order
 * detail id and a copy of the params. A status other than 200 is read as an error envelope. A 200
 * body is cleaned and decoded first as RootData to check its meta code, then as either
 * MaintenanceResponse or OrderRequestCancelData. Because the class is itself a suspend
 * (FlowCollector) -> Unit, an instance can be passed wherever such a block is expected.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.OrderRequestCancelData
import retrofit2.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * [CartRemoteDataSource.getOrdersDetailByOrderDetailIdCancel] 전용 flow 본문.
 */
public class OrderDetailCancelFlow(
  private val repository: CartRemoteDataSource,
  private val orderDetailId: String,
  private val params: HashMap<String, String>,
) : suspend (FlowCollector<ApiResult<Any?>>) -> Unit {
  override suspend fun invoke(
    collector: FlowCollector<ApiResult<Any?>>,
  ) {
    // emit sits outside the try, so only failures while building the result are caught; an
    // exception thrown by the collector itself propagates.
    collector.emit(
      try {
        // A fresh Json is built on every call from OrderJsonSettings; the loose settings let one
        // body decode into several unrelated types.
        val input: Json = Json(builderAction = OrderJsonSettings)
        val response: Response<String> = repository.accountApi.getOrderCancelInfo(
          repository.getUserId(),
          orderDetailId,
          params.toMap(),
        )

        // Only exactly 200 counts as success; any other code, including other 2xx codes, goes
        // through error-body decoding.
        if (response.code() != 200) {
          // A missing error body becomes an empty string, which fails to decode and ends in the -2
          // result below.
          var errorBodyStr = response.errorBody()?.string() ?: ""
          try {
            val root = input.decodeFromString<RootData>(errorBodyStr)
            // A missing meta or code falls back to 0 before it is mapped.
            val code = root.meta?.code ?: 0
            val message = ErrorMapper.message(code, root.meta?.message)
            if (ErrorMapper.isAuthError(code)) {
              ApiResult.Error(meta = root.meta, type = 1)
            } else if (ErrorMapper.hasErrorDetail(code)) {
              // The same error body is decoded a second time as a detail object, which is attached
              // as data with type 3.
              val maintResult = input.decodeFromString<MaintenanceErrorDetail>(errorBodyStr)
              ApiResult.Error(code = code.toString(), message = message, data = maintResult, type = 3)
            } else {
              ApiResult.Error(meta = root.meta, code = code.toString(), message = message)
            }
          } catch (e: Exception) {
            // Any failure to decode the error body reports code -2 with the mapped message and
            // keeps the exception.
            ApiResult.Error(
              code = (-2).toString(),
              message = ErrorMapper.message(-2, null),
              exception = e,
            )
          }
        } else {

          try {
            // A null body becomes the text null, which cannot decode as a non-null RootData, so
            // that case ends in the -2 error below.
            var contentStr: String = response.body() ?: "null"
            // 빈 배열·객체는 null 로 치환 후 파싱
            if (contentStr.contains("[]")) {
              Logger.debug("[] replace")
              // "[]" is replaced first, then "{}", so
              // {"x":[],"y":{}} parses as {"x":null,"y":null}.
              contentStr = contentStr.replaceOutsideStrings("[]", "null")
            }
            if (contentStr.contains("{}")) {
              Logger.debug("{} replace")
              contentStr = contentStr.replaceOutsideStrings("{}", "null")
            }

            val result: RootData = input.decodeFromString<RootData>(contentStr)

            // A 503 meta code inside a 200 response is treated as maintenance rather than success.
            val isMaintenance = result.meta?.code == 503
            if(isMaintenance) {
              Logger.warn("서버 점검")
              val maintenanceResponse: MaintenanceResponse = input.decodeFromString<MaintenanceResponse>(contentStr)

              ApiResult.Error(meta = result.meta, type = 2, data = maintenanceResponse.info)
            }else {
              val body: OrderRequestCancelData = input.decodeFromString<OrderRequestCancelData>(contentStr)
              ApiResult.Success(body)
            }
          } catch (e: Exception) {
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
            ApiResult.Error(code = (-2).toString(), message = ErrorMapper.message(-2, null), exception = e)
          }
        }
      } catch (e: Exception) {
        // Reached for failures outside both inner try blocks, such as the API call itself
        // throwing; the result carries no code, only the message mapped from 0.
        val errorMessage: String = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
      }
    )
  }

  /**
   * With coerceInputValues, a null produced by the replacement above falls back to the property's
   * default when the property is non-nullable and has one.
   */
  private object OrderJsonSettings : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
      builder.encodeDefaults = true
      builder.prettyPrint = true
      builder.isLenient = true
      builder.ignoreUnknownKeys = true
      builder.coerceInputValues = true
    }
  }
}
