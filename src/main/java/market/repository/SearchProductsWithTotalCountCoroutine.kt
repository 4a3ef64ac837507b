/*
 * Runs a product search through repo.serializer.searchProducts and emits exactly one
 * ApiResult<ProductListDataWithTotalCount>. Error bodies from non-200 responses are read as
 * RootData, and ErrorMapper's view of meta.code chooses between an auth error (type 1), an error
 * with ErrorDetail data (type 3) and a plain error. Success bodies are rewritten, probed for the
 * maintenance code 503 (type 2), and otherwise decoded as the product list with total count.
 * Decoding failures map to code -2, and request failures map to a codeless error.
 */
package market.repository

import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.ProductListDataWithTotalCount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal suspend fun FlowCollector<ApiResult<ProductListDataWithTotalCount>>.searchProductsWithTotalCount(
    repo: ShopApiClient,
    keyword: String,
    category: HashMap<String, String>?,
) {
    // Every branch evaluates to an ApiResult, so the single emit at the end always has a value.
    val result = try {
        // 공통 Json 구성 호출
        val jsonData = Json { encodeDefaults = true; prettyPrint = true; isLenient = true; ignoreUnknownKeys = true; coerceInputValues = true }
        // deviceOs is fixed to android and sid comes from repo.loggerSid. A null category is sent
        // as an empty options map rather than being omitted.
        val response = repo.serializer.searchProducts(
            authorization = repo.token,
            sid = repo.loggerSid,
            deviceOs = "android",
            searchKeyword = keyword,
            optionsMap = category?.toMap().orEmpty()
        )

        // 1. 에러 케이스 (ErrorMapper 활용)
        if (response.code() != 200) {
            // 서버 점검과 동일하게 에러 바디를 String으로 추출
            val errorBody = response.errorBody()?.string() ?: ""

            // Any status other than 200, including other 2xx codes, takes this path. An absent
            // error body becomes an empty string that fails to decode and yields a -2 error.
            try {
                // 에러 응답 복원
                val fullErrorWrapper = jsonData.decodeFromString<RootData>(errorBody)
                // A missing meta or meta.code falls back to 0 before it is classified.
                val apiErrorCode = fullErrorWrapper.meta?.code ?: 0
                val serverMessage = fullErrorWrapper.meta?.message
                val displayMessage = ErrorMapper.message(apiErrorCode, serverMessage)

                // 분기 분석
                when {
                    // Because the auth test comes first, a code matching both predicates gives
                    // type 1 and skips the ErrorDetail decode.
                    ErrorMapper.isAuthError(apiErrorCode) -> {
                        ApiResult.Error(
                            meta = fullErrorWrapper.meta,
                            type = 1
                        )
                    }
                    ErrorMapper.hasErrorDetail(apiErrorCode) -> {
                        // The full error body is parsed again, this time as ErrorDetail. A failure
                        // here is caught below as a -2 error.
                        val detailData = jsonData.decodeFromString<ErrorDetail>(errorBody)
                        ApiResult.Error(
                            code = apiErrorCode.toString(),
                            message = displayMessage,
                            data = detailData,
                            type = 3
                        )
                    }
                    else -> {
                        ApiResult.Error(
                            meta = fullErrorWrapper.meta,
                            code = apiErrorCode.toString(),
                            message = displayMessage
                        )
                    }
                }
            } catch (e: Exception) {
                // Covers error bodies that decode as neither RootData nor ErrorDetail.
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        } else {
            // 2. 정상 응답
            var safeJsonString = response.body() ?: "null"
            // The call is skipped when [] does not appear in the text. The {} pass runs afterwards
            // on the already rewritten text.
            if (safeJsonString.contains("[]")) { // "[]" 치환 로직
                Logger.debug("[] replace")
                safeJsonString = safeJsonString.replaceOutsideStrings("[]", "null")
            }
            if (safeJsonString.contains("{}")) { // "{}" 치환 로직
                Logger.debug("{} replace")
                safeJsonString = safeJsonString.replaceOutsideStrings("{}", "null")
            }
            // 서버점검 에러메시지 형식 파싱
            try {
                // RootData is used only to read meta, and ignoreUnknownKeys lets it ignore the
                // product fields. A null body arrives as the literal null and fails here.
                val checker = jsonData.decodeFromString<RootData>(safeJsonString)

                // 서버점검 파라미터 존재 여부 조회
                if ((checker.meta?.code ?: 0) == 503) { // 서버점검
                    Logger.warn("서버 점검")
                    // Maintenance is signalled by meta.code 503 inside a 200 body. The text is
                    // decoded once more as MaintenanceResponse so that its info can travel with
                    // type 2.
                    val result = jsonData.decodeFromString<MaintenanceResponse>(safeJsonString)
                    ApiResult.Error(meta = checker.meta, data = result.info, type = 2)
                } else { // 정상상태
                    // 정상 상품 데이터로 복원
                    val result = jsonData.decodeFromString<ProductListDataWithTotalCount>(safeJsonString)
                    // The third decode of the same text produces the product data returned as
                    // Success.
                    ApiResult.Success(result)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        }
    } catch (e: Exception) {
        // 요청 또는 응답 처리 중 실패
        val errorMessage = ErrorMapper.message(0, null)
        // Reached when the request itself throws. No code is set and the message comes from
        // ErrorMapper.message(0, null).
        e.printStackTrace()
        ApiResult.Error(exception = e, message = errorMessage)
    }
    // Exceptions thrown by emit are outside the try and are not converted into an ApiResult.
    emit(result)
}
