/*
 * Fetches the current user's point data and turns the HTTP response into a single
 * ApiResult<PointAllData> that is emitted to a flow collector. The class itself is a suspend
 * function type, so an instance can be passed directly where a block taking a FlowCollector is
 * expected. invoke calls fetch, fetch reads the user id and calls getPoints, and the decode
 * extension then branches on the HTTP status. A 200 body is checked for a maintenance meta code
 * before the point data is read, while any other status is read as error JSON and sorted into
 * auth, detailed or plain errors.
 */
package market.repository

import app.model.response.PointAllData
import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.error.ErrorMapper
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * [market.repository.CartRemoteDataSource.getPointWithExtinctionPoint] 의 처리를 담당한다.
 */
class PointWithExtinctionPointFetch(
    private val repository: CartRemoteDataSource,
    private val params: HashMap<String, String>?
) : suspend (FlowCollector<ApiResult<PointAllData>>) -> Unit {
    /**
     * Emits one result per call; failures in fetching or decoding are already turned into
     * ApiResult.Error values.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<PointAllData>>) {
        collector.emit(fetch())
    }

    private suspend fun fetch(): ApiResult<PointAllData> {
        return try {
            // A new Json instance is built on every call. ignoreUnknownKeys lets RootData,
            // PointAllData and the error types all read the same text, with each taking only its
            // own fields.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                coerceInputValues = true
                explicitNulls = true
            }
            val userId = repository.getUserId()
            // A null params map is sent as an empty map.
            val response = repository.cartApi.getPoints(userId, params?.toMap() ?: emptyMap(), "exampleshop")
            response.decode(json)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure in getUserId or in the network call ends here, with 0 passed to
            // ErrorMapper and no code argument.
            ApiResult.Error(
                exception = e,
                message = ErrorMapper.message(0, null)
            )
        }
    }

    // --------------------------------------------------------------------------------------------

    private fun Response<String>.decode(json: Json) : ApiResult<PointAllData> =
        if (code() == 200) { // 성공
            try {
                // A missing body becomes the text null, which fails the RootData decode and falls
                // through to the -2 catch.
                var bodyJson = body() ?: "null"
                // 빈 배열/객체는 null 로 치환한 뒤 역직렬화한다.
                if (bodyJson.contains("[]")) {
                    Logger.debug("[] replace")
                    // The contains check looks at the raw text, so for example {"points":[]} is
                    // sent to the replacement and the emptied field must then accept null when it
                    // is decoded.
                    bodyJson = bodyJson.replaceOutsideStrings("[]", "null")
                }
                if (bodyJson.contains("{}")) {
                    Logger.debug("{} replace")
                    // This runs after the array pass, so it sees text where [] may already have
                    // been replaced.
                    bodyJson = bodyJson.replaceOutsideStrings("{}", "null")
                }
                // RootData is decoded only to read meta; the same text is decoded again below as
                // the target type.
                val rootData = json.decodeFromString<RootData>(bodyJson)
                val meta = rootData.meta

                // A 503 meta code inside an HTTP 200 body means maintenance, so the result is a
                // type 2 Error carrying the MaintenanceResponse info instead of the points.
                if (meta?.code == HttpURLConnection.HTTP_UNAVAILABLE) {
                    Logger.info("서버 점검")
                    ApiResult.Error(
                        type = 2,
                        meta = meta,
                        data = json.decodeFromString<MaintenanceResponse>(bodyJson).info
                    )
                } else {
                    ApiResult.Success(
                        json.decodeFromString<PointAllData>(bodyJson)
                    )
                }
            } catch (e: Exception) {
                // Any decode failure in this branch, including the maintenance decode, maps to
                // code -2.
                Logger.error(e, "safeApiCallFlowSerialize JSON Error : " + e.message, e)
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )
            }
        } else { // 에러
            // A missing error body becomes an empty string, which fails to decode and reaches the
            // -2 catch.
            val errorJson = errorBody()?.string() ?: ""
            try {
                val rootData = json.decodeFromString<RootData>(errorJson)
                val meta = rootData.meta
                // If meta or its code is missing, 0 is used as the error code.
                val errorCode = meta?.code ?: 0 // 에러 코드 추출
                val errorMessage = ErrorMapper.message(errorCode, meta?.message)

                // The checks run in order, so a code that matches both the auth check and the
                // detail check gets type 1.
                when {
                    ErrorMapper.isAuthError(errorCode) -> {
                        // Type 1 carries only meta, with no code or message.
                        ApiResult.Error(
                            type = 1,
                            meta = meta
                        )
                    }
                    ErrorMapper.hasErrorDetail(errorCode) -> {
                        // The error text is decoded a second time as ErrorDetail; if that fails,
                        // the whole result becomes the -2 error.
                        ApiResult.Error(
                            type = 3,
                            code = errorCode.toString(),
                            message = errorMessage,
                            data = json.decodeFromString<ErrorDetail>(errorJson)
                        )
                    }
                    else -> ApiResult.Error(
                        meta = meta,
                        code = errorCode.toString(),
                        message = errorMessage
                    )
                }
            } catch (e: Exception) {
                // Unlike the success branch, this failure is not logged.
                ApiResult.Error(
                    exception = e,
                    code = (-2).toString(),
                    message = ErrorMapper.message(-2, null)
                )

            }
        }
}
