package base

/** A push of a navigation-graph action with its arguments, under the name the identity page uses. */
typealias NavigationRoute = app.base.PopupTransitionConfig
