/*
 * Registers a coupon by posting a JSON body through repository.serializer.downloadCoupon with the
 * repository token, then emits one ApiResult into the given collector. A non-200 response is
 * sorted by the meta code in its error body into auth, detail or plain errors. A 200 body has
 * empty arrays and objects turned into null and is read as RootData to check for a 503 maintenance
 * code. Otherwise it is decoded as CouponCallBackData. Callers pass their collector to emitResult.
 */
package market.repository

import com.google.gson.JsonObject
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CouponCallBackData
import retrofit2.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * [ShopApiClient.postCouponRegistration] 전용 flow 본문.
 */
public class PostCouponRegistrationFlow(
  private val repository: ShopApiClient,
  private val body: JsonObject,
) {
  public suspend fun emitResult(
    collector: FlowCollector<ApiResult<Any?>>,
  ) {
    // The try expression is the argument, so emit runs once with whichever result the branches
    // produce; exceptions from emit itself are not caught here.
    collector.emit(
      try {
        val input: Json = Json(builderAction = CouponJsonSettings)
        // The type argument is a fixed literal sent with every request.
        val response: Response<String> = repository.serializer.downloadCoupon(
          authorization = repository.token,
          jsonObject = body,
          type = "zenvarel",
        )

        // Codes such as 201 or 204 are not 200 and are handled as errors.
        if (response.code() != 200) {
          var errorBodyStr = response.errorBody()?.string() ?: ""
          try {
            val root = input.decodeFromString<RootData>(errorBodyStr)
            // Example: an error body whose meta has no code maps as 0 and, unless ErrorMapper
            // treats 0 as auth or detail, yields a plain error with code "0".
            val code = root.meta?.code ?: 0
            val message = ErrorMapper.message(code, root.meta?.message)
            if (ErrorMapper.isAuthError(code)) {
              // Auth errors carry only the meta and type 1, with no code or message.
              ApiResult.Error(meta = root.meta, type = 1)
            } else if (ErrorMapper.hasErrorDetail(code)) {
              val maintResult = input.decodeFromString<MaintenanceErrorDetail>(errorBodyStr)
              ApiResult.Error(code = code.toString(), message = message, data = maintResult, type = 3)
            } else {
              ApiResult.Error(meta = root.meta, code = code.toString(), message = message)
            }
          } catch (e: Exception) {
            // An error body that cannot be parsed, including an empty one, yields code -2.
            ApiResult.Error(
              code = (-2).toString(),
              message = ErrorMapper.message(-2, null),
              exception = e,
            )
          }
        } else {

          try {
            // A null body becomes the string null, which cannot decode as a non-null RootData and
            // so gives the -2 error.
            var contentStr: String = response.body() ?: "null"
            // 빈 배열·객체는 null 로 치환 후 파싱
            if (contentStr.contains("[]")) {
              Logger.debug("[] replace")
              // Every occurrence is replaced, except any
              // inside string values. For example, {"a":[],"b":{}} becomes {"a":null,"b":null}.
              contentStr = contentStr.replaceOutsideStrings("[]", "null")
            }
            // This runs after the array pass, so text such as [{}] fails the [] test and then has
            // its inner {} replaced, becoming [null].
            if (contentStr.contains("{}")) {
              Logger.debug("{} replace")
              contentStr = contentStr.replaceOutsideStrings("{}", "null")
            }

            val result: RootData = input.decodeFromString<RootData>(contentStr)

            // 503 here marks maintenance even though the HTTP status was 200.
            val isMaintenance = result.meta?.code == 503
            if(isMaintenance) {
              Logger.warn("서버 점검")
              val maintenanceResponse: MaintenanceResponse = input.decodeFromString<MaintenanceResponse>(contentStr)

              // Only the info part of the maintenance response is passed on, with type 2.
              ApiResult.Error(meta = result.meta, type = 2, data = maintenanceResponse.info)
            }else {
              val body: CouponCallBackData = input.decodeFromString<CouponCallBackData>(contentStr)
              ApiResult.Success(body)
            }
          } catch (e: Exception) {
            // Any failure in the replacement or in any of the decodes ends here with code -2.
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
            ApiResult.Error(code = (-2).toString(), message = ErrorMapper.message(-2, null), exception = e)
          }
        }
      } catch (e: Exception) {
        // Covers failures before a response exists, such as the downloadCoupon call throwing; no
        // code is set.
        val errorMessage: String = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
      }
    )
  }

  /**
   * ignoreUnknownKeys is what lets one body decode in turn as RootData, MaintenanceResponse and
   * CouponCallBackData, each reading only its own fields.
   */
  private object CouponJsonSettings : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
      builder.encodeDefaults = true
      builder.prettyPrint = true
      builder.isLenient = true
      builder.ignoreUnknownKeys = true
      builder.coerceInputValues = true
    }
  }
}
