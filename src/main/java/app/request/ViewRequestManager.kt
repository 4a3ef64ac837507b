/*
 * Holds the current ViewTargetRequest, job and delegate for one view and reacts to that view being
 * attached or detached. An attach with a delegate sets restart, so the next main-thread
 * getOrCreateRequest reuses the old request with the new scope instead of building one. A detach
 * passes the delegate's target, when it is a v_2, and then the delegate itself to d.c.
 */
package app.request

import android.os.Looper
import android.view.View
import androidx.lifecycle.v_2
import app.coroutines.CoroutineJob
import app.coroutines.CoroutineScope
import coil.request.ViewTargetRequestDelegate

/**
 * Manages the lifecycle for a given [view].
 */
class ViewRequestManager(
    val view: View
) : View.OnAttachStateChangeListener {

    var request: ViewTargetRequest? = null
    var job: CoroutineJob? = null
    var delegate: ViewTargetRequestDelegate? = null
    var restart: Boolean = false

    /**
     * Returns the [ViewTargetRequest] for the [view], reusing it when the view was re-attached.
     */
    @Synchronized
    fun getOrCreateRequest(scope: CoroutineScope): ViewTargetRequest {
        val existing = request
        // Reuse needs an existing request, the main looper and a pending restart; restart is
        // cleared so only one call reuses it, and any other call cancels the old job and replaces
        // the stored request.
        if (existing != null && Looper.myLooper() == Looper.getMainLooper() && restart) {
            restart = false
            existing.scope = scope
            return existing
        }

        // Cancel the existing request.
        job?.cancel(null)
        job = null

        // Create a new request.
        return ViewTargetRequest(view, scope).also { request = it }
    }

    override fun onViewAttachedToWindow(view: View) {
        // Without a delegate an attach does nothing, so restart stays false.
        val currentDelegate = delegate ?: return

        restart = true
        currentDelegate.a.b(currentDelegate.b)
    }

    override fun onViewDetachedFromWindow(view: View) {
        val currentDelegate = delegate
        if (currentDelegate != null) {
            currentDelegate.e.a(null)

            val target = currentDelegate.c
            if (target is v_2) {
                currentDelegate.d.c(target)
            }
            currentDelegate.d.c(currentDelegate)
        }
    }
}
