/*
 * Sends a phone verification request through localDataSource with the login token, a Gson
 * JsonObject body and a header map, and emits exactly one ApiResult from a cold Flow. Error
 * responses are classified by ErrorMapper into auth (type 1), detailed (type 3) or plain errors.
 * Successful responses have their empty brackets normalized and are checked for meta code 503,
 * which becomes a maintenance error (type 2). Otherwise they decode to MemberInfoResponse. Any
 * decode failure maps to code -2, and other exceptions map to ErrorMapper.message(0, null).
 */
package market.repository

import com.google.gson.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.model.response.MemberInfoResponse
import app.error.ErrorMapper

// UserVerificationPhoneCall - localDataSource의 requestPhoneVerification 호출
internal fun UserRepositoryImpl.UserVerificationPhoneCall(body: JsonObject, paramsMap: HashMap<String, String>): Flow<ApiResult<*>> =
    flow {
        val result: ApiResult<*> = try {
            // UserVerification 전용 JSON 설정 사용
            val jsonSerializac = Json(builderAction = UserVerificationJsonConfig)
            val header = paramsMap.toMap()
            // getLoginToken() is evaluated on every collection, so each retry of the flow sends
            // whatever token is current at that moment.
            val response = localDataSource.requestPhoneVerification(getLoginToken(), body, header)
            
            // Any value other than 200 takes the error path. This path reads the body from
            // response.c, while the success path reads response.body().
            if (response.code() != 200) {
                // A null error body becomes an empty string, which cannot decode as RootData and
                // lands in the catch with code -2. An exception from string() escapes to the outer
                // catch instead.
                val errorResponse = response.errorBody()?.string() ?: ""
                try {
                    val rootData = jsonSerializac.decodeFromString<RootData>(errorResponse)
                    // A missing meta yields code 0, and that value feeds both the message and the
                    // branch selection.
                    val remoteErrorCode = rootData.meta?.code ?: 0
                    val message = ErrorMapper.message(remoteErrorCode, rootData.meta?.message)
                    
                    when {
                        // The auth check comes first, so it wins over hasErrorDetail. Only the
                        // meta is kept, with no message or code.
                        ErrorMapper.isAuthError(remoteErrorCode) -> {
                            ApiResult.Error(
                                meta = rootData.meta,
                                type = 1
                            )
                        }
                        ErrorMapper.hasErrorDetail(remoteErrorCode) -> {
                            // This is a second decode of the same text. A shape mismatch throws,
                            // and the catch discards the already mapped message for code -2.
                            val errorRes = jsonSerializac.decodeFromString<ErrorDetail>(errorResponse)
                            ApiResult.Error(
                                code = remoteErrorCode.toString(),
                                message = message,
                                data = errorRes,
                                type = 3
                            )
                        }
                        else -> {
                            // 기타 에러
                            ApiResult.Error(
                                code = remoteErrorCode.toString(),
                                message = message,
                                meta = rootData.meta
                            )
                        }
                    }
                } catch (e: Exception) {
                    ApiResult.Error(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.message(-2, null)
                    )
                }
            } else {
                try {
                    // 빈 배열/객체를 null 로 바꾼 뒤 JSON 파싱
                    var jsonString = response.body() ?: "null"
                    // The contains tests only gate the calls to replaceOutsideStrings, which make
                    // the actual substitutions, arrays before objects.
                    if (jsonString.contains("[]")) {
                        Logger.debug("[] replace")
                        jsonString = jsonString.replaceOutsideStrings("[]", "null")
                    }
                    if (jsonString.contains("{}")) {
                        Logger.debug("{} replace")
                        jsonString = jsonString.replaceOutsideStrings("{}", "null")
                    }
                    // When the body is null, the text null is parsed here and fails, giving code
                    // -2.
                    val rootData = jsonSerializac.decodeFromString<RootData>(jsonString)
                    
                    // 503: 서버 점검
                    if ((rootData.meta?.code ?: 0) == 503) {
                        Logger.warning("서버 점검")
                        // A 200 whose meta code is 503 is still reported as an error. The text is
                        // re-decoded as MaintenanceResponse, and its info becomes the error data.
                        val maintenanceResponse = jsonSerializac.decodeFromString<MaintenanceResponse>(jsonString)
                        ApiResult.Error(
                            data = maintenanceResponse.info,
                            meta = rootData.meta,
                            type = 2
                        )
                    } else {
                        // This is the third decode of the text. A mismatch with MemberInfoResponse
                        // is caught just below.
                        val memberResponse = jsonSerializac.decodeFromString<MemberInfoResponse>(jsonString)
                        ApiResult.Success(memberResponse)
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
            // This handles exceptions from the request or the token lookup. It carries the
            // exception and the code-0 message but no code.
            val message = ErrorMapper.message(0, null)
            e.printStackTrace()
            ApiResult.Error(
                exception = e,
                message = message
            )
        }
        // The single emit is outside the try, so exceptions raised by the collector are not turned
        // into errors.
        emit(result)
    }
