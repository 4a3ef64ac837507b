/*
 * Koin definition that builds the UserApi Retrofit proxy on memberRetrofit; among these
 * definitions, MemberRepositoryImpl is its consumer.
 */
package app.di

import api.UserApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserApiDefinition : Function2<Scope, ParametersHolder, UserApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserApi {
        return scope.get<ApiClients>().memberRetrofit.create(UserApi::class.java)
    }
}
