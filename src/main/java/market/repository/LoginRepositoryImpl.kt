/*
 * Fetches the signed-in user's profile through UserInfoApi and turns the HTTP reply into one
 * ApiResult, which a cold Flow emits. A non-200 reply is sorted by the meta code in its error body
 * into auth (type 1), detailed (type 3) or plain errors. A 200 reply is rewritten for [] and {},
 * then checked for a meta code of 503, which means maintenance (type 2); any other code is decoded
 * as MyProfileData. Decode failures become code -2 errors, and exceptions from the call itself
 * become an error with no code, so these paths hand the collector an ApiResult.Error rather than
 * an exception.
 */
package market.repository

import app.model.ApiResult
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import app.model.RootData
import app.error.ErrorMapper
import logging.Logger
import app.model.response.MyProfileData
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import api.UserInfoApi

class LoginRepositoryImpl(
    private val session: Any,
    private val userInfoApi: UserInfoApi,
) {
    /**
     * Recomputed on each read from session.toString(), so the id sent is whatever text the session
     * object renders at call time.
     */
    private val userId: String
        get() = session.toString()

    /**
     * 내 정보
     *
     * @return Flow<ApiResult<MyProfileData>>
     */
    fun getUsersSelf() = flow {
        // A new decoder is built for each collection. ignoreUnknownKeys lets one body be decoded
        // separately as RootData, ErrorDetail, MaintenanceResponse or MyProfileData, each reading
        // only its own fields. coerceInputValues turns nulls in non-nullable fields that have
        // defaults into those defaults. encodeDefaults and prettyPrint only affect encoding, which
        // this method never does.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
            coerceInputValues = true
            prettyPrint = true
        }
        // The result is built first and emitted once, outside every try block
        val result: ApiResult<MyProfileData> = try {
            // This runs again each time the flow is collected, since flow is cold. Any exception
            // thrown by this call skips to the outer catch.
            val response = userInfoApi.getSelfUser(
                userId,
                "zenvarel",
                true
            )

            if (response.code() != 200) {
                // When there is no error body, the decode below still runs, and if it fails the
                // result is the -2 error.
                val error = response.errorBody()?.string() ?: ""

                try {
                    val rootData: RootData = json.decodeFromString(error)
                    val meta = rootData.meta
                    // A body without meta or without a code maps to 0; for example {"meta":null}
                    // gives errorCode 0 and ErrorMapper.message(0, null).
                    val errorCode = meta?.code ?: 0
                    val message = ErrorMapper.message(errorCode, meta?.message)

                    // Branches are tested in order, so a code that ErrorMapper counts as both an
                    // auth error and a detailed one yields the type 1 result, which carries only
                    // meta.
                    when {
                        ErrorMapper.isAuthError(errorCode) -> {
                            ApiResult.Error(meta = rootData.meta, type = 1)
                        }

                        ErrorMapper.hasErrorDetail(errorCode) -> {
                            // The same error text is decoded a second time as ErrorDetail; if that
                            // fails, the result is also the -2 error.
                            val errorDetail: ErrorDetail = json.decodeFromString(error)
                            ApiResult.Error(
                                code = errorCode.toString(),
                                message = message,
                                data = errorDetail,
                                type = 3
                            )
                        }

                        else -> {
                            ApiResult.Error(
                                meta = meta,
                                code = errorCode.toString(),
                                message = message
                            )
                        }
                    }

                } catch (e: Exception) {
                    // Reached when the error text cannot be decoded as RootData or ErrorDetail; -2
                    // serves as both the code string and the ErrorMapper key.
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                try {
                    // 빈배열 치환
                    var responseBody = response.body() ?: "null"
                    // Before any decoding, the body (the text null if it is absent) is passed
                    // through replaceOutsideStrings, first for [] and then for {}, so the decoders
                    // below see null in their place.
                    if (responseBody.contains("[]")) {
                        Logger.debug("[] replace")
                        responseBody =
                            responseBody.replaceOutsideStrings("[]", "null")
                    }

                    // 널 객체 치환
                    if (responseBody.contains("{}")) {
                        Logger.debug("{} replace")
                        responseBody =
                            responseBody.replaceOutsideStrings("{}", "null")
                    }

                    val rootData: RootData = json.decodeFromString(responseBody)
                    val errorCode = rootData.meta?.code ?: 0
                    // Maintenance is signalled inside a 200 reply: when meta.code is 503, the body
                    // is decoded again as MaintenanceResponse, and its info is returned as a type
                    // 2 error instead of a profile.
                    if (errorCode == 503) {
                        Logger.error("서버 점검")
                        val response = json.decodeFromString<MaintenanceResponse>(responseBody)
                        val maintenanceInfo = response.info
                        ApiResult.Error(
                            meta = rootData.meta,
                            data = maintenanceInfo,
                            type = 2
                        )
                    } else {
                        // Any other meta code, including 0 for a missing meta, is treated as
                        // success, and the same text is decoded as MyProfileData.
                        val response: MyProfileData = json.decodeFromString(responseBody)
                        ApiResult.Success(response)
                    }

                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            }
        } catch (e: Exception) {
            // Reached when the call itself or errorBody().string() throws; this error has no code
            // and uses message key 0.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = message
            )
        }
        // Emitting inside a try would let it also catch exceptions thrown by the downstream
        // collector, which would break Flow's exception transparency.
        emit(result)
    }
}
