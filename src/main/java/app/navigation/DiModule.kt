/*
 * Registers each navigation and event handler with Koin as a singleton, binding its type to a
 * function object that builds the handler from the Koin scope.
 */
package app.navigation

import org.koin.dsl.module

object DiModule {
    val appModule = module {
        // Because each entry uses single, Koin calls the factory once, on the first lookup of that
        // type, and hands the same instance to every later request.
        single<HomeTabEventHandler>(definition = FifthServiceFactory)
        single<MyPageNavigationHandler>(definition = SeventhServiceFactory)
        single<WebNavigationHandler>(definition = FragmentNavigationFactory)
        single<DeepLinkHandler>(definition = SecondServiceFactory)
        single<AnalyticsEventHandler>(definition = ThirdServiceFactory)
        single<DialogEventHandler>(definition = SixthServiceFactory)
        single<MainEventRouter>(definition = WebNavigationFactory)
        single<CategoryEventHandler>(definition = FourthServiceFactory)
        single<NavigationEventHandler>(definition = RootApplicationProvider)
        single<StoreNavigationHandler>(definition = RootAppServiceFactory)
        single<FilterEventHandler>(definition = eventHandlerFactory)
        single<FragmentNavigationHandler>(definition = eventHandlerFactory2)
        single<ActivityEventHandler>(definition = eventHandlerFactory3)
        single<NavigationEventHandler2>(definition = eventHandlerFactory4)
    }
}
