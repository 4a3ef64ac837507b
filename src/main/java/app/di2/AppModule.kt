/*
 * Koin module that registers two singletons, AppBuildType and ActivityLauncherRegistry, each built
 * by its own factory lambda.
 */
package app.di2

import config.AppBuildType
import core.base.ActivityLauncherRegistry
import org.koin.dsl.module

internal val AppModule = module {

    single<AppBuildType>(definition = AppServiceFactory)
    single<ActivityLauncherRegistry>(definition = DefaultServiceFactory)
}
