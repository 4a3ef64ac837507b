/*
 * Receives a height from page JavaScript, logs it and hands it to the callback supplied at
 * construction.
 */
package app.util.defaults;

import android.webkit.JavascriptInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;

public final class JsHeightBridge {
    public final Function1<Float, Unit> onHeightChanged;

    public JsHeightBridge(Function1<Float, Unit> onHeightChanged) {
        this.onHeightChanged = onHeightChanged;
    }

    /**
     * WebView invokes annotated methods on its own background thread, so the callback also runs
     * off the main thread.
     */
    @JavascriptInterface
    public final void onLoadWebViewHeight(float height) {
        Logger.debug("JavascriptInterface " + height);
        this.onHeightChanged.invoke(height);
    }
}
