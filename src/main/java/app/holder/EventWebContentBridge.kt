package app.holder

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventWebContentBridge(
    private val onHeightChanged: HeightUpdater,
    private val onEventJsListener: (String?, String?) -> Unit,
) {
    @JavascriptInterface
    fun onLoadWebViewHeight(height: Float) {
        fz.d_2.d("JavascriptInterface $height")
        onHeightChanged.invoke(height)
    }

    @JavascriptInterface
    fun eventJavaScriptHandler(eventName: String?, eventParams: String?) {
        fz.d_2.d(">> eventJavaScriptHandler > $eventName, $eventParams")
        // JavaScript interface methods run on a WebView background thread, so the listener is
        // posted to the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            onEventJsListener.invoke(eventName, eventParams)
        }
    }
}
