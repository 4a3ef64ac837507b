package repository

import app.model.ApiResult
import kotlinx.coroutines.flow.Flow
import model.HomeTodayResponse

/**
 * The home Today tab's data (`store/main`).
 */
interface HomeRepository {
    fun getHomeToday(): Flow<ApiResult<HomeTodayResponse>>
}
