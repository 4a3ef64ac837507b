/*
 * Koin definition that builds the ProductApi Retrofit proxy on commerceRetrofit; its one instance
 * is shared by ShopApiClient, SearchRepositoryImpl and CategoryRemoteDataSource.
 */
package app.di

import api.ProductApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductApiDefinition : Function2<Scope, ParametersHolder, ProductApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductApi {
        return scope.get<ApiClients>().commerceRetrofit.create(ProductApi::class.java)
    }
}
