/*
 * On each load-progress report, logs the progress value and runs JavaScript that passes the
 * document's scrollHeight to an object named ProductWebContentBridge. It then falls through to the
 * default WebChromeClient handling.
 */
package app.util.defaults;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import strings.StringHelper;

import logging.Logger;

public final class ItemWebChromeClient extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        Logger.debug(StringHelper.withNumber("ItemHolder >> webViewClient onProgressChanged ", newProgress));
        if (view != null) {
            view.loadUrl("javascript:ProductWebContentBridge.onLoadWebViewHeight(document.documentElement.scrollHeight)");
        }
        super.onProgressChanged(view, newProgress);
    }
}
