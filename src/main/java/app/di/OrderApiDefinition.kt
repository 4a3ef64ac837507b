/*
 * Koin definition that builds the OrderApi Retrofit proxy on storeRetrofit, the same client that
 * CheckoutApi and ProductInquiryApi use.
 */
package app.di

import api.OrderApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderApiDefinition : Function2<Scope, ParametersHolder, OrderApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderApi {
        return scope.get<ApiClients>().storeRetrofit.create(OrderApi::class.java)
    }
}
