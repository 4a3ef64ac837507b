/*
 * Helpers for classic Android views: click streams as flows, visibility shortcuts, activity lookup
 * from a context, a toast, a delayed click runnable and a custom snackbar. collectClicksIn chains
 * clicks, throttleFirst with a 1000 ms window, onEach and launchIn, so the click listener stays
 * installed only as long as the coroutine launched in that scope.
 */
package app.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.snackbar.ContentViewCallback
import app.snackbar.SnackbarBar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun View.collectClicksIn(scope: LifecycleCoroutineScope, action: () -> Unit) {
    clicks()
        .throttleFirst(1000)
        .onEach { action() }
        .launchIn(scope)
}

fun View.toGone() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.toVisible() {
    visibility = View.VISIBLE
}

/**
 * The activity this context belongs to, unwrapping context wrappers; null when there is none.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    // An Activity is itself a ContextWrapper, so it is caught inside the loop; an application
    // context ends at a base context that is not a wrapper and yields null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun View.clicks(): Flow<Unit> = callbackFlow {
    // Collection must start on the main thread; otherwise check throws IllegalStateException and
    // the flow fails.
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was " + Thread.currentThread().name
    }

    // Replaces any click listener already set on the view.
    setOnClickListener { trySend(Unit) }
    // Clears the listener when the collector is cancelled; conflate then keeps only the latest
    // click if the collector lags.
    awaitClose { setOnClickListener(null) }
}.conflate()

fun <T> Flow<T>.launchIn(scope: LifecycleCoroutineScope?) {
    // A null scope launches nothing, so the flow is never collected; collect() with no action only
    // drives upstream operators such as onEach.
    scope?.launch {
        collect()
    }
}

fun View.setDelayedClickListener(action: () -> Unit) {
    post(DelayRunnable(this, 1000L, action))
}

fun ViewGroup.showSnackbar(view: View, action: () -> Unit) {
    val contentViewCallback = object : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {}
        override fun animateContentOut(delay: Int, duration: Int) {
            // action runs on the main thread, delay milliseconds after the snackbar starts
            // animating its content out.
            Handler(Looper.getMainLooper()).postDelayed({ action() }, delay.toLong())
        }
    }

    val snackbar = SnackbarBar(this, view, contentViewCallback)
    snackbar.setDuration(1800)
    snackbar.show()
}
