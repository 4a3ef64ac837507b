/*
 * Object exposed to page JavaScript. Height reports go straight to the HeightUpdater, which keeps
 * only the largest, and named events with their parameter strings are forwarded to
 * onEventJsListener.
 */
package app.holder

import android.webkit.JavascriptInterface
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventWebContentBridge(
    private val onHeightChanged: HeightUpdater,
    private val onEventJsListener: (String?, String?) -> Unit,
) {
    @JavascriptInterface
    fun onLoadWebViewHeight(height: Float) {
        Logger.debug("JavascriptInterface $height")
        onHeightChanged.invoke(height)
    }

    @JavascriptInterface
    fun eventJavaScriptHandler(eventName: String?, eventParams: String?) {
        Logger.debug(">> eventJavaScriptHandler > $eventName, $eventParams")
        // Interface methods run on a WebView background thread, so the listener is launched on the
        // main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            onEventJsListener.invoke(eventName, eventParams)
        }
    }
}
