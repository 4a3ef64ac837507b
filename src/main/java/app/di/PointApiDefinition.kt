/*
 * Koin definition that builds the PointApi Retrofit proxy on memberRetrofit, which UserApi,
 * UserInfoApi and ReferralApi also use.
 */
package app.di

import api.PointApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PointApiDefinition : Function2<Scope, ParametersHolder, PointApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): PointApi {
        return scope.get<ApiClients>().memberRetrofit.create(PointApi::class.java)
    }
}
