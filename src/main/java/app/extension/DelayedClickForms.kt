package app.extension

import android.view.View

/** The call form `setDelayedClickListener(view) { }` of [View.setDelayedClickListener]. */
fun setDelayedClickListener(view: View, action: () -> Unit) = view.setDelayedClickListener(action)
