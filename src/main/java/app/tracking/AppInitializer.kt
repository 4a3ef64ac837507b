package app.tracking

import android.content.Context
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Sends the app's events to Amplitude and formats the dates they carry.
 */
class AppInitializer(context: Context) {

    /** A null event name sends nothing; empty properties go as none. */
    fun log(eventName: String?, properties: JSONObject?) {
        eventName ?: return
        k7.a_2.a(null).h(eventName, properties?.takeIf { it.length() > 0 })
    }

    /** The app's first launch after install (the launcher calls it once). */
    fun trackFirstOpen() {
        log("first_open", null)
    }

    /** Seconds since the epoch as Korean time, e.g. 0 gives "1970-01-01 09:00:00"; null gives "". */
    fun formatTimestamp(seconds: Long?): String {
        seconds ?: return ""
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
        format.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        return format.format(Date(seconds * 1000))
    }
}
