package app.base

/** A push of a navigation-graph action with its arguments, under the name the pages' factories use. */
typealias NavigationAction = PopupTransitionConfig
