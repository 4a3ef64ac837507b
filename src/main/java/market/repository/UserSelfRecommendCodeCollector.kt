/*
 * Requests the current user's recommend code with the client's token and emits one ApiResult
 * describing the outcome. Callers pass a FlowCollector to collect, which runs fetch once. A 200
 * reply is parsed first as RootData to check for maintenance and then as RecommendData. Other
 * replies are parsed for auth, detailed or generic errors. Exceptions caught along the way become
 * ApiResult.Error values, and UserCodeJsonSettings supplies the decoding options.
 */
package market.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.RootData
import app.model.response.RecommendData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonBuilder

class UserSelfRecommendCodeCollector(
    private val repository: ShopApiClient
) {

    /**
     * This pushes into the given collector, with exactly one emit per call.
     */
    suspend fun collect(flowCollector: FlowCollector<ApiResult<RecommendData>>) {
        flowCollector.emit(fetch())
    }

    private suspend fun fetch(): ApiResult<RecommendData> {
        return try {
            val twoJson = Json(builderAction = UserCodeJsonSettings)
            val httpClient = repository.httpClient

            // The token is read from repository on each call, and there is no user id or extra
            // header map as in the address request.
            val orderResponse = httpClient.getRecommendCode(
                authHeader = repository.token
            )
            if (orderResponse.code() == 200) {
                try {
                    // Empty arrays and objects are decoded as null
                    var body = orderResponse.body() ?: "null"
                    // The check only avoids the rewrite when "[]" is absent from the whole text,
                    // including inside string values.
                    if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body = body.replaceOutsideStrings("[]", "null")
                    }
                    if (body.contains("{}")) {
                        Logger.debug("{} replace")
                        body = body.replaceOutsideStrings("{}", "null")
                    }
                    // If this decode throws, for example on a body the rewrite has made invalid,
                    // the catch below returns code -2.
                    val obj = twoJson.decodeFromString<RootData>(body)
                    // 503 in the meta means the server is under maintenance
                    if ((obj.meta?.code ?: 0) == 503) {
                        Logger.warn("서버 점검")
                        val maintenance = twoJson.decodeFromString<MaintenanceResponse>(body)

                        // type 2 marks maintenance, with the decoded maintenance info carried as
                        // data alongside meta.
                        ApiResult.Error(meta = obj.meta, data = maintenance.info, type = 2)
                    } else {
                        ApiResult.Success(data = twoJson.decodeFromString<RecommendData>(body),)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(exception=e,
                        message=ErrorMapper.message(-2, null),
                        code=(-2).toString())
                }
            } else {
                // An absent error body gives an empty string, whose decode throws and yields code
                // -2.
                val body = orderResponse.errorBody()?.string() ?: ""
                try {
                    val obj = twoJson.decodeFromString<RootData>(body)
                    val code = obj.meta?.code ?: 0
                    val msg = ErrorMapper.message(code, obj.meta?.message)
                    when {
                        // type 1 results carry only meta, with no code or message set.
                        ErrorMapper.isAuthError(code) -> ApiResult.Error(
                            meta = obj.meta,
                            type = 1)

                        // Only for these codes is the body decoded a further time, as ErrorDetail,
                        // and returned as type 3. If that decode throws, the catch returns -2
                        // instead.
                        ErrorMapper.hasErrorDetail(code) -> {
                            val e = twoJson.decodeFromString<ErrorDetail>(body)
                            ApiResult.Error(code = code.toString(), message = msg, data = e, type = 3)

                        }
                        else -> ApiResult.Error(
                            meta = obj.meta, code = code.toString(), message = msg)
                    }
                } catch (e: Exception) {

                    ApiResult.Error(exception=e,
                        message=ErrorMapper.message(-2, null),
                        code=(-2).toString())
                }

            }

        } catch (e: Exception) {
            // Covers exceptions raised outside the inner catches, such as from the request. The
            // message is mapped from code 0 and no code is set.
            val msg = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception=e,
                message=msg)
        }


    }

    /**
     * isLenient also accepts unquoted keys and string values, so loosely formatted bodies still
     * parse.
     */
    object UserCodeJsonSettings : (JsonBuilder) -> Unit {
        override fun invoke(jsonBuilder: JsonBuilder) {
            jsonBuilder.ignoreUnknownKeys = true
            jsonBuilder.isLenient = true
            jsonBuilder.coerceInputValues = true
            jsonBuilder.encodeDefaults = true
            jsonBuilder.explicitNulls = true
        }
    }
}
