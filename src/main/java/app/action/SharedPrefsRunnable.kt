/*
 * Dispatches on action. Code 0 passes ref and args to Appboy.I. Code 1 stores the string args
 * under the key ref in PrefsHolder's shared preferences, guarded by CrashShield. Any other code
 * passes args as an Intent to m_2.a.
 */
package app.action

import android.app.Activity
import android.content.Intent
import app.prefs.PrefsHolder
import com.appboy.Appboy
import com.google.firebase.messaging.m_2
import belvera.CrashShield

/** @suppress */
class SharedPrefsRunnable(
    private val ref: Any,
    private val action: Int,
    private val args: Any
) : Runnable {
    override fun run() {

        when(action){
            0 -> {
                Appboy.I(ref as Appboy, args as Activity)
            }
            1 -> { // setTagStringInCache
                (ref as String).let{
                    val value = args as String
                    (ref as String).apply {
                        var e: Throwable? = null

                        // A shielded PrefsHolder turns the write into a no-op.
                        if (CrashShield.isShielded(PrefsHolder::class.java)) {
                            return
                        }
                        try {
                            // Initializes PrefsHolder on first use, so the write works even when
                            // nothing has initialized it yet.
                            if(!PrefsHolder.initialized.get()){
                                PrefsHolder.initialize()
                            }

                            // apply() updates the preferences in memory at once and writes them to
                            // disk asynchronously, so this thread does not wait for storage.
                            PrefsHolder.sharedPreferences.edit().putString(this, value).apply()
                        } catch (ex: Throwable) {
                            e = ex
                        } finally {
                            e?.let { CrashShield.report(PrefsHolder::class.java, it) }
                        }
                    }
                }
            }
            else -> {
                // ref is cast only to check its type; the call itself receives just args.
                ref as m_2
                m_2.a(args as Intent)
            }
        }
    }
}
