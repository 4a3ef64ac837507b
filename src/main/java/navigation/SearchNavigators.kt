package navigation

/** The handlers the search result page navigates with (each registered in app.navigation.DiModule). */
typealias FilterNavigator = app.navigation.FilterEventHandler
typealias StoreNavigator = app.navigation.StoreNavigationHandler
typealias SearchNavigator = app.navigation.FragmentNavigationHandler
