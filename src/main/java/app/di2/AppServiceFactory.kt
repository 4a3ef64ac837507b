/*
 * Koin definition that builds AppBuildType from the Application found in the calling scope and
 * ignores the parameters.
 */
package app.di2

import android.app.Application
import config.AppBuildType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AppServiceFactory: (Scope, ParametersHolder) -> AppBuildType = { factory, _ -> AppBuildType(factory.get<Application>()) }
