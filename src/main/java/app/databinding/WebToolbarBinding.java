/*
 * Binds a web screen with a LinearLayout root holding an app bar, a back button and a WebView. The
 * constructor stores each in a final field, and getRoot returns the LinearLayout; nothing here
 * configures the WebView or loads content.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class WebToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final WebView webView;

    public WebToolbarBinding(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar,
                             @NonNull ImageButton backButton, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.backButton = backButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
