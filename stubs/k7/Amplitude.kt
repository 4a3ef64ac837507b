// Stand-in for the Amplitude Android SDK, whose classes the app reaches under shrunk names (k7.*).
// Amplitude is not a dependency of this build and its service is not rebuilt: the client keeps its
// settings, user id and device id in memory and writes events to the debug log only, so nothing is
// recorded outside the app. Names: a_2 = AmplitudeClient, q_2 = AmplitudeLog, w_2 = Identify,
// n_2 / p_2 = the tasks behind setUserId(null) / regenerateDeviceId().
package k7

import android.app.Application
import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.UUID

class a_2 private constructor() {
    /** Flag and interval the app's tracker sets at start; kept, nothing here depends on them. */
    @JvmField
    var D = false

    @JvmField
    var y = 0L

    private var context: Context? = null
    private var apiKey: String? = null
    private var lastEventId = 0L

    @JvmField
    var userId: String? = null

    @JvmField
    var deviceId: String = UUID.randomUUID().toString()

    /** initialize(context, apiKey, userId) */
    fun e(context: Context, apiKey: String, userId: String?): a_2 {
        this.context = context.applicationContext
        this.apiKey = apiKey
        this.userId = userId
        return this
    }

    /** enableForegroundTracking(application): sessions are not tracked by the stand-in. */
    fun b(application: Application): a_2 = this

    /** logEvent(eventType, eventProperties) */
    fun h(eventType: String, eventProperties: JSONObject?) {
        if (a("logEvent()")) {
            j(eventType, eventProperties, null, System.currentTimeMillis())
        }
    }

    /** contextAndApiKeySet(methodName): false, with an error logged, until initialize has run. */
    fun a(methodName: String): Boolean {
        if (context == null) {
            q_2.c.a(TAG, "$methodName before initialize: no context")
            return false
        }
        if (apiKey.isNullOrEmpty()) {
            q_2.c.a(TAG, "$methodName before initialize: no api key")
            return false
        }
        return true
    }

    /** logEvent(eventType, eventProperties, userProperties, timestamp): returns the event's id. */
    fun j(eventType: String, eventProperties: JSONObject?, userProperties: JSONObject?, timestamp: Long): Long {
        lastEventId++
        q_2.c.d(TAG, "event $lastEventId $eventType at $timestamp user=$userId device=$deviceId " +
            "event_properties=${eventProperties ?: "{}"} user_properties=${userProperties ?: "{}"}")
        return lastEventId
    }

    /** runOnLogThread(runnable): the stand-in has no log thread and runs it at once. */
    fun m(runnable: Runnable) {
        runnable.run()
    }

    companion object {
        private const val TAG = "k7.a"
        private val instances = HashMap<String, a_2>()

        /** getInstance(instanceName) */
        @JvmStatic
        fun a(instanceName: String?): a_2 = synchronized(instances) {
            instances.getOrPut(instanceName.orEmpty().ifEmpty { "\$default_instance" }) { a_2() }
        }
    }
}

/** The task behind setUserId(null). */
class n_2(private val outer: a_2, private val client: a_2) : Runnable {
    override fun run() {
        client.userId = null
    }
}

/** The task behind regenerateDeviceId(). */
class p_2(private val outer: a_2, private val client: a_2) : Runnable {
    override fun run() {
        client.deviceId = UUID.randomUUID().toString()
    }
}

/** Identify: the user-property operations and the properties they touch. */
class w_2 {
    @JvmField
    val a = JSONObject()

    @JvmField
    val b: MutableSet<String> = HashSet()
}

/** AmplitudeLog: a = logging enabled, b = the lowest android.util.Log level written. */
class q_2 private constructor() {
    @JvmField
    var a = true

    @JvmField
    var b = Log.INFO

    /** e(tag, msg) */
    fun a(tag: String, msg: String) = write(Log.ERROR, tag, msg)

    /** w(tag, msg) */
    fun c(tag: String, msg: String) = write(Log.WARN, tag, msg)

    /** d(tag, msg) */
    fun d(tag: String, msg: String) = write(Log.DEBUG, tag, msg)

    private fun write(level: Int, tag: String, msg: String) {
        if (a && level >= b) Log.println(level, tag, msg)
    }

    companion object {
        @JvmField
        val c = q_2()
    }
}
