/*
 * Binds one TextFieldValue to an optional callback as a no-argument action; a null callback makes
 * it do nothing.
 */
package app.ui.compose

import androidx.compose.ui.text.input.TextFieldValue

internal class ItemClickAction(
    private val item: TextFieldValue,
    private val action: ((TextFieldValue) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        action?.invoke(item)
    }
}
