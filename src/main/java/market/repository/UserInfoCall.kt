package market.repository

import api.UserInfoApi
import app.model.ApiResult
import app.model.response.MyProfileData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * ShopApi.fetchUserInfo: GET users/self with the session's token (My page refreshes the member's
 * profile with it), read as LoginRepositoryImpl reads it. The query is not used by this request.
 */
class UserInfoCall(
    private val repository: ShopApiClient,
    private val query: HashMap<String, String>?,
) : suspend (FlowCollector<ApiResult<MyProfileData>>) -> Unit, KoinComponent {
    override suspend fun invoke(collector: FlowCollector<ApiResult<MyProfileData>>) {
        collector.emitAll(LoginRepositoryImpl(repository.token, get<UserInfoApi>()).getUsersSelf())
    }
}
