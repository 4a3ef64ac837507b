/*
 * Wraps the load in ApiCall, whose block emits load()'s single result. load first decodes only the
 * meta to choose a case, then decodes the same text again as that case's type.
 */
package repository

import app.error.ErrorMapper
import app.model.ApiResult
import app.model.ErrorDetail
import app.model.RootData
import app.model.maintenance.MaintenanceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import market.repository.ShopApiClient
import model.HomeTodayResponse
import network.ApiCall

/**
 * The home Today tab's repository: `store/main` decoded as [HomeTodayResponse], with the errors
 * mapped as the data layer's other calls map them (authentication 1, maintenance 2 with its
 * window, undecodable -2).
 */
class HomeRepositoryImpl(private val shop: ShopApiClient) : HomeRepository {

    /**
     * Skips unknown keys and coerces nulls or unknown enum values to defaults, so extra server
     * fields do not fail a decode.
     */
    private val json = Json { isLenient = true; ignoreUnknownKeys = true; coerceInputValues = true }

    override fun getHomeToday(): Flow<ApiResult<HomeTodayResponse>> = ApiCall { emit(load()) }

    private suspend fun load(): ApiResult<HomeTodayResponse> {
        val resp = try {
            shop.serializer.getStoreMain(authorization = shop.token)
        } catch (e: Exception) {
            // Not answered at all: no code, as the other calls do.
            return ApiResult.Error(exception = e, message = ErrorMapper.message(0, null))
        }
        return try {
        // Any non-200 status reads errorBody(); a missing body becomes the text "null".
        val body = (if (resp.code() == 200) resp.body() else resp.errorBody()?.string()) ?: "null"
        val meta = json.decodeFromString<RootData>(body).meta
        val code = meta?.code ?: 0
        when {
            // Order matters here: a 200 whose meta code is 503 is maintenance and must be caught
            // before the plain-200 branch. For example, HTTP 200 with meta.code 503 gives type 2
            // carrying MaintenanceResponse.info.
            resp.code() == 200 && code == 503 ->
                ApiResult.Error(meta = meta, data = json.decodeFromString<MaintenanceResponse>(body).info, type = 2)
            resp.code() == 200 -> ApiResult.Success(json.decodeFromString<HomeTodayResponse>(body))
            ErrorMapper.isAuthError(code) -> ApiResult.Error(meta = meta, type = 1)
            ErrorMapper.hasErrorDetail(code) -> ApiResult.Error(code = code.toString(), message = ErrorMapper.message(code, meta?.message),
                data = json.decodeFromString<ErrorDetail>(body), type = 3)
            else -> ApiResult.Error(meta = meta, code = code.toString(), message = ErrorMapper.message(code, meta?.message))
        }
    } catch (e: Exception) {
        // Any throw while reading or decoding, in any branch above, ends here as code -2.
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
    }
    }
}
