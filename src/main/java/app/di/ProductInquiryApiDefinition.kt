/*
 * Koin definition that builds the ProductInquiryApi Retrofit proxy on the shared ApiClients'
 * storeRetrofit; among these definitions, only ShopApiClient consumes it.
 */
package app.di

import api.ProductInquiryApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductInquiryApiDefinition : Function2<Scope, ParametersHolder, ProductInquiryApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductInquiryApi {
        return scope.get<ApiClients>().storeRetrofit.create(ProductInquiryApi::class.java)
    }
}
