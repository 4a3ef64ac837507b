package app.util

/** This time (epoch seconds or milliseconds) as the app shows dates, "2024.03.05". */
fun Long.formatDate(): String = DateFormatter.formatDate(this)
