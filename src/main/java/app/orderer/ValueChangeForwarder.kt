/*
 * Wraps a TextFieldValue callback as a function object that forwards every value unchanged.
 */
package app.orderer

import androidx.compose.ui.text.input.TextFieldValue

class ValueChangeForwarder(
    val callback: (TextFieldValue) -> Unit,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        callback(value)
    }
}
