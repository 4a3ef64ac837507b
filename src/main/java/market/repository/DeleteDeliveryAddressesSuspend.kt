/*
 * Deletes one delivery address through the account API and turns the response into a single
 * ApiResult emitted to a collector. A non-200 body is decoded as RootData and sorted by
 * ErrorMapper into auth, detailed or plain errors. A 200 body is cleaned of empty brackets,
 * checked for a 503 maintenance meta code, and otherwise returned as Success.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

internal suspend fun CartRemoteDataSource.deleteDeliveryAddressesSuspend(
    flow: FlowCollector<ApiResult<RootData>>,
    model: DeliveryAddressesDataTable,
) {
    // The result is built first and emitted once, outside the error handling.
    val apiResult: ApiResult<RootData> = try {
        // Built on every call. Unknown keys are skipped, and with coerceInputValues a null or
        // invalid value for a non-null field that has a default takes that default.
        val json = Json {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
        // A null model id is sent as an empty string.
        val response = accountApi.deleteAddress(getUserId(), model.id ?: "")
        // Only status 200 counts as success, so 201 or 204 take the error path.
        if (response.code() != 200) {
            // A missing error body gives an empty string, which fails to decode and ends as code
            // -2. An exception while reading the body goes to the outer catch.
            val jsonBody = response.errorBody()?.string() ?: ""

            try {
                val rootData = json.decodeFromString<RootData>(jsonBody)
                // A body without meta is treated as code 0.
                val code = rootData.meta?.code ?: 0

                val message = ErrorMapper.message(code, rootData.meta?.message)

                // The auth check runs first, so a code that is both an auth code and a detailed
                // code yields type 1.
                if (ErrorMapper.isAuthError(code)) {
                    // 세션 만료인 경우
                    ApiResult.Error(meta = rootData.meta, type = 1)
                }
                else if (ErrorMapper.hasErrorDetail(code)) {
                    // 에러 내용이 추가된 케이스
                    val errorDetail = json.decodeFromString<ErrorDetail>(jsonBody)
                    ApiResult.Error(code = code.toString(), message = message, data = errorDetail, type = 3)
                }
                else {
                    ApiResult.Error(code = code.toString(), message = message, meta = rootData.meta)
                }

            } catch (e: Exception) {
                // Code -2 marks an error body that could not be decoded.
                val code = -2
                ApiResult.Error(exception = e, code = code.toString(), message = ErrorMapper.message(code, null))
            }
        } else {
            try {
                // Every "[]" and "{}" in the body outside string values becomes null:
                // {"data":[]} decodes as {"data":null}, and a bare {} body becomes null and fails
                // as code -2.
                var rawString = response.body() ?: "null"
                if (rawString.contains("[]")) {
                    Logger.debug("[] replace")
                    rawString = rawString.replaceOutsideStrings("[]", "null")
                }

                if (rawString.contains("{}")) {
                    Logger.debug("{} replace")
                    rawString = rawString.replaceOutsideStrings("{}", "null")
                }

                val rootData = json.decodeFromString<RootData>(rawString)
                // A 503 in meta means maintenance even though HTTP returned 200, and it yields
                // type 2.
                if(rootData.meta?.code == 503) {
                    Logger.warn("서버 점검")
                    val maintenance = json.decodeFromString<MaintenanceResponse>(rawString)
                    ApiResult.Error(meta = rootData.meta, data = maintenance.info, type = 2)
                } else {
                    val result = json.decodeFromString<RootData>(rawString)
                    ApiResult.Success(result)
                }
            } catch (e: Exception) {
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)

                val code = -2
                ApiResult.Error(exception = e, code = code.toString(), message = ErrorMapper.message(code, null))
            }
        }
    } catch (e: Exception) {
        // Reached by failures outside the inner tries, such as the request itself or reading the
        // error body. The result carries the message for code 0 and no code.
        val message = ErrorMapper.message(0, null)
        e.printStackTrace()
        ApiResult.Error(exception = e, message = message)
    }
    flow.emit(apiResult)
}

/** The DELETE delivery/addresses request as CartRemoteDataSource hands it to ApiCall. */
class DeleteDeliveryAddressesSuspend(
    private val repository: CartRemoteDataSource,
    private val model: DeliveryAddressesDataTable,
) : suspend (FlowCollector<ApiResult<RootData>>) -> Unit {
    /**
     * Delegates to the extension function with the model captured at construction.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<RootData>>) = repository.deleteDeliveryAddressesSuspend(collector, model)
}
