package app.qa.ui

import androidx.compose.runtime.Composable

/** Renders [ActionButton] with a fixed label and click handler. */
class ButtonComposableWrapper(
    private val label: String,
    private val onClick: () -> Unit
) {

    /**
     * Emits the button when called, so call it only from composition.
     */
    @Composable
    operator fun invoke() {
        ActionButton(text = label, onClick = onClick)
    }
}
