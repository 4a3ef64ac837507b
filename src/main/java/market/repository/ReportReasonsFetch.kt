/*
 * Fetches the report reasons for reviews with the client's token and emits exactly one ApiResult
 * to the collector. run makes the request, and parseResponse turns the Retrofit response into that
 * result. A non-200 status becomes a typed Error built from the error body. A 200 body is cleaned
 * of empty arrays and objects, then decoded either as a maintenance notice or as the report
 * reasons.
 */
package market.repository

import app.model.ApiResult
import app.model.ApiResult.Error
import app.model.ApiResult.Success
import app.model.RootData
import app.model.response.ReviewReportReasonsData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

class ReportReasonsFetch(
    private val repository: ShopApiClient
) {
    
    suspend fun run(
         
        flow: FlowCollector<ApiResult<ReviewReportReasonsData>>
    ) {
        // A failure of the request itself, or of reading the error body, lands here as an Error
        // with the code-0 message. emit sits outside this try, so a failing collector still throws
        // to the caller.
        val result = try {
            // The Json instance is built anew on each call. ignoreUnknownKeys lets extra server
            // fields through, and coerceInputValues lets a null fall back to a property's default.
            val json = Json {
                encodeDefaults = true
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }
            val response = repository.sessionStore.getReportReasons(repository.token)
            parseResponse(json, response)
        } catch (e: Exception) {
            e.printStackTrace()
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
    ): ApiResult<ReviewReportReasonsData> {
        
        // Any status but 200, even 201, takes this path. The meta code falls back to 0 when meta
        // or its code is missing.
        if (response.code() != 200) {
            // This read is outside the inner try, so an IO failure goes to run's catch. A missing
            // body gives "", which fails to decode and yields the -2 Error.
            val errorResponseText = response.errorBody()?.string() ?: ""
            
            return try {
                val data = json.decodeFromString<RootData>(errorResponseText)
                val code = data.meta?.code ?: 0
                val message = ErrorMapper.message(code, data.meta?.message)
                
                // The checks run in order, so a code matching both checks gets type 1 only. The
                // detail branch decodes the same text again as ErrorDetail.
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
            // Every "[]" in the body outside string values becomes null, so empty lists decode as
            // null fields.
            if (bodyString.contains("[]")) {
                Logger.debug("[] replace")
                bodyString = bodyString.replaceOutsideStrings("[]", "null")
            }
            // Runs after the "[]" pass and likewise replaces each "{}" outside string values with
            // null.
            if (bodyString.contains("{}")) {
                Logger.debug("{} replace")
                bodyString = bodyString.replaceOutsideStrings("{}", "null")
            }

            val meta = json.decodeFromString<RootData>(bodyString)
            
            // A 200 response whose meta code is 503 is still an Error: type 2, carrying the
            // maintenance info.
            if (meta.meta?.code == 503) {
                Logger.warn("서버 점검")
                val server = json.decodeFromString<MaintenanceResponse>(bodyString)
                
                Error(
                    meta = meta.meta, 
                    data = server.info,
                    type = 2
                )
            } else {
                val data = json.decodeFromString<ReviewReportReasonsData>(bodyString)
                Success(data)
            }
        } catch (e: Exception) {
            Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
            Error(
                exception = e,
                code = (-2).toString(), 
                message = ErrorMapper.message(-2, null)
            )
        }
    }
}
