package market.repository

import app.model.ApiResult
import app.model.RootData
import app.model.ErrorDetail
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.model.response.CouponWithProductsResponse
import app.error.ErrorMapper

// CouponProductsCall - productApi의 getCouponProducts 호출
internal fun MarketRepositoryImpl.CouponProductsCall(couponCode: String, params: HashMap<String, String>?): Flow<ApiResult<*>> =
    flow {
        val result: ApiResult<*> = try {
            // Coupon 전용 JSON 설정 사용
            val jsonSerializac = lc.c0_2.l(CouponJsonConfig)
            val token = getToken()
            // A null params is sent as null rather than as an empty map.
            val paramsMap = if (params != null) params.toMap() else null
            
            val response = productApi.getCouponProducts(token, couponCode, paramsMap)
            
            // Any value other than 200 takes the error path. This path reads the body from
            // response.c, while the success path reads response.b.
            if (response.a.d != 200) {
                // An absent error body is parsed as an empty string. Any exception while parsing
                // it yields the -2 result.
                val errorResponse = response.c?.e() ?: ""
                try {
                    val rootData = jsonSerializac.b(ei.b_2.K(jsonSerializac.b, RootData::class), errorResponse) as RootData
                    
                    // A missing error object counts as code 0 and is still mapped to a message.
                    val remoteErrorCode = rootData.error?.code() ?: 0
                    val message = ErrorMapper.errorMessage(remoteErrorCode, rootData.error?.message)
                    
                    // The order matters: a code matching both checks becomes type 1 without
                    // ErrorDetail.
                    when {
                        ErrorMapper.isRootDataOnlyError(remoteErrorCode) -> {
                            ApiResult.ApiError2(
                                rootData = rootData.error,
                                type = 1
                            )
                        }
                        ErrorMapper.hasErrorDetail(remoteErrorCode) -> {
                            // The same error body is parsed again, now as ErrorDetail.
                            val errorRes = jsonSerializac.b(ei.b_2.K(jsonSerializac.b, ErrorDetail::class), errorResponse) as ErrorDetail
                            ApiResult.ApiError2(
                                code = remoteErrorCode.toString(),
                                message = message,
                                errorDetail = errorRes,
                                type = 3
                            )
                        }
                        else -> {
                            ApiResult.ApiError2(
                                code = remoteErrorCode.toString(),
                                message = message,
                                rootData = rootData.error
                            )
                        }
                    }
                } catch (e: Exception) {
                    ApiResult.ApiError2(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.errorMessage(-2, null)
                    )
                }
            } else {
                try {
                    // 빈 배열/객체를 null 로 바꾼 뒤 JSON 파싱
                    var jsonString = response.b ?: "null"
                    // Every occurrence is replaced, so empty arrays and objects at any depth reach
                    // the parser as null.
                    if (jsonString.contains("[]")) {
                        Logger.debug("[] replace")
                        jsonString = jsonString.replace("[]", "null")
                    }
                    if (jsonString.contains("{}")) {
                        Logger.debug("{} replace")
                        jsonString = jsonString.replace("{}", "null")
                    }
                    // This parse only reads the error code. A 503 here is reported as maintenance
                    // with type 2 even though the request returned 200.
                    val rootData = jsonSerializac.b(ei.b_2.K(jsonSerializac.b, RootData::class), jsonString) as RootData
                    
                    // 503: 서버 점검
                    if ((rootData.error?.code() ?: 0) == 503) {
                        Logger.warning("서버 점검")
                        val maintenanceResponse = jsonSerializac.b(ei.b_2.K(jsonSerializac.b, MaintenanceResponse::class), jsonString) as MaintenanceResponse
                        ApiResult.ApiError2(
                            errorDetail = maintenanceResponse.detail,
                            rootData = rootData.error,
                            type = 2
                        )
                    } else {
                        // The payload is parsed a second time from the same string, as
                        // CouponWithProductsResponse.
                        val couponWithProductsResponse = jsonSerializac.b(ei.b_2.K(jsonSerializac.b, CouponWithProductsResponse::class), jsonString)
                        ApiResult.ApiSuccess(couponWithProductsResponse)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
                    ApiResult.ApiError2(
                        exception = e,
                        code = (-2).toString(),
                        message = ErrorMapper.errorMessage(-2, null)
                    )
                }
            }
            
        } catch (e: Exception) {
            // Failures in getToken, the request or setup land here with code 0's message and no
            // code field.
            val message = ErrorMapper.errorMessage(0, null)
            e.printStackTrace()
            ApiResult.ApiError2(
                exception = e,
                message = message
            )
        }
        // Every path assigns result, so exactly one value is emitted.
        emit(result)
    }
