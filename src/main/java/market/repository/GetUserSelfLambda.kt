/*
 * Loads the current user's profile using the stored login token and emits one ApiResult to the
 * collector supplied at construction. Non-200 responses are decoded as an error envelope and
 * classified by ErrorMapper. 200 responses are checked for a maintenance meta code before being
 * decoded as MemberInfo. Failures while requesting or parsing become ApiResult.Error values rather
 * than exceptions.
 */
package market.repository

import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail as ErrorBodyData
import app.model.maintenance.MaintenanceResponse
import app.model.response.MyProfileData as MemberInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonBuilder

/**
 * Fetches the current user's information and emits the parsed result to [collector].
 */
class GetUserSelfLambda(
    private val collector: FlowCollector<ApiResult<MemberInfo>>,
    private val repository: UserRepositoryImpl,
) {
    /**
     * Lenient decoder settings; ignoreUnknownKeys is what lets RootData and MaintenanceResponse
     * read a body shaped for MemberInfo.
     */
    object UserJsonConfig : Function1<JsonBuilder, Unit> {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = true
        }
    }

    suspend fun invoke(): Unit {
        val json = Json(builderAction = UserJsonConfig)

        val apiCall: ApiResult<MemberInfo> = try {
            // If reading the token throws, the outer catch returns an error with the message for
            // code 0.
            val loginToken = repository.getLoginToken()

            val httpResponse = repository.localDataSource.getSelfUser(
                authorization = loginToken,
                serviceType = "zenvarel",
                isMember = true,
            )

            // Any status but 200, including other 2xx codes, takes this error path.
            if (httpResponse.code() != 200) {
                val errorBody = httpResponse.errorBody()?.string() ?: ""
                try {
                    // An empty or malformed error body throws here and ends in the catch with code
                    // -2.
                    val rootData = json.decodeFromString<RootData>(errorBody)
                    val errorCode = rootData.meta?.code ?: 0
                    val errorMessage = ErrorMapper.message(errorCode, rootData.meta?.message)
                    // Auth codes give type 1 with meta only; codes with detail re-decode the body
                    // as ErrorBodyData for type 3; other codes keep meta, the code as a string and
                    // the mapped message.
                    if (ErrorMapper.isAuthError(errorCode)) {
                        ApiResult.Error(meta = rootData.meta, type = 1)
                    } else if (ErrorMapper.hasErrorDetail(errorCode)) {
                        val errorData = json.decodeFromString<ErrorBodyData>(errorBody)
                        ApiResult.Error(
                            code = errorCode.toString(),
                            message = errorMessage,
                            data = errorData,
                            type = 3,
                        )
                    } else {
                        ApiResult.Error(
                            meta = rootData.meta,
                            code = errorCode.toString(),
                            message = errorMessage,
                        )
                    }
                } catch (e: Exception) {
                    val errorMessage = ErrorMapper.message(-2, null)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = errorMessage)
                }
            } else {
                // A null body is decoded as the literal text null.
                var bodyString: String = httpResponse.body() ?: "null"
                // Empty arrays and objects in the body are read as null
                if (bodyString.contains("[]")) {
                    Logger.debug("[] replace")
                    bodyString = bodyString.replaceOutsideStrings("[]", "null")
                }
                // Runs after the array pass, so [{}] becomes [null] rather than null.
                if (bodyString.contains("{}")) {
                    Logger.debug("{} replace")
                    bodyString = bodyString.replaceOutsideStrings("{}", "null")
                }
                try {
                    // Read first only for meta; the full body is then decoded a second time as the
                    // result type.
                    val rootData = json.decodeFromString<RootData>(bodyString)
                    // Error code 503 means the server is under maintenance
                    if ((rootData.meta?.code ?: 0) == 503) {
                        Logger.warn("\uc11c\ubc84 \uc810\uac80")
                        val maintenance = json.decodeFromString<MaintenanceResponse>(bodyString)
                        // Maintenance is reported as an error of type 2 with the maintenance info,
                        // not as a success.
                        ApiResult.Error(meta = rootData.meta, data = maintenance.info, type = 2)
                    } else {
                        val data: MemberInfo = json.decodeFromString(bodyString)
                        ApiResult.Success(data = data)
                    }
                } catch (e: Exception) {
                    // Decode failures on the success path are logged and mapped to code -2.
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                    val errorMessage = ErrorMapper.message(-2, null)
                    ApiResult.Error(exception = e, code = (-2).toString(), message = errorMessage)
                }
            }
        } catch (e: Exception) {
            val errorMessage = ErrorMapper.message(0, null)
            e.printStackTrace()
            // Outer failures carry the exception and a message for code 0 but no code.
            ApiResult.Error(exception = e, message = errorMessage)
        }

        // Emitted once, outside the try, so exceptions from the collector propagate to the caller.
        collector.emit(apiCall)
    }
}
