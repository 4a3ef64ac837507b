/*
 * Koin definition that constructs ShopApiClient from six network APIs and AccountManager, all
 * resolved from the calling scope; DataModulesInit binds the result as the ShopApi singleton.
 */
package app.di

import account.AccountManager
import api.OrderApi
import api.ProductApi
import api.ProductInquiryApi
import api.ReferralApi
import api.ReviewApi
import api.RetryPolicy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import market.repository.ShopApiClient

internal object ShopApiClientDefinition : Function2<Scope, ParametersHolder, ShopApiClient> {

    override operator fun invoke(scope: Scope, params: ParametersHolder): ShopApiClient {
        // The arguments are positional, so their order must follow ShopApiClient's constructor
        // parameters.
        return ShopApiClient(scope.get<ReferralApi>(),
            scope.get<ProductApi>(),
            scope.get<ProductInquiryApi>(),
            scope.get<RetryPolicy>(),
            scope.get<ReviewApi>(),
            scope.get<OrderApi>(),
            scope.get<AccountManager>())
    }
}
