/*
 * Wraps a block in a no-argument lambda that runs it.
 */
package app.productoption

fun TriggerCallback(block: () -> Unit): () -> Unit = { block() }
