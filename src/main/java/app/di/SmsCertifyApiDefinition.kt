/*
 * Koin definition that builds the SmsCertifyApi Retrofit proxy on commonRetrofit, the only
 * definition here that uses that client; MemberRepositoryImpl consumes it.
 */
package app.di

import api.SmsCertifyApi
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmsCertifyApiDefinition : Function2<Scope, ParametersHolder, SmsCertifyApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): SmsCertifyApi {
        return scope.get<ApiClients>().commonRetrofit.create(SmsCertifyApi::class.java)
    }
}
