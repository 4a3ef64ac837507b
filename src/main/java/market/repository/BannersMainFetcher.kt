/*
 * Requests the home main-banner payload and turns every outcome into a single ApiResult, which is
 * emitted to the given collector. Non-200 replies have their error body parsed for meta, and
 * ErrorMapper sorts them into auth, detailed or plain errors. A 200 reply is first normalized,
 * then checked for a 503 maintenance code in meta, and only after that decoded as MainBannersData.
 * Each parsing step has its own catch that maps to code -2, while the outer catch covers the
 * request itself.
 */
package market.repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import app.model.response.BannersMainData as MainBannersData
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 홈 메인 배너 데이터를 조회하는 Fetcher
 */
class BannersMainFetcher(
    private val repository: ShopApiClient,
    private val queryParams: HashMap<String, String>
) {
    /**
     * 홈 메인 배너 데이터를 조회하고 결과를 collector로 전달
     */
    suspend fun collect(collector: FlowCollector<ApiResult<MainBannersData>>) {
        // Every branch inside this try produces a value instead of throwing, so the single emit at
        // the end runs once per call. A failure of the request itself lands in the outer catch and
        // gets ErrorMapper's message for code 0.
        val result: ApiResult<MainBannersData> = try {
            // With ignoreUnknownKeys, the same body can be read first as RootData, where only meta
            // matters, and again as the full type. With coerceInputValues, a null becomes the
            // property's default when that field is non-nullable and has one.
            val jsonParser = Json {
                encodeDefaults = true
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }

            // toMap copies the caller's HashMap, so later changes to it do not reach this request.
            val response = repository.serializer.getMainBanners(
                authorization = repository.token,
                optionsMap = queryParams.toMap()
            )

            // Only exactly 200 counts as success; a 201 or 204 would also take this error path.
            if (response.code() != 200) {
                // A missing error body becomes an empty string, which cannot decode as RootData
                // and so ends in the -2 catch below.
                val errorStr = response.errorBody()?.string() ?: ""
                try {
                    val parsedError = jsonParser.decodeFromString<RootData>(errorStr)
                    val errorCode = parsedError.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, parsedError.meta?.message)

                    // The order of checks matters: a code that is both an auth error and has a
                    // detail yields type 1, not type 3.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = parsedError.meta, type = 1)
                        }
                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The same error text is decoded a second time as ErrorDetail; if that
                            // decode fails, the catch below reports -2 instead.
                            val detailData = jsonParser.decodeFromString<app.model.ErrorDetail>(errorStr)
                            ApiResult.Error(code = errorCode.toString(), message = errorMessage, data = detailData, type = 3)
                        }
                        else -> {
                            ApiResult.Error(meta = parsedError.meta, code = errorCode.toString(), message = errorMessage)
                        }
                    }
                } catch (e: Exception) {
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    var rawBody = response.body() ?: "null"
                    // 빈 배열/객체는 null로 치환해 역직렬화
                    if (rawBody.contains("[]")) {
                        Logger.debug("[] replace")
                        rawBody = rawBody.replaceOutsideStrings("[]", "null")
                    }
                    if (rawBody.contains("{}")) {
                        Logger.debug("{} replace")
                        rawBody = rawBody.replaceOutsideStrings("{}", "null")
                    }

                    val checkResp = jsonParser.decodeFromString<RootData>(rawBody)

                    // A 503 inside meta is treated as maintenance even though the HTTP status was
                    // 200.
                    val isServerCheck = checkResp.meta?.code == 503
                    if (isServerCheck) {
                        Logger.warn("서버 점검")
                        val serverCheckResp = jsonParser.decodeFromString<MaintenanceResponse>(rawBody)
                        ApiResult.Error(meta = checkResp.meta, data = serverCheckResp.info, type = 2)
                    } else {
                        val fullResp = jsonParser.decodeFromString<MainBannersData>(rawBody)
                        ApiResult.Success(fullResp)
                    }
                } catch (e: Exception) {
                    // A failure in the rewrite or in any of the three decodes is logged here and
                    // reported with code -2.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = errorMessage)
        }

        collector.emit(result)
    }
}
