package core

/** The view model the app's fragments take, under the name the customer-center page imports. */
typealias BaseViewModel = app.mvi.BaseViewModel
