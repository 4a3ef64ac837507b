/*
 * Fills the network module by registering each API interface as a Koin singleton. Each definition
 * takes one Retrofit instance from the shared ApiClients, and ApiClients itself comes from
 * CoreInstanceFactory.
 */
package app.di

import api.CheckoutApi
import api.MainApi
import api.MetaApi
import api.OrderApi
import api.PointApi
import api.ProductApi
import api.ProductInquiryApi
import api.ReferralApi
import api.ReviewApi
import api.RetryPolicy
import api.SmsCertifyApi
import api.UserApi
import api.UserInfoApi
import app.network.api.ApiClients
import org.koin.core.module.Module

internal object CoreModulesInit : Function1<Module, Unit> {
    override operator fun invoke(
        module: Module,
    ) {
        // The type argument is the key that consumers request. Each definition is an object
        // implementing Function2, which matches the shape of Koin's definition lambda.
        module.single<UserInfoApi>(definition = UserInfoApiDefinition)
        module.single<MetaApi>(definition = MetaApiDefinition)
        module.single<ReferralApi>(definition = ReferralApiDefinition)
        module.single<ProductApi>(definition = ProductApiDefinition)
        module.single<ProductInquiryApi>(definition = ProductInquiryApiDefinition)
        module.single<RetryPolicy>(definition = RetryPolicyDefinition)
        module.single<PointApi>(definition = PointApiDefinition)
        module.single<MainApi>(definition = MainApiDefinition)
        module.single<CheckoutApi>(definition = CheckoutApiDefinition)
        module.single<UserApi>(definition = UserApiDefinition)
        module.single<SmsCertifyApi>(definition = SmsCertifyApiDefinition)
        module.single<OrderApi>(definition = OrderApiDefinition)
        module.single<ReviewApi>(definition = ReviewApiDefinition)
        // ApiClients is listed last, but the definitions above can still resolve it. Koin creates
        // singles lazily on the first get, which happens after the whole module is loaded.
        module.single<ApiClients>(definition = CoreInstanceFactory)
    }
}
