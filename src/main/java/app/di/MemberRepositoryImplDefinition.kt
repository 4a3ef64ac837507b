/*
 * Koin definition that constructs MemberRepositoryImpl from AccountManager, UserApi and
 * SmsCertifyApi resolved in the calling scope; DataModulesInit exposes the result under the
 * MemberRepository alias.
 */
package app.di

import account.AccountManager
import api.SmsCertifyApi
import api.UserApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import market.repository.MemberRepositoryImpl

internal object MemberRepositoryImplDefinition : Function2<Scope, ParametersHolder, MemberRepositoryImpl> {

    override operator fun invoke(scope: Scope, params: ParametersHolder): MemberRepositoryImpl {
        return MemberRepositoryImpl(scope.get<AccountManager>(),
            scope.get<UserApi>(),
            scope.get<SmsCertifyApi>())
    }
}
