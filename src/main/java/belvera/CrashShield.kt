/*
 * Keeps a weakly held set of every listener handed to report. When FacebookSdk auto-logging of app
 * events is on, it also passes the throwable to ExceptionAnalyzer and saves it as CrashShield
 * instrument data. While enabled is false, nothing is added or reported.
 */
package belvera

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers objects whose callbacks have thrown and, when enabled,
 * reports the throwable.
 */
object CrashShield {

    @JvmField
    var enabled = false

    /**
     * Because the set is backed by a WeakHashMap, entries drop out once a listener is otherwise
     * unreachable. isShielded ignores `enabled`.
     */
    @JvmField
    val shielded: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun report(listener: Any, t: Throwable?) {
        if (!enabled) return
        shielded.add(listener)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isShielded(listener: Any): Boolean = shielded.contains(listener)
}
