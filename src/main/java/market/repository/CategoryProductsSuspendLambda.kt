/*
 * Fetches a category's product list through the client's serializer service and turns the raw
 * string reply into one ApiResult, emitted on the receiving flow. A 200 reply has its empty
 * containers replaced and is decoded as RootData to read meta.code, then decoded again as either a
 * maintenance payload or ProductListData. Any other status is decoded from the error body, and the
 * meta code picks an auth, detailed or plain error. Failures in the request or in decoding become
 * ApiResult.Error instead of escaping.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductListData
import retrofit2.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun FlowCollector<ApiResult<ProductListData>>.getCategoryProductsWithFallback(
    mRepository: ShopApiClient,
    categoryGetUrl: String,
    map: HashMap<String, String>?,
) {
    // A new Json is built on each call; coerceInputValues lets a null for a non-nullable field
    // with a default take that default, which matters once empty containers have been turned into
    // null.
    val json = Json {
        ignoreUnknownKeys = true // 예상하지 못한 왔을시 예외 처리 넘어감
        isLenient = true // 유연한 파싱
        explicitNulls = true
        coerceInputValues = true //"Value=null" 값도 에러 무시
        encodeDefaults = true
    }
    // The outer catch covers failures of the request itself and maps them through ErrorMapper with
    // code 0 and no code string.
    val result: ApiResult<ProductListData> = try {
        // A null map sends an empty query map; otherwise the HashMap is copied into a read-only
        // Map.
        val response: Response<String> =
            mRepository.serializer.getCategoryProductList(
                authorization = mRepository.token,
                sid = mRepository.loggerSid,
                deviceOs = "android",
                categoryId = categoryGetUrl,
                map?.toMap().orEmpty()
            )

        // Only status 200 is treated as success; another 2xx status goes to the error branch,
        // where errorBody() is null, errorString becomes "" and decoding fails into the "-2"
        // error.
        if (response.code() == 200) {
            try {
                //Body가 Null인경우 예외처리로 실패한다
                val jsonString = (response.body() as String?) ?: "null"
                var replacedString = jsonString
                // The replacement skips string values: empty arrays and objects anywhere
                // become null, and "[]" inside a string value is kept. Arrays are replaced
                // before objects.
                if (replacedString.contains("[]")) {
                    Logger.debug("[] replace")
                    replacedString = replacedString.replaceOutsideStrings("[]", "null")
                }
                if (replacedString.contains("{}")) {
                    Logger.debug("{} replace")
                    replacedString = replacedString.replaceOutsideStrings("{}", "null")
                }
                // All three decodes read the same replacedString; for example, a body with
                // meta.code 503 yields an Error with type 2 carrying the maintenance info rather
                // than a Success.
                val rootDto = json.decodeFromString<RootData>(replacedString)
                if (rootDto.meta?.code == 503) { //점검
                    logging.Logger.warn("서버 점검")
                    val maintenanceDto = json.decodeFromString<MaintenanceResponse>(replacedString)
                    ApiResult.Error(
                        meta = rootDto.meta,
                        data = maintenanceDto.info,
                        type = 2
                    )
                } else ApiResult.Success(json.decodeFromString<ProductListData>(replacedString))
            } catch (e: Exception) {
                Logger.error(
                    e,
                    "safeApiCallFlowSerialize JSON Error : ${e.message}",
                    e
                )
                ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = app.error.ErrorMapper.message(-2, null)
                )
            }

        } else {
            // 에러 바디는 한 번만 읽을 수 있으므로 문자열로 보관
            val errorString = response.errorBody()?.string() ?: ""
            try {
                val rootDto = json.decodeFromString<RootData>(errorString)
                val code = rootDto.meta?.code ?: 0
                val errorMessage = app.error.ErrorMapper.message(code, rootDto.meta?.message)
                // The order of checks matters: an auth code yields type 1 even if hasErrorDetail
                // would also match, and only otherwise is the body decoded a second time as
                // ErrorDetail for type 3.
                when {
                    app.error.ErrorMapper.isAuthError(code) ->
                        ApiResult.Error(meta = rootDto.meta, type = 1)

                    app.error.ErrorMapper.hasErrorDetail(code) -> {
                        val errorDetail =
                            json.decodeFromString<ErrorDetail>(errorString)
                        ApiResult.Error(
                            code = code.toString(),
                            message = errorMessage,
                            data = errorDetail,
                            type = 3
                        )
                    }

                    else -> ApiResult.Error(
                        meta = rootDto.meta,
                        code = code.toString(),
                        message = errorMessage
                    )
                }
            } catch (e: Exception) {
                ApiResult.Error(
                    exception = e,
                    code = "-2",
                    message = app.error.ErrorMapper.message(-2, null)
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResult.Error(
            exception = e,
            message = app.error.ErrorMapper.message(0, null)
        )
    }

    // emit sits outside every try, so an exception thrown by the downstream collector is not
    // turned into an ApiResult.
    emit(result)
}
