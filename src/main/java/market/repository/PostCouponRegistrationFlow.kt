package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as MaintenanceErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CouponCallBackData
import app.network.HttpResponse
import app.serialization.SerializerLookup
import app.typeface.TypefaceManager
import app.util.StringReplacer
import app.util.StringUtils
import com.google.gson.k_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * [MarketRepositoryImpl.postCouponRegistration] 전용 flow 본문.
 */
public class PostCouponRegistrationFlow(
  private val repository: MarketRepositoryImpl,
  private val body: k_2,
) {
  /**
   * Emits exactly one ApiResult per call. Failures inside the try become Error values, but an
   * exception thrown by emit itself propagates to the caller.
   */
  public suspend fun emitResult(
    collector: FlowCollector<ApiResult<Any?>>,
  ) {
    collector.emit(
      try {
        val input: Json = TypefaceManager.buildJsonConfig(CouponJsonSettings)
        val response: HttpResponse = repository.productApi.downloadCoupon(
          token = repository.getToken(),
          body = body,
          servertype = "zenvarel",
        )

        if (response.rawResponse.statusCode != 200) {
          // A missing error body becomes an empty string, which cannot decode and ends in the -2
          // branch below.
          var errorBodyStr = response.errorBody?.string() ?: ""
          try {
            val root = input.decodeFromString(
              SerializerLookup.serializerFor(input.serializersModule, RootData::class),
              errorBodyStr,
            )
            // An error body without meta is treated as code 0.
            val code = root.meta?.code ?: 0
            val message = ErrorMapper.toMessage(code, root.meta?.message)
            if (ErrorMapper.isDetailedError(code)) {
              ApiResult.Error(meta = root.meta, type = 1)
            } else if (ErrorMapper.isMaintenanceError(code)) {
              // Maintenance codes decode the same error body a second time as a detail object.
              // Type 3 marks this path, separate from type 2 for a 503 inside a 200 body.
              val maintResult = input.decodeFromString(
                SerializerLookup.serializerFor(input.serializersModule, MaintenanceErrorDetail::class),
                errorBodyStr,
              )
              ApiResult.Error(code = code.toString(), message = message, data = maintResult, type = 3)
            } else {
              ApiResult.Error(meta = root.meta, code = code.toString(), message = message)
            }
          } catch (e: Exception) {
            ApiResult.Error(
              code = (-2).toString(),
              message = ErrorMapper.toMessage(-2, null),
              exception = e,
            )
          }
        } else {

          try {
            // A null body is parsed as the literal text "null".
            var contentStr: String = response.body ?: "null"
            // 빈 배열·객체는 null 로 치환 후 파싱
            if (StringUtils.contains(contentStr, "[]")) {
              Logger.debug("[] replace")
              // The substitution is plain text, so every occurrence is replaced, including any
              // inside string values. For example, {"a":[],"b":{}} becomes {"a":null,"b":null}.
              contentStr = StringReplacer.replace(contentStr, "[]", "null")
            }
            if (StringUtils.contains(contentStr, "{}")) {
              Logger.debug("{} replace")
              contentStr = StringReplacer.replace(contentStr, "{}", "null")
            }

            val result: RootData = input.decodeFromString(
              SerializerLookup.serializerFor(input.serializersModule, RootData::class),
              contentStr,
            ) as RootData

            // A 200 response can still carry meta code 503. It is checked before the payload is
            // decoded and returns the maintenance info as type 2.
            val isMaintenance = result.meta?.code == 503
            if(isMaintenance) {
              Logger.warn("서버 점검")
              val maintenanceResponse: MaintenanceResponse = input.decodeFromString(
                SerializerLookup.serializerFor(input.serializersModule, MaintenanceResponse::class),
                contentStr,
              ) as MaintenanceResponse

              ApiResult.Error(meta = result.meta, type = 2, data = maintenanceResponse.info)
            }else {
              val body: CouponCallBackData = input.decodeFromString(
                SerializerLookup.serializerFor(input.serializersModule, CouponCallBackData::class),
                contentStr,
              ) as CouponCallBackData
              ApiResult.Success(body)
            }
          } catch (e: Exception) {
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
            ApiResult.Error(code = (-2).toString(), message = ErrorMapper.toMessage(-2, null), exception = e)
          }
        }
      } catch (e: Exception) {
        // Covers failures in the token lookup and the request. The result has the code-0 message
        // and no code.
        val errorMessage: String = ErrorMapper.toMessage(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
      }
    )
  }

  private object CouponJsonSettings : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
      builder.encodeDefaults = true
      builder.prettyPrint = true
      builder.isLenient = true
      builder.ignoreUnknownKeys = true
      // coerceInputValues lets a null for a non-nullable property that has a default take that
      // default, so nulls from the substitution decode there.
      builder.coerceInputValues = true
    }
  }
}
