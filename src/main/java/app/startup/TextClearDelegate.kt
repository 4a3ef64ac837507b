package app.startup

import android.widget.EditText

/** A search field whose clear button [ViewClickListener] (mode 0) serves: it empties [editText], then the icon follows. */
interface TextClearDelegate {
    val editText: EditText?

    fun refreshIconState()
}
