package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A server time in seconds as a "yyyy-MM-dd" date, as the review trackers log it. */
fun Long.dateTypeYMD(): String = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(Date(this * 1000))
