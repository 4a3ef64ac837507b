/*
 * WebView client that stops the WebView from following any URL, and after each page load sets the
 * loading state to true, hides the tap highlight and asks the page for its height.
 * EventWebContentBridge has the matching onLoadWebViewHeight method.
 */
package app.holder

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import logging.Logger

class HeightWebViewClient(private val loading: MutableState<Boolean>) : WebViewClient() {
    @Override
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true stops the WebView from loading any requested URL, and nothing else
        // handles that URL here.
        return true
    }

    @Override
    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        super.onScaleChanged(view, oldScale, newScale)
        Logger.d("AndroidView >> onScaleChanged $oldScale, $newScale")
    }

    @Override
    override fun onPageFinished(webView: WebView, url: String) {
        Logger.d("AndroidView >> onPageFinished $url")
        // Set to true on every finished page and never reset in this class.
        loading.value = true
        // Removes the tap highlight colour from the page
        webView.evaluateJavascript(
            """
            javascript:(function() {
                var parent = document.getElementsByTagName('head').item(0);
                var style = document.createElement('style');
                style.type = 'text/css';
                
                style.innerHTML = 'body { -webkit-tap-highlight-color: transparent; };';
                
                parent.appendChild(style)
            })()
        """, null
        )
        // Reports the content height to the "Holder" JavaScript interface
        webView.loadUrl("javascript:Holder.onLoadWebViewHeight(document.documentElement.scrollHeight)")
        super.onPageFinished(webView, url)
    }
}
