/*
 * Passes each activity result to the ActivityHost together with the stored ResultCallback.
 */
package app.result

import android.content.Intent
import app.activity.ActivityResultDispatcher
import app.graph.callback.ResultCallback

class IntentResultHandler(
    val handler: ActivityHost,
    val listener: ResultCallback,
) : ActivityResultDispatcher.ActivityResultListener {

    override fun onActivityResult(data: Intent?, requestCode: Int) {
        // The request code comes first here, unlike in onActivityResult's parameters.
        handler.handleActivityResult(requestCode, data, listener)
    }
}
