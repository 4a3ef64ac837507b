/*
 * Fetches one user's review items through the session store, using userId and optional query
 * parameters, and emits a single ApiResult to the collector. The error handling matches the report
 * reasons fetch. A non-200 response is mapped from its error body into an Error of type 1, 3 or
 * untyped. A 200 body has empty arrays and objects replaced before it is decoded as a maintenance
 * notice or as UsersReviewWriteData.
 */
package market.repository

import app.model.ApiResult
import app.model.ApiResult.Error
import app.model.ApiResult.Success
import app.model.RootData
import app.model.response.UsersReviewWriteData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * userId and queryParams are fixed at construction, so each instance always requests the same user
 * and filters.
 */
class WritableReviewsFetch(
    private val repository: ShopApiClient,
    private val userId: String,
    private val queryParams: HashMap<String, String>?
) {
    
    suspend fun run(
         
        flow: FlowCollector<ApiResult<UsersReviewWriteData>>

    ) {
        val result = try {
            val json = Json {
                encodeDefaults = true
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }

            // A null map becomes an empty one, so the call always gets a non-null Map. Copying the
            // HashMap keeps later changes to it from reaching the request.
            val responses = queryParams?.toMap().orEmpty()
            val response = repository.sessionStore.getUserReviews(
                repository.token,
                userId, 
                responses
            )
            parseResponse(json, response)
        } catch (e: Exception) {
            e.printStackTrace()
            // Request failures and error-body read failures end here with the code-0 message. They
            // are never thrown past run.
            Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }

        flow.emit(result)
    }

    private fun parseResponse(
         
        json: kotlinx.serialization.json.Json, 
        response: Response<String>
    ): ApiResult<UsersReviewWriteData> {
        
        if (response.code() != 200) {
            // A missing error body becomes "". Decoding it fails, so the inner catch returns code
            // -2 instead of the HTTP status.
            val errorResponseText = response.errorBody()?.string() ?: ""
            
            return try {
                val data = json.decodeFromString<RootData>(errorResponseText)
                val code = data.meta?.code ?: 0
                val message = ErrorMapper.message(code, data.meta?.message)
                
                // The auth check comes first. A type-3 result carries the whole body decoded again
                // as ErrorDetail rather than meta.
                when {
                    ErrorMapper.isAuthError(code) -> {
                        Error(meta = data.meta, type = 1)
                    }
                    ErrorMapper.hasErrorDetail(code) -> {
                        val err = json.decodeFromString<ErrorDetail>(errorResponseText)
                        Error(
                            code = code.toString(), 
                            message = message, 
                            data = err,
                            type = 3
                        )
                    }
                    else -> {
                        Error(meta = data.meta, code = code.toString(), message = message)
                    }
                }
            } catch (e: Exception) {
                Error(
                    exception = e,
                    code = (-2).toString(), 
                    message = ErrorMapper.message(-2, null)
                )
            }
        }

        return try {
            // Empty arrays and objects in the body are decoded as null
            var bodyString = response.body() ?: "null"
            // Each empty JSON array in the body is replaced with null, so empty lists
            // decode as null fields.
            if (bodyString.contains("[]")) {
                Logger.debug("[] replace")
                bodyString = bodyString.replaceOutsideStrings("[]", "null")
            }
            // This pass runs after the "[]" pass and likewise replaces each "{}" outside string
            // values with null. For example, {"meta":{}} becomes {"meta":null}, so meta is null
            // and the 503 check below fails.
            if (bodyString.contains("{}")) {
                Logger.debug("{} replace")
                bodyString = bodyString.replaceOutsideStrings("{}", "null")
            }

            // RootData is decoded only to read meta.code. The same text is then decoded a second
            // time as the specific type.
            val meta = json.decodeFromString<RootData>(bodyString)
            
            // A 503 in the body's meta means a maintenance Error of type 2, even though the HTTP
            // status was 200.
            if (meta.meta?.code == 503) {
                Logger.warn("서버 점검")
                val server = json.decodeFromString<MaintenanceResponse>(bodyString)
                
                Error(
                    meta = meta.meta, 
                    data = server.info,
                    type = 2
                )
            } else {
                val data = json.decodeFromString<UsersReviewWriteData>(bodyString)
                Success(data)
            }
        } catch (e: Exception) {
            // Any decode failure on the 200 path is logged and reported as code -2, the same as an
            // unreadable error body.
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
            Error(
                exception = e,
                code = (-2).toString(), 
                message = ErrorMapper.message(-2, null)
            )
        }
    }
}
