/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.productoption

val NoOpAction: () -> Unit = {}
