/*
 * Koin definition that constructs MiscRemoteDataSource from four network APIs and AccountManager;
 * DataModulesInit registers it as the CouponApi singleton.
 */
package app.di

import account.AccountManager
import api.MetaApi
import api.OrderApi
import api.ReviewApi
import api.UserInfoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import market.repository.MiscRemoteDataSource

internal object MiscRemoteDataSourceDefinition : Function2<Scope, ParametersHolder, MiscRemoteDataSource> {

    override operator fun invoke(scope: Scope, params: ParametersHolder): MiscRemoteDataSource {
        // The ReviewApi resolved here comes from storeRetrofitV2, while OrderApi comes from
        // storeRetrofit.
        return MiscRemoteDataSource(scope.get<UserInfoApi>(),
            scope.get<MetaApi>(),
            scope.get<ReviewApi>(),
            scope.get<OrderApi>(),
            scope.get<AccountManager>())
    }
}
