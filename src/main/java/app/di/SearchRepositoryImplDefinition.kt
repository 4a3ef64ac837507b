/*
 * Koin definition that constructs SearchRepositoryImpl from ProductApi and AccountManager;
 * DataModulesInit registers it as the ConfigApi singleton, so callers must request it by that
 * type.
 */
package app.di

import account.AccountManager
import api.ProductApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import market.repository.SearchRepositoryImpl

internal object SearchRepositoryImplDefinition : Function2<Scope, ParametersHolder, SearchRepositoryImpl> {

    override operator fun invoke(scope: Scope, params: ParametersHolder): SearchRepositoryImpl {
        return SearchRepositoryImpl(scope.get<ProductApi>(),
            scope.get<AccountManager>())
    }
}
