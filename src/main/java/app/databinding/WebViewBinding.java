/*
 * Holds a RelativeLayout root, a FrameLayout and a WebView, all final and assigned in that order.
 * Callers reach the WebView directly through webView and the whole layout through getRoot().
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * webContainer and webView are separate fields. getRoot() returns the RelativeLayout root, not the
 * WebView.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout webContainer,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
