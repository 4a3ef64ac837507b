/*
 * Wraps a block in a no-argument lambda that calls it.
 */
package app.productoption

fun RunCallback(block: () -> Unit): () -> Unit = { block() }
