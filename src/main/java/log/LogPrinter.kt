package log

import android.util.Log

/** Writes [AppLog] lines to logcat. */
open class LogPrinter {
    open fun print(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
