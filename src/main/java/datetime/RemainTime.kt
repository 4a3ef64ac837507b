package datetime

/**
 * The time left until this end time as "D-n" while n full days or more are left, else "HH:mm:ss" (both times in
 * milliseconds); a past end time gives "00:00:00".
 */
fun Long.toRemainTimeText(currentTime: Long): String {
    val seconds = ((this - currentTime) / 1000L).coerceAtLeast(0L)
    if (seconds >= 24 * 3600) return "D-${seconds / (24 * 3600)}"
    return "%02d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
