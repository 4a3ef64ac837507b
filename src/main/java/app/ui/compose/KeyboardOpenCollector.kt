/*
 * Inside produceState, writes view.isKeyboardVisible() into the produced value on every global
 * layout pass, then suspends until disposal, when KeyboardListenerRemover detaches the listener.
 */
package app.ui.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.ProduceStateScope

internal suspend fun ProduceStateScope<Boolean>.KeyboardOpenCollector(view: View) {
    val viewTreeObserver = view.viewTreeObserver

    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        value = view.isKeyboardVisible()
    }

    viewTreeObserver.addOnGlobalLayoutListener(listener)
    awaitDispose(KeyboardListenerRemover(viewTreeObserver, listener))
}
