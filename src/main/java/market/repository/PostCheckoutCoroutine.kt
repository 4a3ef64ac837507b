/*
 * Places an order for the current user through the remote cart source and emits one
 * ApiResult<CheckOutData> to the collector it is invoked with. invoke makes the call,
 * parseResponse branches on the HTTP status, and parseBody decodes a 200 body. Each outcome,
 * thrown exceptions included, ends as a Success or Error value rather than escaping to the caller.
 * Every decode uses a Json instance built from PostCheckoutJsonConfig.
 */
package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.response.CheckOutData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.error.ErrorMapper
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import retrofit2.Response

/**
 * Implements a suspending function type over a FlowCollector, so an instance can be passed
 * wherever such a block is expected; the order body is fixed at construction and reused on every
 * invoke.
 */
class PostCheckoutCoroutine(
    private val repository: CartRemoteDataSource,
    private val body: OrderBody
) : suspend (FlowCollector<ApiResult<CheckOutData>>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<ApiResult<CheckOutData>>) {
		val json = Json(builderAction = PostCheckoutJsonConfig.instance)

		val result: ApiResult<CheckOutData> = try {
			val response = repository.accountApi.placeOrder(repository.getUserId(), body)
			parseResponse(json, response)
		} catch (e: Exception) {
			val message: String = ErrorMapper.message(0, null)
			e.printStackTrace()
			ApiResult.Error(e, message = message)
		}

		collector.emit(result)
	}

	class PostCheckoutJsonConfig private constructor() : (JsonBuilder) -> Unit {
		override fun invoke(builder: JsonBuilder) {
			// Unknown keys are skipped, so extra server fields don't fail decoding, and
			// coerceInputValues lets a null for a non-null property that has a default fall back
			// to that default.
			builder.ignoreUnknownKeys = true
			builder.isLenient = true
			builder.coerceInputValues = true
			builder.encodeDefaults = true
			builder.explicitNulls = true
		}

		companion object {
			val instance = PostCheckoutJsonConfig()
		}
	}

	private fun parseResponse(json: Json, response: Response<String>): ApiResult<CheckOutData> {
		// Only status 200 counts as success; any other code, including other 2xx values, is read
		// from the error body.
		return if (response.code() == 200) {
			parseBody(json, response)
		} else {
			// A missing error body becomes an empty string, which fails to decode and falls into
			// the catch below, giving code -2.
			val errorBody = response.errorBody()?.string() ?: ""
			try {
				val rootData: RootData =
					json.decodeFromString<RootData>(errorBody)
				val meta = rootData.meta

				val code: Int = meta?.code ?: 0
				val message: String = ErrorMapper.message(code, rootData.meta?.message)

				when {
					ErrorMapper.isAuthError(code) ->
						ApiResult.Error(meta = rootData.meta, type = 1)

					ErrorMapper.hasErrorDetail(code) -> {
						val errorDetail: ErrorDetail =
							json.decodeFromString<ErrorDetail>(
								errorBody
							)
						ApiResult.Error(
							code = code.toString(),
							message = message,
							data = errorDetail,
							type = 3
						)
					}

					else ->
						ApiResult.Error(
							code = code.toString(),
							message = message,
							meta = meta
						)
				}
			} catch (e: Exception) {
				val code = -2
				val message: String = ErrorMapper.message(code, null)

				ApiResult.Error(e, code = code.toString(), message = message)
			}
		}
	}

	private fun parseBody(json: Json, response: Response<String>): ApiResult<CheckOutData> {
		return try {
			var jsonBody: String = response.body() ?: "null"

			// Empty arrays and objects are decoded as null.
			if (jsonBody.contains("[]")) {
				Logger.debug("[] replace")
				jsonBody = jsonBody.replaceOutsideStrings("[]", "null")
			}
			if (jsonBody.contains("{}")) {
				Logger.debug("{} replace")
				jsonBody = jsonBody.replaceOutsideStrings("{}", "null")
			}

			val rootData: RootData = json.decodeFromString<RootData>(jsonBody)
			// Meta code 503 means the server is under maintenance.
			val isMaintenance: Boolean = (rootData.meta?.code ?: 0) == 503

			// Example: a 200 reply whose meta.code is 503 is not a success; it becomes an Error of
			// type 2 carrying the maintenance info.
			if (isMaintenance) {
				Logger.warn("\uC11C\uBC84 \uC810\uAC80")
				val maintenanceResponse: MaintenanceResponse =
					json.decodeFromString<MaintenanceResponse>(
						jsonBody
					)
				ApiResult.Error(
					meta = rootData.meta,
					data = maintenanceResponse.info,
					type = 2
				)
			} else {
				val data: CheckOutData =
					json.decodeFromString<CheckOutData>(jsonBody)
				ApiResult.Success(data)
			}
		} catch (e: Exception) {
			Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
			val code = -2
			val message: String = ErrorMapper.message(code, null)

			ApiResult.Error(e, code = code.toString(), message = message)
		}
	}
}
