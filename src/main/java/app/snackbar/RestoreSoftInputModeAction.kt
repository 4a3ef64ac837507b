/*
 * Callable that puts a saved soft input mode back on its window.
 */
package app.snackbar

import android.view.Window

class RestoreSoftInputModeAction(
    val window: Window,
    val softInputMode: Int
) : () -> Unit {

    override fun invoke() {
        window.setSoftInputMode(softInputMode)
    }
}
