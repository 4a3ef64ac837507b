package app.page

/** The main activity's view model under the name the global handlers use for it. */
typealias ActivityViewModel = MainViewModel
