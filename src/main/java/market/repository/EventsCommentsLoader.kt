/*
 * Requests the comment list for one event and wraps the reply in a single
 * ApiResult<CommentsListData>, which it emits to a flow collector. Unlike a function-typed loader,
 * this class must be used by calling the extension loadEventsComments with a FlowCollector
 * receiver, for example inside a flow builder. The event id and optional query parameters are
 * fixed at construction, so an instance always asks for the same comments. fetchEventsComments
 * decodes with EventsJsonOptions and maps HTTP errors, a 503 maintenance envelope, parse failures
 * and exceptions to distinct Error codes and types.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.response.CommentsListData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonBuilder

/**
 * 促銷活動評論加載器
 * 用於加載促銷活動的評論列表
 */
class EventsCommentsLoader(
    private val repository: ShopApiClient,
    private val eventId: String,
    private val params: HashMap<String, String>?
) {

    /**
     * 發射促銷活動評論
     */
    suspend fun FlowCollector<ApiResult<CommentsListData>>.loadEventsComments() {
        // One call sends one request and emits exactly one result. Exceptions from the request are
        // turned into Error values, not rethrown.
        emit(fetchEventsComments())
    }

    /**
     * 實際執行網絡請求的suspend函數
     *
     * @return ApiResult<CommentsListData>
     */
    private suspend fun fetchEventsComments(): ApiResult<CommentsListData> {
        // 使用閉包配置並用於反序列化
        val json = Json(builderAction = EventsJsonOptions)

        // 網絡請求和錯誤處理
        return try {
            // A null params map becomes an empty map, and a non-null one is copied by toMap into a
            // read-only map before it is sent. The token is read from the client on each call.
            val response = repository.sessionStore.getEventComments(repository.token, eventId, params?.toMap().orEmpty())

            // HTTP 狀態碼檢查
            if (response.code() != 200) {
                // A null error body becomes an empty string, and decoding that throws, which leads
                // to the -2 result below.
                val errorBody = response.errorBody()?.string() ?: ""
                return try {
                    val errorResponse = json.decodeFromString<RootData>(errorBody)
                    // A missing meta or code is treated as 0 before the ErrorMapper lookups.
                    val code = errorResponse.meta?.code ?: 0
                    val message = ErrorMapper.message(code, errorResponse.meta?.message)

                    // Order matters: an auth code returns type 1 with only meta, before any
                    // ErrorDetail decoding is tried.
                    when {
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(
                            meta = errorResponse.meta,
                            type = 1
                        )

                        ErrorMapper.hasErrorDetail(code) -> {
                            // This is a second pass over the same error text. If it throws, the
                            // catch below reports -2 instead of the detail error.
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
                    // Any failure while parsing or mapping the error body reports code -2.
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }

            // 成功響應時的字符串替換
            var responseText = response.body() ?: "null"

            // Each "[]" outside string values becomes null. For example, {"list":[],"user":{}}
            // turns into {"list":null,"user":null} once both replacements run.
            if (responseText.contains("[]")) {
                // A null success body is carried as the text null, and it passes through these
                // rewrites and the decodes unchanged.
                Logger.debug("[] replace")
                responseText = responseText.replaceOutsideStrings("[]", "null")
            }

            if (responseText.contains("{}")) {
                Logger.debug("{} replace")
                responseText = responseText.replaceOutsideStrings("{}", "null")
            }

            var productData: ApiResult<CommentsListData>
            try {
                // Only the envelope is decoded at first, to read meta.code. The full text is then
                // parsed again into the model that code selects.
                val tempData = json.decodeFromString<RootData>(responseText)

                // On a 503 envelope the maintenance info goes into the Error data with type 2
                // instead of comment data.
                if (tempData.meta?.code == 503) {
                    Logger.warning("서버 점검")
                    val maintenanceData = json.decodeFromString<MaintenanceResponse>(responseText)
                    productData = ApiResult.Error(
                        meta = tempData.meta,
                        data = maintenanceData.info,
                        type = 2
                    )
                } else {
                    // coerceInputValues lets a rewritten null fall back to the default of a
                    // non-nullable property that has one.
                    val rawData = json.decodeFromString<CommentsListData>(responseText)
                    productData = ApiResult.Success(rawData)
                }
            } catch (e: Exception) {
                // Any parse error in the success path becomes code -2.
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
            // A request or other failure outside decoding carries no code and uses the message for
            // code 0.
            ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
    }

    /**
     * 促銷活動評論列表JSON解析配置物件
     */
    private object EventsJsonOptions : Function1<JsonBuilder, Unit> {
        /**
         * This is applied to a fresh builder whenever fetchEventsComments creates its Json. The
         * encoding-only settings have no effect, since this Json only decodes.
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
