/*
 * Callable that applies a fixed soft input mode to a window.
 */
package app.snackbar

import android.view.Window

class SoftInputModeAction(
    val window: Window,
    val softInputMode: Int
) : () -> Unit {

    override fun invoke() {
        window.setSoftInputMode(softInputMode)
    }
}
