/*
 * Sends a profile change for the logged-in user as a request body plus a multipart part, and maps
 * the response to one emitted ApiResult. Error responses are decoded as RootData and classed
 * through ErrorMapper as auth (type 1), detailed (type 3) or plain errors, with decode failures
 * giving code -2. A 200 body has empty arrays and objects turned into null, then goes through a
 * maintenance check on meta code 503 (type 2) before it is decoded as ProfileModifyData. Other
 * exceptions give the code-0 message.
 */
package market.repository

import app.model.response.ProfileModifyData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlin.jvm.internal.Ref
import logging.Logger
import app.error.ErrorMapper
import app.model.ApiResult
import app.model.RootData
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The operator invoke lets an instance be called as instance(collector), without implementing a
 * function type.
 */
internal class UserModifyContinuation(
    private val repository: UserRepositoryImpl,
    private val body: RequestBody,
    private val modifyRef: Ref.ObjectRef<MultipartBody.Part>,
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        val result: ApiResult<Any> = try {
            val json = Json(builderAction = UserJsonConfig)
            // The token is fetched at call time, and any exception here falls through to the outer
            // catch.
            val response = repository.localDataSource.modifyUser(repository.getLoginToken(), body,  modifyRef.element)
            if (response.code() != 200) {
                // This local shadows the body property, so inside these branches body means the
                // response text, not the request.
                val body = response.errorBody()?.string() ?: ""
                try {
                    val err = json.decodeFromString<RootData>(body)
                    // A missing meta or code becomes 0 before it is classed.
                    val code = err.meta?.code ?: 0
                    val msg = ErrorMapper.message(code, err.meta?.message)
                    if (ErrorMapper.isAuthError(code)) {
                        ApiResult.Error(meta = err.meta, type = 1)
                    } else if (ErrorMapper.hasErrorDetail(code)) {
                        // The body is parsed again as ErrorDetail only for codes that ErrorMapper
                        // says carry details.
                        val detail = json.decodeFromString<ErrorDetail>(body)
                        ApiResult.Error(code = code.toString(), message = msg, data = detail, type = 3)
                    } else {
                        ApiResult.Error(meta = err.meta, code = code.toString(), message = msg)
                    }
                } catch (e: Exception) {
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            } else {
                try {
                    // A null success body becomes the JSON literal null rather than failing here.
                    var body = response.body() ?: "null"

                    // Empty arrays and objects are decoded as null
                    if (body.contains("[]")) {
                        Logger.debug("[] replace")
                        body = body.replaceOutsideStrings("[]", "null")
                    }
                    // Checked after the array pass, so it also sees text that the array pass has
                    // already rewritten.
                    if (body.contains("{}")) {
                        Logger.debug("{} replace")
                        body = body.replaceOutsideStrings("{}", "null")
                    }

                    // Only meta is needed here, and unknown keys are ignored.
                    val rootResult = json.decodeFromString<RootData>(body)
                    if (rootResult.meta?.code == 503) {
                        Logger.error("서버 점검")
                        val err = json.decodeFromString<MaintenanceResponse>(body)
                        ApiResult.Error(
                            meta = rootResult.meta,
                            data = err.info,
                            type = 2
                        )
                    } else {
                        // Decoded again into the profile type only when meta is not 503.
                        val data = json.decodeFromString<ProfileModifyData>(body)
                        ApiResult.Success(data)
                    }
                } catch (e: Exception) {
                    Logger.logException(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    // Any decode failure on a 200 response ends up as code -2.
                    ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
                }
            }
        } catch (e: Exception) {
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(exception = e, message = message)
        }
        // Exactly one result reaches the collector per call, from whichever branch produced it.
        collector.emit(result)
    }
    private object UserJsonConfig : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            // A null or unknown value for a non-null property that has a default takes that
            // default.
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }
}
