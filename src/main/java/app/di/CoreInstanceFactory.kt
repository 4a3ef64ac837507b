/*
 * Koin definition that creates ApiClients with no arguments; because it is registered as a single,
 * every API definition shares one instance.
 */
package app.di

import app.network.api.ApiClients
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreInstanceFactory : Function2<Scope, ParametersHolder, ApiClients> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiClients {
        return ApiClients()
    }
}
