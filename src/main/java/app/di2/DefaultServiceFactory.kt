/*
 * Koin definition that creates a fresh ActivityLauncherRegistry without using its scope or
 * parameters.
 */
package app.di2

import core.base.ActivityLauncherRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DefaultServiceFactory: (Scope, ParametersHolder) -> ActivityLauncherRegistry = { factory, _ -> ActivityLauncherRegistry()}
