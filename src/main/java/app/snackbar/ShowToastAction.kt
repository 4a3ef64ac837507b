/*
 * Callable that shows its stored message as a toast in its context.
 */
package app.snackbar

import android.content.Context

import app.extension.showToast

class ShowToastAction(
    val context: Context,
    val message: String
) : () -> Unit {

    override fun invoke() {
        context.showToast(message)
    }
}
