/*
 * Registers the three tracker handlers as Koin singletons, each built with the injected
 * application.
 */
package analytics

import org.koin.dsl.module

val trackerModule = module {
    single<BrazeEventHandler> { BrazeEventHandler(get()) }
    single<AmplitudeTrackerHandler> {
        AmplitudeTrackerHandler(get())
    }
    single<AppsFlyerTrackerHandler> {
        AppsFlyerTrackerHandler(get())
    }
}
