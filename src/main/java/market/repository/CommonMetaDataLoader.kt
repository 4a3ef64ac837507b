/*
 * Fetches the common metadata over the network and turns every outcome into one
 * ApiResult<CommonMetaData> that is emitted to a flow collector. The class is itself a suspend
 * (FlowCollector) -> Unit, so an instance can be passed straight to a flow builder. invoke
 * forwards to loadCommonMeta, which emits whatever fetchCommonMeta returns. fetchCommonMeta builds
 * a Json from CommonMetaJsonOptions, calls the remote source, and sorts non-200 replies,
 * maintenance replies, decode failures and thrown exceptions into Error values that differ by code
 * and type. No state is kept between calls, so each collection sends a fresh request.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CommonMetaData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonBuilder

/**
 * 公用後端資料加載器
 * 用於加載應用基礎配置數據
 */
class CommonMetaDataLoader(
    private val repository: MiscRemoteDataSource,
    private val flags: Map<String, Boolean>
) : suspend (FlowCollector<ApiResult<CommonMetaData>>) -> Unit {

    /**
     * Each collection runs one request and emits one value, because fetchCommonMeta returns a
     * result instead of throwing an Exception.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<CommonMetaData>>) = collector.loadCommonMeta()

    /**
     * 發射公用後端資料
     */
    suspend fun FlowCollector<ApiResult<CommonMetaData>>.loadCommonMeta() {
        emit(fetchCommonMeta())
    }

    /**
     * 實際執行網絡請求的suspend函數
     *
     * @return ApiResult<CommonMetaData>
     */
    private suspend fun fetchCommonMeta(): ApiResult<CommonMetaData> {
        // 使用閉包配置並用於反序列化
        val json = Json(builderAction = CommonMetaJsonOptions)

        // 網絡請求和錯誤處理
        return try {
            // The user id is read on every call, and an Exception thrown here or by the request
            // goes to the outer catch at the end.
            val response = repository.brandApi.getCommonMeta(repository.getUserId(), "2201", flags)

            // HTTP 狀態碼檢查
            if (response.code() != 200) {
                // A missing error body becomes an empty string, which fails to decode as RootData
                // and so ends in the -2 branch.
                val errorBody = response.errorBody()?.string() ?: ""
                return try {
                    val errorResponse = json.decodeFromString<RootData>(errorBody)
                    // If meta or its code is absent, the code falls back to 0 and still passes
                    // through the ErrorMapper checks below.
                    val code = errorResponse.meta?.code ?: 0
                    val message = ErrorMapper.message(code, errorResponse.meta?.message)

                    // The branches are tried in order, so an auth code returns type 1 without any
                    // ErrorDetail parsing. The last branch leaves type at its default.
                    when {
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(
                            meta = errorResponse.meta,
                            type = 1
                        )

                        ErrorMapper.hasErrorDetail(code) -> {
                            // The same body is decoded a second time into another model, which
                            // works because ignoreUnknownKeys skips fields that each model lacks.
                            // A failure here also falls to the -2 catch.
                            val errorDetail = json.decodeFromString<ErrorDetail>(errorBody)
                            ApiResult.Error(
                                code = code.toString(),
                                message = message,
                                data = errorDetail,
                                type = 3
                            )
                        }

                        else -> ApiResult.Error(
                            meta = errorResponse.meta,
                            code = code.toString(),
                            message = message
                        )
                    }
                } catch (e: Exception) {
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }

            // 成功響應時的字符串替換
            var responseText = response.body() ?: "null"

            // Every "[]" in the body outside string values becomes null. After both steps,
            // {"a":[],"b":{}} ends up as {"a":null,"b":null}.
            if (responseText.contains("[]")) {
                // A null success body was replaced by the text null above, and it still goes
                // through these checks and the decode below.
                Logger.debug("[] replace")
                responseText = responseText.replaceOutsideStrings("[]", "null")
            }

            if (responseText.contains("{}")) {
                Logger.debug("{} replace")
                responseText = responseText.replaceOutsideStrings("{}", "null")
            }

            var productData: ApiResult<CommonMetaData>
            try {
                // The body is first read only as the shared RootData envelope so that meta.code
                // can choose the target model, and the same text is then decoded again.
                val tempData = json.decodeFromString<RootData>(responseText)

                // For a 503 code the maintenance info becomes the Error data with type 2, and the
                // original meta is kept.
                if (tempData.meta?.code == 503) {
                    Logger.warning("서버 점검")
                    val maintenanceData = json.decodeFromString<MaintenanceResponse>(responseText)
                    productData = ApiResult.Error(
                        meta = tempData.meta,
                        data = maintenanceData.info,
                        type = 2
                    )
                } else {
                    // The nulls produced by the rewrite fall back to a property's default value,
                    // through coerceInputValues, when that property is non-nullable and has a
                    // default.
                    val rawData = json.decodeFromString<CommonMetaData>(responseText)
                    productData = ApiResult.Success(rawData)
                }
            } catch (e: Exception) {
                // A decode failure at any of the steps above yields code -2, the same code used
                // for an unreadable error body.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                productData = ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
            productData
        } catch (e: Exception) {
            e.printStackTrace()
            // Network or other failures outside decoding set no code and take their message from
            // ErrorMapper for code 0.
            ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
    }

    /**
     * 公用後端資料JSON解析配置物件
     */
    private object CommonMetaJsonOptions : Function1<JsonBuilder, Unit> {
        /**
         * This runs each time fetchCommonMeta builds its Json, so every request gets a new
         * instance. encodeDefaults has no effect here because this Json only decodes.
         */
        override fun invoke(jsonBuilder: JsonBuilder) {
            with(jsonBuilder) {
                ignoreUnknownKeys = true // 忽略未知字段
                isLenient = true // 更寬鬆的 JSON 格式
                coerceInputValues = true // 嘗試將輸入值轉換為正確的類型
                encodeDefaults = true // 編碼預設值
                explicitNulls = true // 處理顯式的 null 值
            }
        }
    }
}
