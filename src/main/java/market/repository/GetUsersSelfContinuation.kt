package market.repository

import app.model.ApiResult
import app.model.response.MyProfileData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The users/self request as MiscRemoteDataSource hands it to ApiCall; LoginRepositoryImpl makes the
 * call with the session's token.
 */
class GetUsersSelfContinuation(private val repository: MiscRemoteDataSource) : suspend (FlowCollector<ApiResult<MyProfileData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<MyProfileData>>) {
        collector.emitAll(LoginRepositoryImpl(repository.getUserId(), repository.productApi).getUsersSelf())
    }
}
