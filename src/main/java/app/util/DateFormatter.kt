package app.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the app shows them, "2024.03.05". The servers send times in epoch seconds; times that
 * the app computes itself are in milliseconds, told apart by size (seconds stay below 10^11 until
 * the year 5138).
 */
object DateFormatter {
    @JvmStatic
    fun formatDate(time: Long): String {
        val millis = if (time < 100_000_000_000L) time * 1000 else time
        return SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date(millis))
    }

    /** [formatDate] under the names some rows call it by. */
    @JvmStatic
    fun format(time: Long): String = formatDate(time)

    @JvmStatic
    fun format(context: Context, time: Long): String = formatDate(time)

    @JvmStatic
    fun formatTimestamp(time: Long): String = formatDate(time)

    @JvmStatic
    fun formatDate(context: Context, time: Long): String = formatDate(time)
}

/** The time as the app shows dates ([DateFormatter.formatDate]). */
fun Long.toDateText(): String = DateFormatter.formatDate(this)
