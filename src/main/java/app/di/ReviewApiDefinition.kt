/*
 * Koin definition that builds the ReviewApi Retrofit proxy on storeRetrofitV2, the only definition
 * here that draws on that client.
 */
package app.di

import api.ReviewApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewApiDefinition : Function2<Scope, ParametersHolder, ReviewApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReviewApi {
        return scope.get<ApiClients>().storeRetrofitV2.create(ReviewApi::class.java)
    }
}
