/*
 * Composable function object that renders FilterCountButton with its stored callback and text.
 */
package app.compose.common

import androidx.compose.runtime.Composable

class TextClickContentLambda(
    val flags: Int,
    val text: String,
    val callback: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FilterCountButton(callback, text)
    }
}
