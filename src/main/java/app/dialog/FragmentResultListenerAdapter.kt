/*
 * Adapts a two-argument Kotlin callback to FragmentResultListener, passing each request key and
 * result bundle through unchanged whatever the method value is.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class FragmentResultListenerAdapter(
    private val method: Int,
    private val callback: (String, Bundle) -> Unit
) : FragmentResultListener {

    // Every variant forwards the result to the callback
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (method) {
            0 -> callback(requestKey, result)
            else -> callback(requestKey, result)
        }
    }
}
