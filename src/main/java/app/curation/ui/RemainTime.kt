package app.curation.ui

import java.util.Locale

private const val DAY_MILLIS = 24L * 60 * 60 * 1000

/**
 * Time left until [endMillis] as the curation and time-sale cards show it: "D-n" while n full days
 * or more are left, "HH:mm:ss" under a day, "00:00:00" once the end has passed. Both times in
 * milliseconds (the loaders turn the server's seconds into milliseconds).
 */
fun remainTimeText(endMillis: Long, nowMillis: Long): String {
    val left = endMillis - nowMillis
    if (left <= 0) return "00:00:00"
    val days = left / DAY_MILLIS
    if (days >= 1) return "D-$days"
    val seconds = left / 1000
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
