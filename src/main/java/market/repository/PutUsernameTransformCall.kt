/*
 * Sends a username change request with the login token and emits exactly one ApiResult<RootData>
 * to the given FlowCollector. The request goes through the repository's localDataSource.
 * parseResponse maps a non-200 reply to an auth error (type 1), a detailed error (type 3) or a
 * plain error, read from the error body. A 200 reply is checked for meta code 503, which yields a
 * type 2 maintenance error, and is otherwise decoded as RootData for the success value. Request
 * failures get the code-0 message, and decode failures get code -2.
 */
package market.repository

import com.google.gson.JsonObject
import logging.Logger
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as ErrorsData
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class PutUsernameTransformCall(
	private val repository: UserRepositoryImpl,
	private val username: String,
	private val body: JsonObject
) {
	/**
	 * As an operator invoke, an instance is called like a function, call(collector), although the
	 * class does not implement a function type.
	 */
	suspend operator fun invoke(
		flowCollector: FlowCollector<ApiResult<RootData>>
	) {
		val result = try {
			val json = Json(builderAction = PutUsernameJsonConfig)
			val response = repository.localDataSource.transformUsername(
				repository.getLoginToken(), username, body, "exampleshop"
			)
			parseResponse(json, response)
		} catch (e: Exception) {
			e.printStackTrace()
			ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
		}
		flowCollector.emit(result)
	}

	private fun parseResponse(json: Json, response: retrofit2.Response<String>): ApiResult<RootData> {
		if (response.code() != 200) {
			val errorText = response.errorBody()?.string() ?: ""
			return try {
				val errorRoot = json.decodeFromString<RootData>(errorText)
				val code = errorRoot.meta?.code ?: 0
				val message = ErrorMapper.message(code, errorRoot.meta?.message)
				when {
					ErrorMapper.isAuthError(code) -> ApiResult.Error(meta = errorRoot.meta, type = 1)
					ErrorMapper.hasErrorDetail(code) -> ApiResult.Error(data = json.decodeFromString<ErrorsData>(errorText), code = code.toString(), message = message, type = 3)
					else -> ApiResult.Error(meta = errorRoot.meta, code = code.toString(), message = message)
				}
			} catch (e: Exception) {
				ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
			}
		}
		return try {
			// A null body becomes the literal text null, which cannot decode into a non-null
			// RootData, so it is reported through the catch as code -2.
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
			if ((root.meta?.code ?: 0) == 503) {
				Logger.warn("서버 점검")
				val maintenance = json.decodeFromString<MaintenanceResponse>(jsonData)
				ApiResult.Error(meta = root.meta, data = maintenance.info, type = 2)
			} else {
				// The success value is a second decode of the same text, so it carries the meta
				// that was already checked above.
				ApiResult.Success(json.decodeFromString<RootData>(jsonData))
			}
		} catch (e: Exception) {
			Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
			ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
		}
	}

	private object PutUsernameJsonConfig : (JsonBuilder) -> Unit {
		override fun invoke(builder: JsonBuilder) {
			builder.ignoreUnknownKeys = true
			builder.isLenient = true
			builder.coerceInputValues = true
			builder.encodeDefaults = true
			builder.explicitNulls = true
		}
	}
}
