/*
 * Launches getprop for one key as a child process, reads its first output line, then destroys the
 * process; exceptions are logged and yield a fallback.
 */
package app.core

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog

/**
 * Reads a system property through getprop; returns an empty string when it can't be read.
 */
object SystemPropertyReader {

  fun readSystemProperty(key: String): String {
    return try {
      val process = Runtime.getRuntime().exec(arrayOf("/system/bin/getprop", key))
      try {
        val inputStream = process.inputStream
        inputStream.bufferedReader().use { it.readLine() }
      } finally {
        // In finally so the child process is destroyed even if reading throws.
        process.destroy()
      }
    } catch (e: Exception) {
      brazelog(BrazeLogger.Priority.E, e, ReadErrorMessage)
      ""
    }
  }

  private object ReadErrorMessage : Function0<String> {
    override fun invoke(): String =
      "Caught exception while trying to read BrazeLogger tag from system properties."
  }
}
