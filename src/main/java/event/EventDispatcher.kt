/*
 * Re-exports the app's event dispatcher type under this package's name.
 */
package event

typealias EventDispatcher = app.interaction.EventDispatcher
