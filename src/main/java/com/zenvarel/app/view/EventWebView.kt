/*
 * Hosts event HTML in a WebView that measures its own content height and reports it back through a
 * JavaScript bridge. The page's JavaScript calls this object under the name "EventWebView".
 * eventJavaScriptHandler forwards page commands to postJavaScriptHandler on the main thread.
 * onLoadWebViewHieght converts the reported height to pixels and stores it in epoxyCashHolder,
 * which only ever grows. Both client callbacks ask the page for its scrollHeight, so the height is
 * measured again during loading and once more when the page finishes.
 */
package com.zenvarel.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.action.ViewUpdateRunnable
import rr.CashHolderProvider

@SuppressLint("JavascriptInterface")
class EventWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    companion object {
        const val DEFAULT_HEIGHT = 0
    }

    /**
     * Receives commands from the page as a command name and a parameter string; it is invoked only
     * on the main thread.
     */
    var postJavaScriptHandler: ((cmd: String, param: String) -> Unit)? = null
    var epoxyCashHolder: CashHolderProvider? = null
    private var lastData: String? = null
    var eventContentHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Bridge methods are called from a WebView background thread, so the handler is launched on
     * the main dispatcher before it runs.
     */
    @Suppress("DEPRECATION")
    @JavascriptInterface
    fun eventJavaScriptHandler(type: String, value: String) {
        CoroutineScope(Dispatchers.Main).launch {
            postJavaScriptHandler?.invoke(type, value)
        }
    }

    init {
        with(settings) {
            setVerticalScrollBarEnabled(true)
            setHorizontalScrollBarEnabled(true)
            @SuppressLint("SetJavaScriptEnabled") setJavaScriptEnabled(true)
            setDomStorageEnabled(true)
            setBuiltInZoomControls(false)
            setDisplayZoomControls(false)
            setSupportZoom(false)
        }
        settings.domStorageEnabled = true
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Called on every progress update, so the height is measured again as content
                // loads and each measurement calls back into onLoadWebViewHieght.
                loadUrl("javascript:EventWebView.onLoadWebViewHieght(document.documentElement.scrollHeight)")
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The style is added to each loaded page, since a load replaces the document.
                evaluateJavascript(" javascript: (function() { var parent = document.getElementsByTagName('head').item(0); var style = document.createElement('style'); style.type = 'text/css'; style.innerHTML = 'body { -webkit-tap-highlight-color: transparent; };'; parent.appendChild(style) })()",
                    null)
                loadUrl("javascript:EventWebView.onLoadWebViewHieght(document.documentElement.scrollHeight)")
            }
        }
        // The same object is bound under two names, and the height script uses "EventWebView".
        addJavascriptInterface(this, "EventWebView")

        addJavascriptInterface(this, "Holder")

        evaluateJavascript(" javascript: (function() { var parent = document.getElementsByTagName('head').item(0); var style = document.createElement('style'); style.type = 'text/css'; style.innerHTML = 'body { -webkit-tap-highlight-color: transparent; };'; parent.appendChild(style) })()",
            null)
    }

    /**
     * Skips reloading when the HTML string equals the last one loaded, so rebinding the same
     * content does not reset the page or run the height measurement again.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        if (lastData != data) {
            lastData = data
            super.loadData(data, mimeType, encoding)
        }
    }

    @JavascriptInterface
    fun onLoadWebViewHieght(height: Float) {
        // The page reports CSS pixels, which are scaled by the screen density into device pixels;
        // for example, 500 at a density of 2.75 gives 1375.
        eventContentHeight = (height * resources.displayMetrics.density).toInt()
        // The stored height only grows. It is set when empty and raised when smaller, so a shorter
        // later measurement never shrinks the cached value.
        epoxyCashHolder?.let { epoxyCashHolder ->
            epoxyCashHolder.value()?.let { appBarCurrentHeight ->
                if (appBarCurrentHeight < eventContentHeight) {
                    epoxyCashHolder.update(eventContentHeight)
                }
            } ?: run {
                epoxyCashHolder.update(eventContentHeight)
            }
        }
        // Posted to the main looper because this method runs on the bridge thread, not the UI
        // thread.
        Handler(Looper.getMainLooper()).post(ViewUpdateRunnable(2, this))
    }
}
