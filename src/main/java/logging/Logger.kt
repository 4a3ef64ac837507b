package logging

import android.util.Log

/**
 * The app's log: every line goes to logcat under one tag.
 */
object Logger {

    private const val TAG = "Shop"

    /** The logger itself, for Java callers that hold it in a field. */
    @JvmStatic fun getInstance(): Logger = this

    @JvmStatic fun debug(message: String?) { Log.d(TAG, message.orEmpty()) }

    @JvmStatic fun d(message: String?) = debug(message)

    @JvmStatic fun log(message: String?) = debug(message)

    @JvmStatic fun verbose(message: String?) { Log.v(TAG, message.orEmpty()) }

    @JvmStatic fun info(message: String?) { Log.i(TAG, message.orEmpty()) }

    @JvmStatic fun i(message: String?) = info(message)

    @JvmStatic fun warn(message: String?) { Log.w(TAG, message.orEmpty()) }

    @JvmStatic fun warning(message: String?) = warn(message)

    @JvmStatic fun error(message: String?) { Log.e(TAG, message.orEmpty()) }

    @JvmStatic fun e(message: String?) = error(message)

    /** Logs [message] with [throwable]; the trailing arguments are the ones the callers pass along. */
    @JvmStatic fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.e(TAG, message.orEmpty(), throwable)
    }

    @JvmStatic fun e(throwable: Throwable?, message: String?, vararg args: Any?) = error(throwable, message, *args)

    @JvmStatic fun log(throwable: Throwable?, message: String?, vararg args: Any?) = error(throwable, message, *args)

    @JvmStatic fun exception(throwable: Throwable?, message: String?, vararg args: Any?) = error(throwable, message, *args)

    @JvmStatic fun logException(throwable: Throwable?, message: String?, vararg args: Any?) = error(throwable, message, *args)

    @JvmStatic fun logError(throwable: Throwable?, message: String?) = error(throwable, message)
}
