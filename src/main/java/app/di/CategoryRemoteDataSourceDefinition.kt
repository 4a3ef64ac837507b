/*
 * Koin definition that constructs CategoryRemoteDataSource from the scope's ProductApi and
 * AccountManager; resolution throws if either type is not registered in a loaded module.
 */
package app.di

import account.AccountManager
import api.ProductApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import market.repository.CategoryRemoteDataSource

internal object CategoryRemoteDataSourceDefinition : Function2<Scope, ParametersHolder, CategoryRemoteDataSource> {

    override operator fun invoke(scope: Scope, params: ParametersHolder): CategoryRemoteDataSource {
        return CategoryRemoteDataSource(scope.get<ProductApi>(),
            scope.get<AccountManager>())
    }
}
