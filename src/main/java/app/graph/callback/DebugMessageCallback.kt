/*
 * Reads the "__debug__" object of a Graph response and logs each entry of its "messages" array.
 * Each entry is logged at info or warning level, with its link appended when present. The same
 * response is then passed to the wrapped callback, so this handler can be chained in front of
 * another one.
 */
package app.graph.callback

import app.util.FacebookLogger
import app.util.SettingsHelper
import org.json.JSONObject

/**
 * Log debug info messages from the server
 */
class DebugMessageCallback(val next: GraphRequest.GraphCallback?) : GraphRequest.GraphCallback {

    override fun onCompleted(response: GraphResponse) {
        val debugInfo: JSONObject? = response.jsonObject?.optJSONObject("__debug__")
        val messages = debugInfo?.optJSONArray("messages")

        if (messages != null) {
            for (i in 0 until messages.length()) {
                // Entries that are not JSON objects are skipped without ending the loop.
                val debugInfoObject = messages.optJSONObject(i) ?: continue
                var message = debugInfoObject.optString("message")
                val messageType = debugInfoObject.optString("type")
                val link = debugInfoObject.optString("link")

                if (message != null && messageType != null) {
                    var behavior = LoggingBehavior.GRAPH_API_DEBUG_INFO
                    // Only the exact type "warning" selects warning level; any other type,
                    // including an empty one, is logged as info.
                    if (messageType == "warning") {
                        behavior = LoggingBehavior.GRAPH_API_DEBUG_WARNING
                    }
                    // The link is added only when it is present, so message "X" with link "L" is
                    // logged as "X Link: L".
                    if (!SettingsHelper.isNullOrEmpty(link)) {
                        message += " Link: $link"
                    }
                    FacebookLogger.Logger.log(behavior, "y", message)
                }
            }
        }
        // The wrapped callback is always invoked, with or without debug messages
        next?.onCompleted(response)
    }
}
