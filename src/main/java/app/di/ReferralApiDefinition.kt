/*
 * Koin definition that builds the ReferralApi Retrofit proxy on memberRetrofit; ShopApiClient
 * receives it as its first constructor argument.
 */
package app.di

import api.ReferralApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReferralApiDefinition : Function2<Scope, ParametersHolder, ReferralApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReferralApi {
        return scope.get<ApiClients>().memberRetrofit.create(ReferralApi::class.java)
    }
}
