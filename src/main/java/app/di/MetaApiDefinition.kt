/*
 * Koin definition that builds the MetaApi Retrofit proxy on commerceRetrofit, taken from the
 * shared ApiClients singleton.
 */
package app.di

import api.MetaApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MetaApiDefinition : Function2<Scope, ParametersHolder, MetaApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): MetaApi {
        return scope.get<ApiClients>().commerceRetrofit.create(MetaApi::class.java)
    }
}
