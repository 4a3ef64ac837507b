/*
 * Builds CartRemoteDataSource for Koin by resolving its five dependencies from the calling scope;
 * the object serves as the definition function that DataModulesInit passes to module.single.
 */
package app.di

import account.AccountManager
import api.CheckoutApi
import api.MainApi
import api.OrderApi
import api.PointApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import market.repository.CartRemoteDataSource

internal object CartRemoteDataSourceDefinition : Function2<Scope, ParametersHolder, CartRemoteDataSource> {

    override operator fun invoke(scope: Scope, params: ParametersHolder): CartRemoteDataSource {
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return CartRemoteDataSource(scope.get<AccountManager>(),
            scope.get<PointApi>(),
            scope.get<MainApi>(),
            scope.get<CheckoutApi>(),
            scope.get<OrderApi>())
    }
}
