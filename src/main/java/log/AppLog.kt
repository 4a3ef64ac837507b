package log

import android.util.Log

/**
 * The application's start-up log: each line goes to every printer in [config]. Debug lines are
 * written only in [debugMode].
 */
object AppLog {

    class Config {
        val printers: MutableList<LogPrinter> = mutableListOf()
    }

    val config = Config()

    var debugMode = false

    private const val TAG = "AppLog"

    fun d(message: String) {
        if (debugMode) print(Log.DEBUG, TAG, message)
    }

    fun i(message: String) = print(Log.INFO, TAG, message)

    fun e(tag: String, message: String) = print(Log.ERROR, tag, message)

    private fun print(priority: Int, tag: String, message: String) {
        config.printers.forEach { it.print(priority, tag, message) }
    }
}
