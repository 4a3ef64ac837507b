/*
 * Koin definition that builds the UserInfoApi Retrofit proxy on memberRetrofit;
 * MiscRemoteDataSource receives it as its first constructor argument.
 */
package app.di

import api.UserInfoApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserInfoApiDefinition : Function2<Scope, ParametersHolder, UserInfoApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserInfoApi {
        return scope.get<ApiClients>().memberRetrofit.create(UserInfoApi::class.java)
    }
}
