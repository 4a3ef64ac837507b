/*
 * Unregisters one global-layout listener from the given ViewTreeObserver when invoked as a
 * no-argument action.
 */
package app.ui.compose

import android.view.ViewTreeObserver

internal class KeyboardListenerRemover(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : () -> Unit {
    override fun invoke() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
