/*
 * Wraps a block in a new no-argument lambda that runs it.
 */
package app.productoption

fun InvokeCallback(block: () -> Unit): () -> Unit = { block() }
