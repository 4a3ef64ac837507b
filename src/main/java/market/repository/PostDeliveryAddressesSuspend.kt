/*
 * Requests the stored information for one delivery address of the current user and emits exactly
 * one ApiResult to the collector. invoke wraps fetchAddressInfo, which sends the request through
 * repository.accountApi with the user id, addressId and request body. A status other than 200 is
 * decoded into an Error whose type depends on the meta code. A 200 body is cleaned of empty arrays
 * and objects and then decoded into either Success or a maintenance Error.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import logging.Logger
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

//-요청한 배송지의 배송지 정보
class PostDeliveryAddressesSuspend(
	private val repository: CartRemoteDataSource,
	private val addressId: String,
	private val requestBody: JsonObject
) : suspend (FlowCollector<ApiResult<Any>>) -> Unit {

	/**
	 * Decoding failures are caught inside fetchAddressInfo, so this catch turns only other
	 * exceptions, such as a failing request, into an Error with the message for code 0.
	 */
	override suspend fun invoke(collector: FlowCollector<ApiResult<Any>>) {
		val apiResult = try {
			fetchAddressInfo()
		} catch (e: Exception) {
			// 통신 자체가 실패한 경우
			val message = ErrorMapper.message(0, null)
			e.printStackTrace()
			ApiResult.Error(
				exception = e,
				message = message
			)
		}

		collector.emit(apiResult)
	}

	private suspend fun fetchAddressInfo(): ApiResult<Any> {
		// Ignoring unknown keys and coercing invalid values lets extra or mismatched fields decode
		// without failing.
		val json = Json {
			encodeDefaults = true
			prettyPrint = true
			isLenient = true
			ignoreUnknownKeys = true
			coerceInputValues = true
		}
		val response: Response<String> = repository.accountApi.requestAddressInfo(repository.getUserId(), addressId, requestBody)

		// Only exactly 200 counts as success; any other status, including other 2xx codes, takes
		// the error path.
		if (response.code() != 200) {
			val jsonString = response.errorBody()?.string() ?: ""
			return try {
				val rootData = json.decodeFromString<RootData>(jsonString)
				// A missing meta gives code 0.
				val code = rootData.meta?.code ?: 0
				val message = ErrorMapper.message(
					code,
					rootData.meta?.message
				)
				// Auth errors return type 1 with only meta; codes with error detail decode the
				// same body again as ErrorDetail and return type 3; all others return meta, code
				// and message.
				when {
					ErrorMapper.isAuthError(code) -> {
						ApiResult.Error(
							meta = rootData.meta,
							type = 1
						)
					}
					ErrorMapper.hasErrorDetail(code) -> {
						val errorDetail = json.decodeFromString<ErrorDetail>(jsonString)
						ApiResult.Error(
							code = code.toString(),
							message = message,
							data = errorDetail,
							type = 3
						)
					}
					else -> {
						ApiResult.Error(
							meta = rootData.meta,
							code = code.toString(),
							message = message
						)
					}
				}
			} catch (e: Exception) {
				// An error body that cannot be decoded gives code -2.
				ApiResult.Error(
					exception = e,
					code = (-2).toString(),
					message = ErrorMapper.message(
						-2,
						null
					)
				)
			}
		} else {
			try {
				// A null body becomes the text "null".
				var resultString = response.body() ?: "null"

				// 빈 배열·객체는 null로 바꾼다
				if (resultString.contains("[]")) {
					Logger.debug("[] replace")
					// {"a":[],"b":{}} becomes {"a":null,"b":null} after both steps.
					resultString = resultString.replaceOutsideStrings("[]", "null")
				}

				if (resultString.contains("{}")) {
					Logger.debug("{} replace")
					resultString = resultString.replaceOutsideStrings("{}", "null")
				}


				val rootData = json.decodeFromString<RootData>(resultString)

				// A meta code of 503 returns type 2 with the info decoded from the same text as
				// MaintenanceResponse.
				val isMaintenance = (rootData.meta?.code == 503).also {
					if (it) Logger.error("서버 점검")
				}

				return if (isMaintenance) {
					val maintenanceData = json.decodeFromString<MaintenanceResponse>(
						resultString
					)
					ApiResult.Error(
						meta = rootData.meta,
						data = maintenanceData.info,
						type = 2
					)
				} else {
					ApiResult.Success(
						json.decodeFromString<RootData>(resultString)
					)
				}
			} catch (e: Exception) {
				Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
				// Any decoding failure on a 200 response returns code -2, the same code the error
				// branch uses.
				return ApiResult.Error(
					exception = e,
					code = (-2).toString(),
					message = ErrorMapper.message(
						-2,
						null
					)
				)
			}
		}
	}
}
