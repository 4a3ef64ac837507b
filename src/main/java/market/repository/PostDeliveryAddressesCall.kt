/*
 * Adds a delivery address for the current user and emits exactly one ApiResult to the given
 * FlowCollector. invoke sends the user id and body through the data source, and parseResponse
 * sorts the raw reply. A non-200 reply is decoded from its error body into an auth error, a
 * detailed error or a plain error. A 200 reply is checked for a maintenance meta code, otherwise
 * decoded as DeliveryAddressesData. Request exceptions get the code-0 message, and decode failures
 * get code -2.
 */
package market.repository

import app.model.maintenance.MaintenanceResponse
import app.model.ErrorDetail
import retrofit2.Response
import com.google.gson.JsonObject
import logging.Logger
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.response.DeliveryAddressesData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class PostDeliveryAddressesCall(
	private val repository: CartRemoteDataSource,
	private val body: JsonObject
) : suspend (FlowCollector<ApiResult<DeliveryAddressesData>>) -> Unit {
	override suspend fun invoke(
		flowCollector: FlowCollector<ApiResult<DeliveryAddressesData>>
	) {
		val result = try {
			val json = Json(builderAction = PostDeliveryJsonConfig)
			val response = repository.deliveryApi.addAddress(repository.getUserId(), body)
			parseResponse(json, response)
		} catch (e: Exception) {
			e.printStackTrace()
			ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
		}
		// Both branches of the try produce an ApiResult, so each invocation emits once, whether it
		// succeeds or fails.
		flowCollector.emit(result)
	}

	private fun parseResponse(json: Json, response: Response<String>): ApiResult<DeliveryAddressesData> {
		if (response.code() != 200) {
			// A missing error body becomes an empty string, which fails to decode and ends in the
			// catch below as code -2.
			val errorText = response.errorBody()?.string() ?: ""
			return try {
				val errorRoot = json.decodeFromString<RootData>(errorText)
				val code = errorRoot.meta?.code ?: 0
				val message = ErrorMapper.message(code, errorRoot.meta?.message)
				when {
					ErrorMapper.isAuthError(code) -> ApiResult.Error(meta = errorRoot.meta, type = 1)
					ErrorMapper.hasErrorDetail(code) -> ApiResult.Error(data = json.decodeFromString<ErrorDetail>(errorText), code = code.toString(), message = message, type = 3)
					else -> ApiResult.Error(meta = errorRoot.meta, code = code.toString(), message = message)
				}
			} catch (e: Exception) {
				ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
			}
		}
		return try {
			var jsonData = response.body() ?: "null"
			// Empty arrays and objects in the body are treated as null
			if (jsonData.contains("[]")) {
				Logger.debug("[] replace")
				jsonData = jsonData.replaceOutsideStrings("[]", "null")
			}
			if (jsonData.contains("{}")) {
				Logger.debug("{} replace")
				jsonData = jsonData.replaceOutsideStrings("{}", "null")
			}
			val root = json.decodeFromString<RootData>(jsonData)
			// A 200 reply can still carry meta code 503, for example during maintenance. It is
			// then returned as a type 2 error carrying the maintenance info, instead of being
			// decoded as address data.
			if ((root.meta?.code ?: 0) == 503) {
				Logger.warn("서버 점검")
				val maintenance = json.decodeFromString<MaintenanceResponse>(jsonData)
				ApiResult.Error(meta = root.meta, data = maintenance.info, type = 2)
			} else {
				ApiResult.Success(json.decodeFromString<DeliveryAddressesData>(jsonData))
			}
		} catch (e: Exception) {
			Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
			ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
		}
	}

	/**
	 * Unknown keys, lenient syntax and coerced values let replies with extra or loosely typed
	 * fields decode without throwing.
	 */
	private object PostDeliveryJsonConfig : (JsonBuilder) -> Unit {
		override fun invoke(builder: JsonBuilder) {
			builder.ignoreUnknownKeys = true
			builder.isLenient = true
			builder.coerceInputValues = true
			builder.encodeDefaults = true
			builder.explicitNulls = true
		}
	}
}
