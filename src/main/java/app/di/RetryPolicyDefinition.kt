/*
 * Koin definition that gets RetryPolicy as a Retrofit proxy from recommendRetrofit, the only
 * definition here that uses that client.
 */
package app.di

import api.RetryPolicy
import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetryPolicyDefinition : Function2<Scope, ParametersHolder, RetryPolicy> {
    override fun invoke(scope: Scope, params: ParametersHolder): RetryPolicy {
        return scope.get<ApiClients>().recommendRetrofit.create(RetryPolicy::class.java)
    }
}
