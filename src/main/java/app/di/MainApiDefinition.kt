/*
 * Koin definition that builds the MainApi Retrofit proxy on the shared ApiClients'
 * commerceRetrofit, so its requests go through that client.
 */
package app.di

import api.MainApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainApiDefinition : Function2<Scope, ParametersHolder, MainApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): MainApi {
        return scope.get<ApiClients>().commerceRetrofit.create(MainApi::class.java)
    }
}
