/*
 * Yields a view and then each of its descendants, so a sequence builder can walk a whole view
 * tree.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.allViews(start: View) {
    yield(start)

    if (start is ViewGroup) {
        yieldAll(start.descendants)
    }

}
