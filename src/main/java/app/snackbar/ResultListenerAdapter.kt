/*
 * Sends both fragment results and consumer values into one finalize callback; fragment results
 * pass the whole Bundle and drop the request key.
 */
package app.snackbar

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import java.util.function.Consumer as ResultConsumer

class ResultListenerAdapter(
    val finalize: (Any?) -> Unit
) : FragmentResultListener, ResultConsumer<Any?> {

    override fun onFragmentResult(requestKey: String, data: Bundle) {
        finalize(data)
    }

    override fun accept(t: Any?) {
        finalize(t)
    }
}
