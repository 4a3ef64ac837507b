/*
 * Wraps a nullable block; invoking the result does nothing when it is null.
 */
package app.productoption

fun OptionalCallback(block: (() -> Unit)?): () -> Unit = {
    block?.invoke()
}
