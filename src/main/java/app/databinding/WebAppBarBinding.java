/*
 * Binds a web screen made of a CoordinatorLayout root with an app bar, a close button and a
 * WebView. References are fixed in the constructor, and getRoot returns the CoordinatorLayout.
 * This class creates no views and loads nothing into the WebView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class WebAppBarBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final WebView webView;

    public WebAppBarBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBar,
                            @NonNull ImageButton closeButton, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.closeButton = closeButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
