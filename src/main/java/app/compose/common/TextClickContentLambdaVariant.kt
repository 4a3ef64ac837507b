/*
 * Composable function object that renders SortFilter with its stored callback and text on each
 * invocation.
 */
package app.compose.common

import androidx.compose.runtime.Composable

class TextClickContentLambdaVariant(
    val flags: Int,
    val text: String,
    val callback: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SortFilter(callback, text)
    }
}
