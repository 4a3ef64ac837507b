/*
 * Koin definition that builds the CheckoutApi Retrofit proxy on the shared ApiClients'
 * storeRetrofit, so its calls use that client's base URL and settings.
 */
package app.di

import api.CheckoutApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutApiDefinition : Function2<Scope, ParametersHolder, CheckoutApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckoutApi {
        return scope.get<ApiClients>().storeRetrofit.create(CheckoutApi::class.java)
    }
}
