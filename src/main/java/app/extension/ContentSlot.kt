package app.extension

import androidx.compose.runtime.Composable

/**
 * Composes [content] inside the themed container.
 */
class ContentSlot(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Runs inside ThemedContainer's providers, so content sees both the theme and the
        // override.
        content()
    }
}
