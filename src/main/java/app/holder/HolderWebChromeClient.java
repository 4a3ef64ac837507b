/*
 * Logs page load progress and, on each update, asks the page to pass its document height to a
 * JavaScript object named Holder.
 */
package app.holder;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import strings.StringHelper;

import logging.Logger;

public final class HolderWebChromeClient extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView webView, int i) {
        Logger.d(StringHelper.withNumber("ItemHolder >> webViewClient onProgressChanged ", i));
        if (webView != null) {
            // This runs on every progress change, so the height can be reported several times
            // during one load.
            webView.loadUrl("javascript:Holder.onLoadWebViewHeight(document.documentElement.scrollHeight)");
        }
        super.onProgressChanged(webView, i);
    }
}
