/*
 * Serves as the drag callback for PersonalCodeApply's pointer input and discards every change and
 * offset it receives.
 */
package app.compose3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

object PointerChangeHandler : (PointerInputChange, Offset) -> Unit {

    // Intentionally does nothing.
    override fun invoke(change: PointerInputChange, offset: Offset) {

    }

}
